/*
 * UnzipTask calls start, then success or error, on the main thread.
 */
package com.mellelix.co.listener;

/**
 * Progress of one unzip; success carries the extracted file's path.
 */
public interface UnzipListener {
    void onUnzipStart();

    void onUnzipSuccess(String urlSubUnzip);

    void onUnzipError();
}
