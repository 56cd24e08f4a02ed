package com.mellelix.resources;

public final class SubtitleResultHandler implements io.reactivex.functions.Consumer
{
    public final SubtitleActivity activity;
    
    public SubtitleResultHandler(final SubtitleActivity subtitleActivity) {
        this.activity = subtitleActivity;
    }
    
    @Override
    public final void accept(final Object o) {
        // The incoming object must be the result type, or the cast throws ClassCastException.
        this.activity.handleSubtitleResult((com.google.gson.JsonElement) o);
    }
}
