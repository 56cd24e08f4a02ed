/*
 * Acts as an RxJava success consumer for SubtitleActivity: accept casts the raw value to a Gson
 * JsonElement and passes it to handleSubtitleResult.
 */
package com.mellelix.resources;

import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

public final class SubtitleResultHandler implements Consumer
{
    public final SubtitleActivity activity;
    
    public SubtitleResultHandler(final SubtitleActivity subtitleActivity) {
        this.activity = subtitleActivity;
    }
    
    @Override
    public final void accept(final Object result) {
        // A value of any other type throws ClassCastException here.
        this.activity.handleSubtitleResult((JsonElement) result);
    }
}
