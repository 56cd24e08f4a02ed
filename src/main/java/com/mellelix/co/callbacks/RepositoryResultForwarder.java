/*
 * Consumer bound to one repository that casts each emitted item to ResultHolder.ResultFailure and
 * reports it through the owner's onFailure.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class RepositoryResultForwarder implements Consumer {
  public final ContentRepository owner;

  public RepositoryResultForwarder(ContentRepository owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object result) {
    owner.onFailure((ResultHolder.ResultFailure) result);
  }
}
