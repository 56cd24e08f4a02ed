/*
 * Shared-instance RxJava Consumer that casts whatever it receives to Throwable and reports it
 * through the static ContentPresenter.onError method.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterFailureHandlerB implements Consumer {
  public static final PresenterFailureHandlerB INSTANCE =
      new PresenterFailureHandlerB();

  private PresenterFailureHandlerB() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
