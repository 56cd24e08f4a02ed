/*
 * Consumer holding an owner presenter and a fixed key; it casts each emitted item to String and
 * forwards it with the key to onKeyResponse.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterKeyTextForwarder implements Consumer {
  public final ContentPresenter owner;

  public final String key;

  public PresenterKeyTextForwarder(ContentPresenter owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final void accept(Object result) {
    owner.onKeyResponse(this.key, (String) result);
  }
}
