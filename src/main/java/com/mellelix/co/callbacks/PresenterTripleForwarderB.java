/*
 * Consumer that keeps a presenter, key and value fixed at construction; each emitted item is cast
 * to String and passed with both to onKeyValueEvent.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterTripleForwarderB implements Consumer {
  public final ContentPresenter owner;

  public final String key;

  public final String value;

  public PresenterTripleForwarderB(ContentPresenter owner, String key, String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object eventName) {
    owner.onKeyValueEvent(this.key, this.value, (String) eventName);
  }
}
