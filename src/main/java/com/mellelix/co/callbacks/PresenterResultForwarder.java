/*
 * Consumer bound to one presenter that casts each emitted item to ResultHolder.ResultFailure and
 * reports it through the owner's onFailure.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterResultForwarder implements Consumer {
  public final ContentPresenter owner;

  public PresenterResultForwarder(ContentPresenter owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object result) {
    owner.onFailure((ResultHolder.ResultFailure) result);
  }
}
