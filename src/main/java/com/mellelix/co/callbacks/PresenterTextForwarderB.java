/*
 * Consumer tied to one presenter that casts every emitted item to String and hands it to
 * onTextResponse.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterTextForwarderB implements Consumer {
  public final ContentPresenter owner;

  public PresenterTextForwarderB(ContentPresenter owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object text) {
    owner.onTextResponse((String) text);
  }
}
