/*
 * Consumer that captures a presenter together with a key and a value at construction, then casts
 * each emitted item to String and passes all three to onKeyValueResult.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterPairForwarder implements Consumer {
  public final ContentPresenter owner;

  public final String key;

  public final String value;

  public PresenterPairForwarder(ContentPresenter owner, String key, String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object result) {
    owner.onKeyValueResult(this.key, this.value, (String) result);
  }
}
