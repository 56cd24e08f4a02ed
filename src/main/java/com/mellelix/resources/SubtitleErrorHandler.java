package com.mellelix.resources;

public final class SubtitleErrorHandler implements u2be.u2bb.ufe76ufe76.u2c8_2
{
    public final SubtitleActivity activity;
    
    public SubtitleErrorHandler(final SubtitleActivity subtitleActivity) {
        this.activity = subtitleActivity;
    }
    
    @Override
    public final void ʼ(final Object o) {
        // Anything that is not a Throwable fails here with ClassCastException.
        this.activity.handleSubtitleError((Throwable) o);
    }
}
