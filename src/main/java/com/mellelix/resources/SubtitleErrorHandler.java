/*
 * Lets SubtitleActivity serve as an RxJava error consumer; accept casts the raw value to Throwable
 * and passes it to handleSubtitleError.
 */
package com.mellelix.resources;

import io.reactivex.functions.Consumer;

public final class SubtitleErrorHandler implements Consumer
{
    public final SubtitleActivity activity;
    
    public SubtitleErrorHandler(final SubtitleActivity subtitleActivity) {
        this.activity = subtitleActivity;
    }
    
    @Override
    public final void accept(final Object throwable) {
        // A value that is not a Throwable fails here with ClassCastException.
        this.activity.handleSubtitleError((Throwable) throwable);
    }
}
