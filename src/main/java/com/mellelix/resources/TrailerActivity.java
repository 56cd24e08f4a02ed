/*
 * Full-screen YouTube player screen. onCreate hides the system bars on KitKat and later, reads the
 * video id and two other strings from the launching Intent, then starts asynchronous player
 * initialization with this activity as the listener. When initialization succeeds and the player
 * is not being restored, the stored id is loaded in the default style. An activity result with
 * request code 1 starts initialization again.
 */
package com.mellelix.resources;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.liteapks.disneyplus.R;

public class TrailerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener
{
    /**
     * Intent extra key under which callers pass the video id that onCreate reads.
     */
    public static String EXTRA_YOUTUBE_ID = "youtube_id";
    private YouTubePlayerView playerView;
    private String videoId;
    private String title;
    private String type;
    /**
     * Starts at 0. onCreate ORs in the immersive, fullscreen and hide-navigation flags only on API
     * 19 and above, so older devices apply 0, which sets no flags.
     */
    private int systemUiFlags;
    
    /**
     * Returns the same view as playerView. YouTubePlayerView implements YouTubePlayer.Provider, so
     * initialize can be called on the result.
     */
    private YouTubePlayer.Provider getPlayerView() {
        return this.findViewById(R.id.youtube_view);
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1 re-initializes the player; the result code and data are ignored.
        if (requestCode == 1) {
            this.getPlayerView().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }
    
    @Override
    public void onAdStarted() {
    }
    
    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_trailer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        (this.playerView = this.findViewById(R.id.youtube_view)).setSystemUiVisibility(this.systemUiFlags);
        this.title = this.getIntent().getStringExtra("com.mellelix.co.commons.aa2");
        this.type = this.getIntent().getStringExtra("com.mellelix.co.commons.aa3");
        this.videoId = this.getIntent().getStringExtra(TrailerActivity.EXTRA_YOUTUBE_ID);
        this.playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onError(final YouTubePlayer.ErrorReason errorReason) {
    }
    
    @Override
    public void onInitializationFailure(final YouTubePlayer.Provider provider, final YouTubeInitializationResult youTubeInitializationResult) {
    }
    
    @Override
    public void onInitializationSuccess(final YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, final boolean wasRestored) {
        // When wasRestored is true the player resumes its earlier state, so nothing is loaded. A
        // null or empty id also skips loading.
        if (!wasRestored && !TextUtils.isEmpty(this.videoId)) {
            youTubePlayer.loadVideo(this.videoId);
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }
    
    @Override
    public void onLoaded(final String videoId) {
    }
    
    @Override
    public void onLoading() {
    }
    
    @Override
    public void onVideoEnded() {
    }
    
    @Override
    public void onVideoStarted() {
    }
}
