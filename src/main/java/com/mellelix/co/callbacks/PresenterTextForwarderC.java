/*
 * Consumer holding one presenter that casts each emitted item to String and delivers it to the
 * owner's onResult.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterTextForwarderC implements Consumer {
  public final ContentPresenter owner;

  public PresenterTextForwarderC(ContentPresenter owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object result) {
    owner.onResult((String) result);
  }
}
