/*
 * Stateless RxJava Consumer, shared through INSTANCE, that casts each received object to Throwable
 * and forwards it to the static ContentRepository.onError.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryThrowableHandler implements Consumer {
  public static final RepositoryThrowableHandler INSTANCE =
      new RepositoryThrowableHandler();

  private RepositoryThrowableHandler() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
