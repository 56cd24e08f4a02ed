/*
 * Single-instance error Consumer that casts its argument to Throwable and forwards it to the
 * static ContentRepository.onError, keeping no state of its own.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerB implements Consumer {
  public static final RepositoryFailureHandlerB INSTANCE =
      new RepositoryFailureHandlerB();

  private RepositoryFailureHandlerB() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
