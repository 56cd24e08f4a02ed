/*
 * Stateless RxJava Consumer that casts each received object to Throwable and passes it to the
 * static ContentPresenter.onError; callers share the single INSTANCE.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterErrorForwarder implements Consumer {
  public static final PresenterErrorForwarder INSTANCE =
      new PresenterErrorForwarder();

  private PresenterErrorForwarder() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentPresenter.onError((Throwable) throwable);
  }
}
