/*
 * Single shared RxJava Consumer that casts each received object to Throwable and forwards it to
 * the static ContentPresenter.onError without keeping state.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterFailureHandlerG implements Consumer {
  public static final PresenterFailureHandlerG INSTANCE =
      new PresenterFailureHandlerG();

  private PresenterFailureHandlerG() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
