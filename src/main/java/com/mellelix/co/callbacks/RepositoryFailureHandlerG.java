/*
 * Shared-instance RxJava Consumer that casts each received object to Throwable and forwards it to
 * the static ContentRepository.onError.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerG implements Consumer {
  public static final RepositoryFailureHandlerG INSTANCE =
      new RepositoryFailureHandlerG();

  private RepositoryFailureHandlerG() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
