/*
 * Adapts an RxJava Consumer for embed pages: each emission is cast to String and forwarded with
 * the one stored referer, so a separate instance is needed per referer.
 */
package com.mellelix.co.elasy;

import io.reactivex.functions.Consumer;

/**
 * The referer is fixed at construction and passed ahead of each emitted
 * embed page (a String) to ElasyProvider.handleUpstream.
 */
public final class SourcesCallback implements Consumer {
  public final ElasyProvider owner;

  public final String referer;

  public SourcesCallback(ElasyProvider owner, String referer) {
    this.owner = owner;
    this.referer = referer;
  }

  @Override
  public final void accept(Object html) {
    owner.handleUpstream(this.referer, (String) html);
  }
}
