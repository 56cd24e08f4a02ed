/*
 * Follows one redirect by hand: it sends a GET with redirects disabled on a copy of the shared
 * client and returns the Location header, which the main-thread callback turns into onLinkReady or
 * timeout(0).
 */
package com.mellelix.co.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mellelix.co.api.ImdbLookup;
import com.mellelix.co.listener.LinkListener;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests one URL without following redirects and reports where it redirects to.
 */
public class VideoUrlTask extends AsyncTask<String, Void, String> {
    private LinkListener listener;

    public void setListener(LinkListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        // newBuilder shares the pool and settings of ImdbLookup.client and changes only redirect
        // handling.
        OkHttpClient client = ImdbLookup.client.newBuilder().followRedirects(false).followSslRedirects(false).build();
        try (Response response = client.newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            // A reply without Location, such as a plain 200, yields null and is reported like an
            // I/O error.
            return response.header("Location");
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String url) {
        if (TextUtils.isEmpty(url)) {
            listener.timeout(0);
        } else {
            listener.onLinkReady(url, "");
        }
    }
}
