/*
 * Single-method callback through which an extractor pushes every Link it finds.
 */
package com.mellelix.co.extractor;

import com.mellelix.co.model.Link;

/**
 * Receives each link a extractor finds.
 */
public interface ExtractorCallback {
    void onLinkEvent(Link link);
}
