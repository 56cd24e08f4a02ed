/*
 * Consumer that stores a repository, key and value fixed at construction; each emitted item is
 * cast to String and forwarded with them to onKeyValueTitle.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryTripleForwarderB implements Consumer {
  public final ContentRepository owner;

  public final String key;

  public final String value;

  public RepositoryTripleForwarderB(ContentRepository owner, String key,
                                    String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object title) {
    owner.onKeyValueTitle(key, value, (String) title);
  }
}
