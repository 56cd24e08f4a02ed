/*
 * Single-method callback a scraper uses to hand over each Link found.
 */
package com.mellelix.co.scraper;

import com.mellelix.co.model.Link;

/**
 * Receives each link a scraper finds.
 */
public interface ScraperCallback {
    void onLinkEvent(Link link);
}
