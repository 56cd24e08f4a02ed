/*
 * Searches the subtitle service by IMDb id, adding season and episode for a show, and lists each
 * result as file name and language. The tapped result is downloaded into the cache directory.
 * Results live in two parallel lists, subtitles and the adapter, so a list position maps straight
 * to its JSON entry. The download listener chains into UnzipTask, whose listener stores the
 * resulting path in subtitleUnzipUrl. When the action is "cast", it then calls castSubtitle, which
 * loads the link on the connected Cast device with that file as its one text track. The nested
 * listeners are static and reach the activity through its package-private fields.
 */
package com.mellelix.resources;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liteapks.disneyplus.R;
import com.mellelix.co.api.ImdbLookup;
import com.mellelix.co.config.AdConfig;
import com.mellelix.co.config.AppPrefKeys;
import com.mellelix.co.listener.DownloadListener;
import com.mellelix.co.listener.UnzipListener;
import com.mellelix.co.task.DownloadTask;
import com.mellelix.co.task.UnzipTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the subtitles found for a film or an episode; the chosen one is downloaded (and unzipped)
 * and, for the "cast" action, cast with the link.
 */
public class SubtitleActivity extends AppCompatActivity {
    /**
     * Keys of the starting intent; a missing season or episode reads as 0, which selects a film
     * search.
     */
    public static final String EXTRA_IMDB_ID = "com.mellelix.co.commons.aa7";
    public static final String EXTRA_TITLE = "com.mellelix.co.commons.aa2";
    public static final String EXTRA_SEASON = "com.mellelix.co.commons.ac6";
    public static final String EXTRA_EPISODE = "com.mellelix.co.commons.ac7";
    public static final String EXTRA_LINK_URL = "com.mellelix.co.commons.sub_link_url";
    /** Sent by the link screen with the link; the default media receiver takes no headers, so it is not read. */
    public static final String EXTRA_REFERER = "com.mellelix.co.commons.sub_referer";
    public static final String EXTRA_ACTION = "com.mellelix.co.commons.sub_action";
    public static final String ACTION_CAST = "cast";

    private static final String SEARCH_URL = "https://rest.opensubtitles.org/search/";

    /**
     * Package-private so the static listener classes can create and dismiss the dialog, keep the
     * running unzip task and store the subtitle path that castSubtitle reads.
     */
    ProgressDialog progressDialog;
    UnzipTask unzipTask;
    String subtitleUnzipUrl;

    private String title;
    private String linkUrl;
    private String action;
    /**
     * Parallel to the adapter's strings: entry i here is the JSON behind row i, which the click
     * listener relies on.
     */
    private final List<JsonObject> subtitles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private View loading;
    private Disposable requestSubtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtitle);
        setTitle(AppPrefKeys.SUBTITLE_SITE_OPENSUBTITLES);
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        linkUrl = intent.getStringExtra(EXTRA_LINK_URL);
        action = intent.getStringExtra(EXTRA_ACTION);
        loading = findViewById(R.id.loading);
        ListView lvSubtitle = findViewById(R.id.lvSubtitle);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvSubtitle.setAdapter(adapter);
        lvSubtitle.setOnItemClickListener((parent, view, position, id) -> downloadSubtitle(subtitles.get(position)));
        // The search starts at once; the loading view stays visible until the result or error
        // handler hides it.
        searchSubtitle(intent.getStringExtra(EXTRA_IMDB_ID), intent.getIntExtra(EXTRA_SEASON, 0),
                intent.getIntExtra(EXTRA_EPISODE, 0));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending search so its handlers do not touch the views of a destroyed
        // screen.
        if (requestSubtitle != null) {
            requestSubtitle.dispose();
        }
        super.onDestroy();
    }

    /**
     * The service takes the IMDb id without "tt", and an episode's parts in alphabetical order.
     */
    private void searchSubtitle(String imdbId, int season, int episode) {
        // replace drops every "tt" in the id. For "tt0944947", season 1, episode 2, the URL ends
        // in "episode-2/imdbid-0944947/season-1"; with season 0 it ends in just "imdbid-0944947".
        String id = "imdbid-" + imdbId.replace("tt", "");
        String url = SEARCH_URL + (season > 0 ? "episode-" + episode + "/" + id + "/season-" + season : id);
        Map<String, String> headers = new HashMap<>();
        // The service is sent the user agent saved in AdConfig, or the fixed fallback when none is
        // stored.
        headers.put("User-Agent", new AdConfig(this).getString(AppPrefKeys.USER_AGENT_KEY, "TemporaryUserAgent"));
        requestSubtitle = ImdbLookup.getJson(url, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubtitleResultHandler(this), new SubtitleErrorHandler(this));
    }

    /**
     * Runs on the main thread; an empty array only shows a toast, so the list stays empty.
     */
    public void handleSubtitleResult(JsonElement result) {
        loading.setVisibility(View.GONE);
        JsonArray array = result.getAsJsonArray();
        if (array.size() == 0) {
            Toast.makeText(this, R.string.subtitle_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        for (JsonElement element : array) {
            JsonObject subtitle = element.getAsJsonObject();
            subtitles.add(subtitle);
            // Each row reads like "Show.S01E02.srt (English)"; an entry lacking either field
            // throws here.
            adapter.add(subtitle.get("SubFileName").getAsString() + " (" + subtitle.get("LanguageName").getAsString() + ")");
        }
    }

    /**
     * The toast shows the throwable's message as it is.
     */
    public void handleSubtitleError(Throwable throwable) {
        loading.setVisibility(View.GONE);
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * An entry with a zip link is unzipped after download; one with only a file link is the
     * subtitle itself.
     */
    private void downloadSubtitle(JsonObject subtitle) {
        // Zip entries go to a fixed cache name, so each such download overwrites the last one, and
        // they get the progress dialog. Other entries keep their own file name, show no dialog and
        // also pass SubtitleFileHandler.
        if (subtitle.has("ZipDownloadLink")) {
            new DownloadTask(new SubtitleDownloadListener(this, true, action), null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, subtitle.get("ZipDownloadLink").getAsString(),
                            new File(getCacheDir(), "subtitle.zip").getPath());
        } else {
            new DownloadTask(new SubtitleDownloadListener(this, false, action), new SubtitleFileHandler(this))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, subtitle.get("SubDownloadLink").getAsString(),
                            new File(getCacheDir(), subtitle.get("SubFileName").getAsString()).getPath());
        }
    }

    /**
     * Stores the downloaded file's path as the track source; only the cast action sends it on at
     * once.
     */
    public void handleSubtitleFile(File file) {
        subtitleUnzipUrl = file.getAbsolutePath();
        if (ACTION_CAST.equals(action)) {
            castSubtitle();
        }
    }

    void castSubtitle() {
        // A throw from the Cast framework leaves castSession null, so it ends in the same
        // no-device toast as a disconnected session.
        CastSession castSession = null;
        try {
            castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        } catch (RuntimeException e) {
            // the Cast framework cannot start (no Google Play services)
        }
        if (castSession == null || !castSession.isConnected()) {
            Toast.makeText(this, R.string.no_cast_device, Toast.LENGTH_SHORT).show();
            return;
        }
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, title);
        // Track id 1 is the id passed to setActiveTrackIds below, so the subtitle is switched on
        // as soon as the media loads.
        MediaTrack subtitle = new MediaTrack.Builder(1, MediaTrack.TYPE_TEXT)
                .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                .setContentId(subtitleUnzipUrl)
                .build();
        // The link is sent as buffered MP4 whatever its real format, titled with the intent's
        // title.
        MediaInfo mediaInfo = new MediaInfo.Builder(linkUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4")
                .setMetadata(metadata)
                .setMediaTracks(Collections.singletonList(subtitle))
                .build();
        castSession.getRemoteMediaClient().load(new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setActiveTrackIds(new long[]{1})
                .build());
    }

    /**
     * Download callback that, on success, chains into an unzip step and carries showProgress and
     * action through to it.
     */
    static class SubtitleDownloadListener implements DownloadListener {
        /**
         * showProgress is true only for zip downloads; action is copied from the activity when the
         * download starts.
         */
        final SubtitleActivity subtitleActivity;
        final boolean showProgress;
        final String action;

        SubtitleDownloadListener(final SubtitleActivity subtitleActivity, final boolean showProgress, final String action) {
            this.subtitleActivity = subtitleActivity;
            this.showProgress = showProgress;
            this.action = action;
        }

        @Override
        public void onDownloadSuccess(final String url) {
            Toast.makeText(this.subtitleActivity.getApplicationContext(), "Download sub success!", Toast.LENGTH_SHORT).show();
            this.subtitleActivity.unzipTask = new UnzipTask(new SubtitleUnzipListener(this), this.subtitleActivity.getApplicationContext());
            // Runs on the shared thread pool instead of AsyncTask's serial queue. Arguments are the
            // downloaded path and the extraction folder, in that order.
            this.subtitleActivity.unzipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "/storage/emulated/0/Download");
        }

        @Override
        public void onDownloadStart() {
            // This dialog is created here and dismissed when the download fails or the unzip ends.
            if (this.showProgress) {
                (this.subtitleActivity.progressDialog = new ProgressDialog(this.subtitleActivity, R.style.ProgressDialog)).setMessage("Please wait unzip subtitles file");
                this.subtitleActivity.progressDialog.setIndeterminate(false);
                // An outside touch closes the dialog without stopping the download or unzip.
                this.subtitleActivity.progressDialog.setCanceledOnTouchOutside(true);
                this.subtitleActivity.progressDialog.show();
            }
        }

        @Override
        public void onDownloadError() {
            // Without showProgress no dialog was made at start, so only zip downloads have one to
            // close.
            if (this.showProgress && this.subtitleActivity.progressDialog != null) {
                this.subtitleActivity.progressDialog.dismiss();
            }
            Toast.makeText(this.subtitleActivity.getApplicationContext(), "Download sub error!", Toast.LENGTH_SHORT).show();
        }

        /**
         * Unzip callback for one subtitle download; it reads showProgress and action from the
         * enclosing download listener.
         */
        static class SubtitleUnzipListener implements UnzipListener {
            /**
             * Gives access to the activity, the dialog flag and the action captured when the
             * download started.
             */
            final SubtitleDownloadListener outer;

            SubtitleUnzipListener(final SubtitleDownloadListener outer) {
                this.outer = outer;
            }

            /**
             * Nothing is shown at unzip start; the download listener's dialog already covers this
             * step.
             */
            @Override
            public void onUnzipStart() {
            }

            @Override
            public void onUnzipSuccess(final String urlSubUnzip) {
                // The dialog exists only when showProgress was set at download start.
                if (this.outer.subtitleActivity.progressDialog != null && this.outer.showProgress) {
                    this.outer.subtitleActivity.progressDialog.dismiss();
                }
                if (!TextUtils.isEmpty(urlSubUnzip)) {
                    // This path replaces any earlier one and is what castSubtitle will use as the
                    // track's content id.
                    this.outer.subtitleActivity.subtitleUnzipUrl = urlSubUnzip;
                    // action must not be null here; only "cast" pushes the subtitle on straight away.
                    if (this.outer.action.equals("cast")) {
                        this.outer.subtitleActivity.castSubtitle();
                    }
                }
                else {
                    // An empty or null path is treated as a failed unzip.
                    Toast.makeText(this.outer.subtitleActivity.getApplicationContext(), "Unzip sub error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUnzipError() {
                // Reported like an empty path: the dialog closes and the error is shown.
                onUnzipSuccess(null);
            }
        }
    }
}
