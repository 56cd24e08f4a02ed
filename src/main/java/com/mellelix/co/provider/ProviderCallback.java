/*
 * Single-method callback through which a provider pushes each Link it finds.
 */
package com.mellelix.co.provider;

import com.mellelix.co.model.Link;

/**
 * Receives each link a provider finds.
 */
public interface ProviderCallback {
    void onLinkEvent(Link link);
}
