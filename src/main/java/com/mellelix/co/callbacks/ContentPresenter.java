/*
 * Collects what the presenter's streams emit and keeps the latest value of each kind so it can be
 * read back later. Values with a key go into maps, so a later value for the same key replaces the
 * earlier one. Values without a key go into single fields. Stream errors only reach the log.
 */
package com.mellelix.co.callbacks;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives what the presenter's streams emit and keeps the latest of each, by its key (and value)
 * where it has one, so that it can be read back; stream errors are logged.
 */
public class ContentPresenter {
  private static final String TAG = "ContentPresenter";

  public final Map<String, String> keyResults = new HashMap<>();
  public final Map<String, String> keyResponses = new HashMap<>();
  /**
   * Keys are two-element lists. List equality compares elements, so a lookup with a new
   * Arrays.asList(key, value) finds the stored entry.
   */
  public final Map<List<String>, String> keyValueResults = new HashMap<>();
  public final Map<List<String>, String> keyValuePayloads = new HashMap<>();
  public final Map<List<String>, String> keyValueEvents = new HashMap<>();
  /**
   * Stays null until onFailure is called, and keeps only the latest failure.
   */
  public ResultHolder.ResultFailure failure;
  public String text;
  public String textResponse;
  public String result;

  public void onKeyResult(String key, String result) {
    keyResults.put(key, result);
  }

  public void onKeyResponse(String key, String response) {
    keyResponses.put(key, response);
  }

  public void onKeyValueResult(String key, String value, String result) {
    keyValueResults.put(Arrays.asList(key, value), result);
  }

  public void onKeyValuePayload(String key, String value, String payload) {
    keyValuePayloads.put(Arrays.asList(key, value), payload);
  }

  public void onKeyValueEvent(String key, String value, String eventName) {
    keyValueEvents.put(Arrays.asList(key, value), eventName);
  }

  public void onFailure(ResultHolder.ResultFailure failure) {
    this.failure = failure;
  }

  public void onText(String text) {
    this.text = text;
  }

  public void onTextResponse(String text) {
    this.textResponse = text;
  }

  public void onResult(String result) {
    this.result = result;
  }

  /**
   * Static, so it can serve as an error handler without an instance. It logs and does nothing
   * else, so the stream's failure is not recorded in any field.
   */
  public static void onError(Throwable throwable) {
    Log.e(TAG, "stream failed", throwable);
  }
}
