/*
 * Scans zip entries in order and stops at the first non-directory entry whose base name matches
 * the subtitle pattern, copying just that entry into the folder. Both listener calls run on the
 * main thread; a null result from the background step becomes onUnzipError.
 */
package com.mellelix.co.task;

import android.content.Context;
import android.os.AsyncTask;

import com.mellelix.co.listener.UnzipListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okio.BufferedSink;
import okio.Okio;

/**
 * Extracts the first subtitle file of a zip into a folder (created if missing); arguments are
 * the zip's path and the folder. Success carries the extracted file's path; a zip that cannot be
 * read or holds no subtitle file reports an error.
 */
public class UnzipTask extends AsyncTask<String, Void, String> {
    /**
     * (?i) makes the extension check case-insensitive and matches() needs the whole name, e.g.
     * "Show.EN.SRT" matches while "a.srt.txt" does not.
     */
    private static final Pattern SUBTITLE = Pattern.compile("(?i).+\\.(srt|vtt|ass|ssa|sub)");
    private final UnzipListener listener;

    public UnzipTask(UnzipListener listener, Context context) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onUnzipStart();
    }

    @Override
    protected String doInBackground(String... params) {
        File folder = new File(params[1]);
        // The mkdirs result is ignored; if the folder cannot be made, opening the output file
        // throws and is reported as an error.
        folder.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(params[0]))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Only the last path segment is kept, so an entry "subs/en/a.srt" is written as
                // "a.srt" directly inside the folder.
                String name = new File(entry.getName()).getName();
                if (!entry.isDirectory() && SUBTITLE.matcher(name).matches()) {
                    File file = new File(folder, name);
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        // Okio.source(zip) reads only the current entry, because ZipInputStream
                        // reports end of stream at the entry boundary.
                        sink.writeAll(Okio.source(zip));
                    }
                    return file.getAbsolutePath();
                }
            }
        } catch (IOException ignored) {
            // an unreadable zip is reported like one without a subtitle file
        }
        return null;
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            listener.onUnzipError();
        } else {
            listener.onUnzipSuccess(path);
        }
    }
}
