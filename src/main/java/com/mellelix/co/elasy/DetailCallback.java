/*
 * RxJava consumer that remembers which detail page was requested and passes that URL along with
 * each fetched page to its owner's handleDropdown.
 */
package com.mellelix.co.elasy;

import io.reactivex.functions.Consumer;

/**
 * The page URL is fixed at construction and passed ahead of each emitted
 * page (a String) to ElasyProvider.handleDropdown.
 */
public final class DetailCallback implements Consumer {
  public final ElasyProvider owner;

  /**
   * Set once, so every page this consumer receives is reported under the same URL.
   */
  public final String detailUrl;

  public DetailCallback(ElasyProvider owner, String detailUrl) {
    this.owner = owner;
    this.detailUrl = detailUrl;
  }

  @Override
  public final void accept(Object html) {
    // The fixed URL goes first, then the page. Each item is cast to String.
    owner.handleDropdown(this.detailUrl, (String) html);
  }
}
