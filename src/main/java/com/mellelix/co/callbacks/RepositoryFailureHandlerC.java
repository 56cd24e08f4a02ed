/*
 * Shared RxJava Consumer that casts every received object to Throwable and reports it through
 * ContentRepository.onError; a non-Throwable fails the cast.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerC implements Consumer {
  public static final RepositoryFailureHandlerC INSTANCE =
      new RepositoryFailureHandlerC();

  private RepositoryFailureHandlerC() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
