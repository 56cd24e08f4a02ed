/*
 * Consumer that captures a repository, a key and a value at construction, then casts each emitted
 * item to String and passes it after the key and value to onKeyValueEvent.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryTripleForwarderA implements Consumer {
  public final ContentRepository owner;

  public final String key;

  public final String value;

  public RepositoryTripleForwarderA(ContentRepository owner, String key,
                                    String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object eventName) {
    owner.onKeyValueEvent(key, value, (String) eventName);
  }
}
