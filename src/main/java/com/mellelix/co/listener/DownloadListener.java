/*
 * Callbacks DownloadTask invokes on the main thread around one download.
 */
package com.mellelix.co.listener;

/**
 * Progress of one file download.
 */
public interface DownloadListener {
    void onDownloadStart();

    void onDownloadSuccess(String url);

    void onDownloadError();
}
