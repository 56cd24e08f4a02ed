// Stand-in for the YouTube Android player API's YouTubeBaseActivity (a video renderer backed by the
// YouTube app, not rebuilt): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * A plain Activity in this stub, unlike the YouTube player API's base activity, which ties its
 * player views to the activity lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
