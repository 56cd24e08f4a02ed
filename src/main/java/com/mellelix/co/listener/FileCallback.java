/*
 * DownloadTask calls this instead of onDownloadSuccess when it is supplied.
 */
package com.mellelix.co.listener;

import java.io.File;

/**
 * Receives a file once it is saved.
 */
public interface FileCallback {
    void onFileReady(File file);
}
