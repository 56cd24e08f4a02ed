package com.mellelix.resources;

public final class SubtitleResultHandler implements u2be.u2bb.ufe76ufe76.u2c8_2
{
    public final SubtitleActivity activity;
    
    public SubtitleResultHandler(final SubtitleActivity subtitleActivity) {
        this.activity = subtitleActivity;
    }
    
    @Override
    public final void ʼ(final Object o) {
        // The incoming object must be the result type, or the cast throws ClassCastException.
        this.activity.handleSubtitleResult((u2bd.u2bd.u2be.u2cf) o);
    }
}
