/*
 * Callback that is handed each Link as it is found.
 */
package com.mellelix.co.callback;

import com.mellelix.co.model.Link;

/**
 * Receives each link a provider finds.
 */
public interface PlayerCallback {
    void onLink(Link link);
}
