/*
 * Single-instance error Consumer that casts each received object to Throwable and forwards it to
 * the static ContentPresenter.onError; it keeps no state.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterFailureHandlerC implements Consumer {
  public static final PresenterFailureHandlerC INSTANCE =
      new PresenterFailureHandlerC();

  private PresenterFailureHandlerC() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
