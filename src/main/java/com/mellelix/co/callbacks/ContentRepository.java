/*
 * Collects what the repository's streams emit, keeping the latest text, status, failure, event,
 * title or result for each key or key–value pair. Single-value callbacks overwrite plain fields.
 * Every map is public and mutable, so readers see entries as they are replaced. Errors only go to
 * the log.
 */
package com.mellelix.co.callbacks;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives what the repository's streams emit and keeps the latest of each, by its key (and value)
 * where it has one, so that it can be read back; stream errors are logged.
 */
public class ContentRepository {
  private static final String TAG = "ContentRepository";

  public final Map<String, String> keyTexts = new HashMap<>();
  public final Map<String, String> keyStatuses = new HashMap<>();
  /**
   * Unlike failure below, failures here are kept per key, so each key's latest failure can be read
   * back.
   */
  public final Map<String, ResultHolder.ResultFailure> keyFailures = new HashMap<>();
  /**
   * Keyed by a two-element list of key and value, compared element by element.
   */
  public final Map<List<String>, String> keyValueEvents = new HashMap<>();
  public final Map<List<String>, String> keyValueTitles = new HashMap<>();
  public final Map<List<String>, String> keyValueResults = new HashMap<>();
  public ResultHolder.ResultFailure failure;
  public String text;
  public String textResponse;

  public void onKeyText(String key, String text) {
    keyTexts.put(key, text);
  }

  public void onKeyStatus(String key, String status) {
    keyStatuses.put(key, status);
  }

  public void onKeyFailure(String key, ResultHolder.ResultFailure failure) {
    keyFailures.put(key, failure);
  }

  public void onKeyValueEvent(String key, String value, String eventName) {
    keyValueEvents.put(Arrays.asList(key, value), eventName);
  }

  public void onKeyValueTitle(String key, String value, String title) {
    keyValueTitles.put(Arrays.asList(key, value), title);
  }

  public void onKeyValueResult(String key, String value, String result) {
    keyValueResults.put(Arrays.asList(key, value), result);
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

  /**
   * Logs the throwable under this class's tag. Nothing is stored.
   */
  public static void onError(Throwable throwable) {
    Log.e(TAG, "stream failed", throwable);
  }
}
