/*
 * Single-method callback through which a resolver delivers every Link found.
 */
package com.mellelix.co.resolver;

import com.mellelix.co.model.Link;

/**
 * Receives each link a resolver finds.
 */
public interface ResolverCallback {
    void onLinkEvent(Link link);
}
