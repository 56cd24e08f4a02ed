// Stand-in for the YouTube Android player API's YouTubePlayerView (not rebuilt): initialize() always
// succeeds with a fresh (not restored) stand-in player, which shows the id it was asked to play and
// the style it was given as text in this view.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        addView(screen);
    }

    /**
     * Calls back at once, ignores the key and always succeeds in this stub, unlike the YouTube
     * player API, which connects to the YouTube app and can report failure.
     */
    @Override
    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private class Player implements YouTubePlayer {
        private String videoId;
        private PlayerStyle style;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            show();
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
            show();
        }

        private void show() {
            screen.setText(style == null ? videoId : videoId + " " + style);
        }
    }
}
