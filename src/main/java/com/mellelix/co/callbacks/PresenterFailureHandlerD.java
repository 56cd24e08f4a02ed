/*
 * Stateless Consumer, reached only through INSTANCE, that casts each incoming object to Throwable
 * and hands it to ContentPresenter.onError.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterFailureHandlerD implements Consumer {
  public static final PresenterFailureHandlerD INSTANCE =
      new PresenterFailureHandlerD();

  private PresenterFailureHandlerD() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
