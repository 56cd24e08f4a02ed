/*
 * Consumer that stores a presenter, key and value at construction, casts each emitted payload to
 * String and forwards it after the key and value to onKeyValuePayload.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterTripleForwarder implements Consumer {
  public final ContentPresenter owner;

  public final String key;

  public final String value;

  public PresenterTripleForwarder(ContentPresenter owner, String key, String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object payload) {
    owner.onKeyValuePayload(this.key, this.value, (String) payload);
  }
}
