/*
 * Stateless Consumer, reached only through INSTANCE, that casts each incoming object to Throwable
 * and hands it to ContentRepository.onError.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerD implements Consumer {
  public static final RepositoryFailureHandlerD INSTANCE =
      new RepositoryFailureHandlerD();

  private RepositoryFailureHandlerD() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
