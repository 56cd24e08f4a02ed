/*
 * Namespace for the result types the content streams emit.
 */
package com.mellelix.co.callbacks;

/**
 * Results that the content streams emit.
 */
public final class ResultHolder {
  /**
   * Private, so the holder itself cannot be instantiated.
   */
  private ResultHolder() { }

  /**
   * A stream's report that a request failed.
   */
  public static final class ResultFailure {
  }
}
