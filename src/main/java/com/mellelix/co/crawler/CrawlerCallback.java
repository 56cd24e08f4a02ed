/*
 * Callback that is handed each Link a crawler finds.
 */
package com.mellelix.co.crawler;

import com.mellelix.co.model.Link;

/**
 * Receives each link a crawler finds.
 */
public interface CrawlerCallback {
    void onLinkEvent(Link link);
}
