package com.mellelix.resources;

public final class SubtitleErrorHandler implements io.reactivex.functions.Consumer
{
    public final SubtitleActivity activity;
    
    public SubtitleErrorHandler(final SubtitleActivity subtitleActivity) {
        this.activity = subtitleActivity;
    }
    
    @Override
    public final void accept(final Object o) {
        // Anything that is not a Throwable fails here with ClassCastException.
        this.activity.handleSubtitleError((Throwable) o);
    }
}
