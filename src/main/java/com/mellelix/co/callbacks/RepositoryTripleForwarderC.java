/*
 * Consumer that keeps a repository, a key and a value from construction, casts each emitted item
 * to String and delivers all three to the owner's onKeyValueResult.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryTripleForwarderC implements Consumer {
  public final ContentRepository owner;

  public final String key;

  public final String value;

  public RepositoryTripleForwarderC(ContentRepository owner, String key,
                                    String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object result) {
    owner.onKeyValueResult(this.key, this.value, (String) result);
  }
}
