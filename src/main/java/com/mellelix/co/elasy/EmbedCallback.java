/*
 * RxJava consumer that hands each fetched embed page to its owner's addUploadLinkSafe.
 */
package com.mellelix.co.elasy;

import io.reactivex.functions.Consumer;

/**
 * Raw Consumer: each emitted embed page (a String) goes to ElasyProvider.addUploadLinkSafe.
 */
public final class EmbedCallback implements Consumer {
  public final ElasyProvider owner;

  public EmbedCallback(ElasyProvider owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object html) {
    // Each item is cast to String. Another type throws ClassCastException inside the stream.
    owner.addUploadLinkSafe((String) html);
  }
}
