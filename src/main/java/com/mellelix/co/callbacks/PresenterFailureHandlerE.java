/*
 * Shared RxJava Consumer that casts every received object to Throwable and passes it to the static
 * ContentPresenter.onError; a non-Throwable fails the cast.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterFailureHandlerE implements Consumer {
  public static final PresenterFailureHandlerE INSTANCE =
      new PresenterFailureHandlerE();

  private PresenterFailureHandlerE() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
