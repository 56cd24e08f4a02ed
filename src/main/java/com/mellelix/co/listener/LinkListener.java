/*
 * VideoUrlTask reports through timeout or onLinkReady; LinkActionListener implements this and
 * leaves onLinkFound empty.
 */
package com.mellelix.co.listener;

/**
 * Reports on a link being looked up or resolved.
 */
public interface LinkListener {
    void timeout(int source);

    void onLinkFound(String link, int source, String ep, String language);

    void onLinkReady(String urlPlay, String sub);
}
