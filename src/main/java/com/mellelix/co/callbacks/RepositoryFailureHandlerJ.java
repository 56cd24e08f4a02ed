/*
 * Single shared Consumer that casts each received object to Throwable and passes it to
 * ContentRepository.onError without holding any state.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerJ implements Consumer {
  public static final RepositoryFailureHandlerJ INSTANCE =
      new RepositoryFailureHandlerJ();

  private RepositoryFailureHandlerJ() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
