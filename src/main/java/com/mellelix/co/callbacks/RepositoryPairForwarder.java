/*
 * Consumer holding a repository and a fixed key; it casts each emitted item to String and forwards
 * it as a status with the key to onKeyStatus.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryPairForwarder implements Consumer {
  public final ContentRepository owner;

  public final String key;

  public RepositoryPairForwarder(ContentRepository owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final void accept(Object status) {
    owner.onKeyStatus(this.key, (String) status);
  }
}
