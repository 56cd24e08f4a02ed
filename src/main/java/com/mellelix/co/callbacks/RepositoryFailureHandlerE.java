/*
 * Single shared error Consumer that casts whatever it receives to Throwable and delegates to the
 * static ContentRepository.onError method.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerE implements Consumer {
  public static final RepositoryFailureHandlerE INSTANCE =
      new RepositoryFailureHandlerE();

  private RepositoryFailureHandlerE() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
