/*
 * Stateless RxJava Consumer that casts each received object to Throwable and passes it to the
 * static ContentRepository.onError; callers share the single INSTANCE.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerA implements Consumer {
  public static final RepositoryFailureHandlerA INSTANCE =
      new RepositoryFailureHandlerA();

  private RepositoryFailureHandlerA() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
