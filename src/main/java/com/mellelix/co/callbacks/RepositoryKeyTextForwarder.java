/*
 * RxJava Consumer tied to one ContentRepository and a key fixed at construction; each emitted item
 * is cast to String and passed with the key to onKeyText.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryKeyTextForwarder implements Consumer {
  public final ContentRepository owner;

  public final String key;

  public RepositoryKeyTextForwarder(ContentRepository owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final void accept(Object text) {
    owner.onKeyText(this.key, (String) text);
  }
}
