/*
 * Stateless error Consumer that casts its argument to Throwable and delegates to
 * ContentPresenter.onError, with the private constructor keeping INSTANCE as its only object.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterFailureHandlerF implements Consumer {
  public static final PresenterFailureHandlerF INSTANCE =
      new PresenterFailureHandlerF();

  private PresenterFailureHandlerF() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
