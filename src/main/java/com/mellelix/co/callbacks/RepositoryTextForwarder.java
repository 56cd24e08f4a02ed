/*
 * Consumer bound to one repository that casts each emitted item to String and passes it to onText.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryTextForwarder implements Consumer {
  public final ContentRepository owner;

  public RepositoryTextForwarder(ContentRepository owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object text) {
    owner.onText((String) text);
  }
}
