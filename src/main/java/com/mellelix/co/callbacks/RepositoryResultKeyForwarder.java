/*
 * Consumer holding a repository and a key fixed at construction; each emitted item is cast to
 * ResultHolder.ResultFailure and passed with the key to onKeyFailure.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryResultKeyForwarder implements Consumer {
  public final ContentRepository owner;

  public final String key;

  public RepositoryResultKeyForwarder(ContentRepository owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final void accept(Object result) {
    owner.onKeyFailure(this.key, (ResultHolder.ResultFailure) result);
  }
}
