/*
 * Consumer tied to one repository that casts every emitted item to String and hands it to
 * onTextResponse.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryTextForwarderB implements Consumer {
  public final ContentRepository owner;

  public RepositoryTextForwarderB(ContentRepository owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object text) {
    owner.onTextResponse((String) text);
  }
}
