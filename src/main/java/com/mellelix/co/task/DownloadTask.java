/*
 * Runs one HTTP GET on the shared ImdbLookup client in the background and streams the body to a
 * file. onPreExecute and onPostExecute run on the main thread, so every listener call arrives
 * there. A null File is the single failure signal, for non-2xx replies and I/O errors alike.
 */
package com.mellelix.co.task;

import android.os.AsyncTask;

import com.mellelix.co.api.ImdbLookup;
import com.mellelix.co.listener.DownloadListener;
import com.mellelix.co.listener.FileCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Saves a URL to a file; arguments are the URL and the file's path. Start and error go to the
 * listener; the saved file goes to the FileCallback when there is one, else its path to
 * onDownloadSuccess.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {
    private final DownloadListener listener;
    private final FileCallback fileCallback;

    public DownloadTask(DownloadListener listener, FileCallback fileCallback) {
        this.listener = listener;
        this.fileCallback = fileCallback;
    }

    @Override
    protected void onPreExecute() {
        listener.onDownloadStart();
    }

    @Override
    protected File doInBackground(String... params) {
        // params[0] is the URL and params[1] the path; the path is read only after a successful
        // reply.
        Request request = new Request.Builder().url(params[0]).build();
        // try-with-resources closes the response, and with it the body, on every path out.
        try (Response response = ImdbLookup.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            File file = new File(params[1]);
            // Okio.sink replaces any existing file at the path; a write failure surfaces as
            // IOException, caught below, and returns null.
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // The null check comes first, so fileCallback and onDownloadSuccess only ever see a saved
        // file.
        if (file == null) {
            listener.onDownloadError();
        } else if (fileCallback != null) {
            fileCallback.onFileReady(file);
        } else {
            listener.onDownloadSuccess(file.getAbsolutePath());
        }
    }
}
