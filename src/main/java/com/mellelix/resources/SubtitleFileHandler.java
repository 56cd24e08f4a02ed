/*
 * Relays each File delivered through FileCallback.onFileReady to handleSubtitleFile on the
 * SubtitleActivity captured at construction, without inspecting the file.
 */
package com.mellelix.resources;

import java.io.File;

import com.mellelix.co.listener.FileCallback;

public final class SubtitleFileHandler implements FileCallback
{
    public final SubtitleActivity activity;
    
    public SubtitleFileHandler(final SubtitleActivity subtitleActivity) {
        this.activity = subtitleActivity;
    }
    
    @Override
    public final void onFileReady(final File file) {
        this.activity.handleSubtitleFile(file);
    }
}
