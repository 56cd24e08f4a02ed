/*
 * Stateless Consumer whose private constructor leaves INSTANCE as its only object; it casts each
 * argument to Throwable and calls ContentRepository.onError.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerF implements Consumer {
  public static final RepositoryFailureHandlerF INSTANCE =
      new RepositoryFailureHandlerF();

  private RepositoryFailureHandlerF() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
