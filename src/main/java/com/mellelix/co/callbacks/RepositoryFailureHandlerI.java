/*
 * Stateless error Consumer, used through INSTANCE, that casts every incoming object to Throwable
 * and reports it through ContentRepository.onError.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryFailureHandlerI implements Consumer {
  public static final RepositoryFailureHandlerI INSTANCE =
      new RepositoryFailureHandlerI();

  private RepositoryFailureHandlerI() { }

  @Override
  public final void accept(Object throwable) throws Exception {
    ContentRepository.onError((Throwable) throwable);
  }
}
