/*
 * RxJava Consumer tied to one ContentPresenter and a key fixed at construction; each emitted item
 * is cast to String and passed with that key to onKeyResult.
 */
package com.mellelix.co.callbacks;

import io.reactivex.functions.Consumer;

public final class PresenterKeyForwarder implements Consumer {
  public final ContentPresenter owner;

  public final String key;

  public PresenterKeyForwarder(ContentPresenter owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final void accept(Object result) {
    owner.onKeyResult(this.key, (String) result);
  }
}
