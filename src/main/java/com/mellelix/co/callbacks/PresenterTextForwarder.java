/*
 * Consumer bound to one presenter that casts each emitted item to String and passes it to onText.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterTextForwarder implements Consumer {
  public final ContentPresenter owner;

  public PresenterTextForwarder(ContentPresenter owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object text) {
    owner.onText((String) text);
  }
}
