/*
 * Stateless error Consumer that casts each incoming object to Throwable and forwards it to
 * ContentPresenter.onError, exposed only through the shared INSTANCE.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterFailureHandler implements Consumer {
  public static final PresenterFailureHandler INSTANCE =
      new PresenterFailureHandler();

  private PresenterFailureHandler() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
