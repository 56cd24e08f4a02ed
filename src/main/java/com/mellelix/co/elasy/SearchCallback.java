/*
 * Adapts an RxJava Consumer to the provider: every emitted value is cast to String and handed to
 * the owner's parseSearch, so a non-String emission throws ClassCastException.
 */
package com.mellelix.co.elasy;

import io.reactivex.functions.Consumer;

/**
 * Raw Consumer: each emitted search page (a String) goes to ElasyProvider.parseSearch.
 */
public final class SearchCallback implements Consumer {
  public final ElasyProvider owner;

  public SearchCallback(ElasyProvider owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object html) {
    owner.parseSearch((String) html);
  }
}
