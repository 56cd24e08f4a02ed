/*
 * RxJava consumer that forwards each emitted API answer to its owner's handleSbplay.
 */
package com.mellelix.co.elasy;

import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

/**
 * Raw Consumer: each emitted API answer (a JsonElement) goes to ElasyProvider.handleSbplay.
 */
public final class ApiCallback implements Consumer {
  public final ElasyProvider owner;

  public ApiCallback(ElasyProvider owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object json) {
    // Each item is cast to JsonElement. Any other type throws ClassCastException, which RxJava
    // passes to the stream's error handler.
    owner.handleSbplay((JsonElement) json);
  }
}
