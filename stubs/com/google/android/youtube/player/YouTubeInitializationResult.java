// Stand-in for the YouTube Android player API's YouTubeInitializationResult (not rebuilt): the stand-in
// player never fails, so it names no result.
package com.google.android.youtube.player;

/**
 * No constants in this stub, unlike the YouTube player API, whose enum names results such as
 * SUCCESS and SERVICE_MISSING.
 */
public enum YouTubeInitializationResult {
}
