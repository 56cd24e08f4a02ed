/*
 * Stateless Consumer, used through INSTANCE, that casts every incoming object to Throwable and
 * reports it through ContentPresenter.onError.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterFailureHandlerH implements Consumer {
  public static final PresenterFailureHandlerH INSTANCE =
      new PresenterFailureHandlerH();

  private PresenterFailureHandlerH() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
