/*
 * Shows the links one ElasyProvider search yields for a film or an episode and runs a chosen
 * action on a link. onCreate copies the intent extras into fields, then searchLinks starts the
 * provider, whose results reach the add*Link methods and are appended on the UI thread to the list
 * the adapter renders. Choosing a row or Play builds a LinkActionListener that may first resolve a
 * get_video URL, then dispatches by action code to play, download, cast, open, share, copy or an
 * external player. Playing hands off to PlayTask on its own thread, which reads these same fields
 * and posts UI work back.
 */
package com.mellelix.resources;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liteapks.disneyplus.R;
import com.mellelix.co.config.AppPrefKeys;
import com.mellelix.co.config.PlayerUtils;
import com.mellelix.co.database.TerraDatabaseHelper;
import com.mellelix.co.elasy.ElasyProvider;
import com.mellelix.co.executor.PriorityTask;
import com.mellelix.co.executor.TaskPriority;
import com.mellelix.co.listener.LinkListener;
import com.mellelix.co.model.Cookie;
import com.mellelix.co.model.Episode;
import com.mellelix.co.model.Link;
import com.mellelix.co.model.MediaDataOnePlayer;
import com.mellelix.co.model.Season;
import com.mellelix.co.movie.MediaInfo;
import com.mellelix.co.task.VideoUrlTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Lists the links found for one film or episode and runs the chosen action on a link.
 */
public class LinkActivity extends AppCompatActivity {
    /**
     * Extra keys callers must use; the values are opaque strings that only have to match between
     * sender and this activity.
     */
    public static final String EXTRA_MOVIE_ID = "com.mellelix.co.commons.aa1";
    public static final String EXTRA_TITLE = "com.mellelix.co.commons.aa2";
    public static final String EXTRA_TYPE = "com.mellelix.co.commons.aa3";
    public static final String EXTRA_RELEASE_DATE = "com.mellelix.co.commons.aa4";
    public static final String EXTRA_COVER = "com.mellelix.co.commons.aa5";
    public static final String EXTRA_THUMBNAIL = "com.mellelix.co.commons.aa6";
    public static final String EXTRA_IMDB_ID = "com.mellelix.co.commons.aa7";
    public static final String EXTRA_SEASON = "com.mellelix.co.commons.ac6";
    public static final String EXTRA_EPISODE = "com.mellelix.co.commons.ac7";

    /**
     * The action codes of the action dialog's rows, in the order of R.array.link_actions.
     */
    private static final int[] ACTION_CODES = {0, 1, 2, 3, 4, 6, 7};

    ImageView imgThumb;
    ImageView imgPlay;
    ImageView imgNext;
    ImageView imgStop;
    ImageView imgBack;
    TextView tvNameMovie;
    TextView tvSubName;
    TextView tvCountLink;
    ListView lvLink;
    MediaRouteButton mediaRouteButton;
    MaterialProgressBar loading;
    LinearLayout bannerContainer;

    /**
     * Package-private state shared with PlayTask and LinkActionListener, which read and write it
     * from a background thread or callbacks.
     */
    String releaseDate;
    /**
     * Set by PlayTask at the start of each play; playBuiltIn, isExternalPlayerSupported and
     * showNoPlayerDialog read it afterwards, so it is null before the first play attempt.
     */
    String playerPackage;
    SharedPreferences preferences;
    /**
     * Created once in onCreate; PlayTask still null-checks it before the resume lookup.
     */
    TerraDatabaseHelper databaseHelper;
    /**
     * 0 when the intent carries no id; PlayTask then skips the resume lookup.
     */
    long movieId;
    /**
     * 0 film, 1 show; only 1 creates season and episode, so both stay null for a film.
     */
    int mediaType;
    Season season;
    Episode episode;
    /**
     * Rebuilt on every play attempt when the player package is installed.
     */
    MediaDataOnePlayer mediaData;
    /**
     * One list shared by the adapter and PlayTask; addLink appends to it on the UI thread and
     * onClickNext clears it.
     */
    ArrayList<Link> links;
    String movieName;
    /**
     * Read by PlayTask only when non-null; the episode and season counts in the player data stay 0
     * otherwise.
     */
    ArrayList<Episode> episodes;
    ArrayList<Season> seasons;
    String cover;
    String thumbnail;
    String imdbId;
    ProgressDialog progressDialog;
    /**
     * Holds the latest redirect lookup; a new action replaces the reference without cancelling the
     * earlier task.
     */
    VideoUrlTask videoUrlTask;

    private Unbinder unbinder;
    private LinkAdapter adapter;
    /**
     * Replaced by every searchLinks call and released on stop, next and destroy.
     */
    private ElasyProvider elasyProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        // Binding runs before any view field below is touched.
        unbinder = ButterKnife.bind(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        databaseHelper = new TerraDatabaseHelper(this);
        Intent intent = getIntent();
        // Missing extras fall back to 0 or null; for a show, season and episode also default to 0.
        movieId = intent.getLongExtra(EXTRA_MOVIE_ID, 0);
        movieName = intent.getStringExtra(EXTRA_TITLE);
        mediaType = intent.getIntExtra(EXTRA_TYPE, 0);
        imdbId = intent.getStringExtra(EXTRA_IMDB_ID);
        releaseDate = intent.getStringExtra(EXTRA_RELEASE_DATE);
        cover = intent.getStringExtra(EXTRA_COVER);
        thumbnail = intent.getStringExtra(EXTRA_THUMBNAIL);
        // Only mediaType 1 counts as a show; any other value takes the film branch and hides Next.
        if (mediaType == 1) {
            season = new Season(intent.getIntExtra(EXTRA_SEASON, 0));
            episode = new Episode(intent.getIntExtra(EXTRA_EPISODE, 0));
        } else {
            imgNext.setVisibility(View.GONE);
        }
        tvNameMovie.setText(movieName);
        showSubName();
        Glide.with(this).load(thumbnail).into(imgThumb);
        // links must exist before the adapter wraps it, and the adapter before searchLinks,
        // because results can arrive as soon as the search starts.
        links = new ArrayList<>();
        adapter = new LinkAdapter(this, links);
        lvLink.setAdapter(adapter);
        // The click reads the same list the adapter renders, so the tapped row and the link stay
        // aligned.
        lvLink.setOnItemClickListener((parent, view, position, id) -> showActionDialog(links.get(position)));
        searchLinks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because onCreate may end before searchLinks assigns it.
        if (elasyProvider != null) {
            elasyProvider.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void showSubName() {
        if (mediaType == 1) {
            // For a show, season and episode are non-null, set in onCreate or onClickNext.
            tvSubName.setText(getString(R.string.season_episode, season.getNumber(), episode.getEpisode_number()));
        } else if (!TextUtils.isEmpty(releaseDate)) {
            // Shows the text before the first "-", e.g. "2019-05-01" gives "2019"; a date without
            // "-" shows whole, unlike PlayTask, which leaves the year empty then.
            tvSubName.setText(releaseDate.split("-")[0]);
        }
    }

    private void searchLinks() {
        loading.setVisibility(View.VISIBLE);
        // A film gets 0 for season and episode since both objects are null.
        MediaInfo mediaInfo = new MediaInfo(movieName, mediaType,
                season != null ? season.getNumber() : 0, episode != null ? episode.getEpisode_number() : 0);
        // Passed weakly, so the provider's reference alone does not keep a destroyed activity
        // alive.
        elasyProvider = new ElasyProvider(mediaInfo, new WeakReference<>(this));
        elasyProvider.setCallback(new LinkEventForwarderB(this)::onLinkEvent);
        // The callback is installed before searchMovie so the forwarder is in place for the very
        // first result.
        elasyProvider.searchMovie();
    }

    private void showActionDialog(Link link) {
        // which is the row index; ACTION_CODES skips 5, so row 5 gives code 6 (copy) and row 6
        // gives 7 (play in player). The link's current URL goes straight to onLinkReady, so no
        // lookup happens unless it contains get_video.
        new AlertDialog.Builder(this)
                .setItems(R.array.link_actions, (dialog, which) ->
                        new LinkActionListener(this, link, ACTION_CODES[which]).onLinkReady(link.getUrl(), ""))
                .show();
    }

    void onclickPlay() {
        // Shows message 1 while no link has arrived yet.
        if (links.isEmpty()) {
            showMessage(1);
        } else {
            Link link = links.get(0);
            // Bypasses the dialog and plays the first link to arrive, with action 0.
            new LinkActionListener(this, link, 0).onLinkReady(link.getUrl(), "");
        }
    }

    void onClickNext() {
        // Assumes a show: episode is null for a film, where onCreate hides Next. The number only
        // increments, e.g. 5 to 6, with no check against the season's episode count.
        elasyProvider.release();
        episode = new Episode(episode.getEpisode_number() + 1);
        links.clear();
        adapter.notifyDataSetChanged();
        // The counter is reset to "0" here because addLink only updates it on additions.
        tvCountLink.setText(String.valueOf(links.size()));
        showSubName();
        searchLinks();
    }

    void onClickStop() {
        // Only hides the spinner; links found so far stay listed and playable.
        elasyProvider.release();
        loading.setVisibility(View.GONE);
    }

    void onclickBack() {
        finish();
    }

    void playLink(Link link) {
        // History is written before the player task starts, so an entry exists even if no player
        // turns out to be installed.
        if (mediaType == 0) {
            databaseHelper.addHistory(movieId, movieName);
        } else {
            // Episodes pass type "1"; HistoryFragment treats every non-"0" type as an episode.
            databaseHelper.addHistoryEpisode(movieId, movieName, "1", season.getNumber(), episode.getEpisode_number());
        }
        // Nothing in the app supplies a cookie for a link.
        Cookie cookie = null;
        // A new raw Thread per play; PlayTask raises that thread to TaskPriority.HIGH before its
        // work.
        new Thread(new PlayTask(this, TaskPriority.HIGH, link, cookie)).start();
    }

    void downloadLink(Link link) {
        // The system DownloadManager does the transfer and keeps the notification after
        // completion; the name is guessed from the URL with video/mp4 as fallback type and saved
        // in public Downloads.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link.getUrl()));
        request.addRequestHeader("Referer", link.getReferer());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(link.getUrl(), null, "video/mp4"));
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    void castLink(Link link) {
        // Hands casting to SubtitleActivity with ACTION_CAST; season and episode extras are sent
        // only for a show.
        Intent intent = new Intent(this, SubtitleActivity.class);
        intent.putExtra(SubtitleActivity.EXTRA_ACTION, SubtitleActivity.ACTION_CAST);
        intent.putExtra(SubtitleActivity.EXTRA_LINK_URL, link.getUrl());
        intent.putExtra(SubtitleActivity.EXTRA_REFERER, link.getReferer());
        intent.putExtra(SubtitleActivity.EXTRA_TITLE, movieName);
        intent.putExtra(SubtitleActivity.EXTRA_IMDB_ID, imdbId);
        if (mediaType == 1) {
            intent.putExtra(SubtitleActivity.EXTRA_SEASON, season.getNumber());
            intent.putExtra(SubtitleActivity.EXTRA_EPISODE, episode.getEpisode_number());
        }
        startActivity(intent);
    }

    void openUrl(String url) {
        // Needs an app able to view the URI; startActivity throws ActivityNotFoundException
        // otherwise.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void shareLink(Link link) {
        // Sends only the URL text; the referer is not included.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link.getUrl());
        startActivity(intent);
    }

    void copyUrl(String url) {
        // Confirms with message 2 once the clip is set.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
        showMessage(2);
    }

    void playInPlayer(Link link) {
        // The chooser lets the user pick any video app; unlike playBuiltIn, no referer, cookie or
        // player data is passed.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(link.getUrl()), "video/*");
        startActivity(Intent.createChooser(intent, getString(R.string.play_in_player)));
    }

    /**
     * Opens the default player app on the link, with the player data as JSON.
     */
    void playBuiltIn(Link link, MediaDataOnePlayer mediaData, Cookie cookie) {
        // Runs on the UI thread, posted from PlayTask after playerPackage was set there. The JSON
        // is Gson's rendering of mediaData at this moment, including every link already in the
        // list.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(playerPackage);
        intent.setDataAndType(Uri.parse(link.getUrl()), "video/*");
        intent.putExtra("media_data", new Gson().toJson(mediaData));
        intent.putExtra("referer", link.getReferer());
        if (cookie != null) {
            intent.putExtra("cookie", cookie.getCookie());
        }
        startActivity(intent);
    }

    /**
     * True when the chosen player package has an activity that views video.
     */
    boolean isExternalPlayerSupported() {
        // Called from PlayTask's background thread; it only queries the package manager and
        // touches no views.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(playerPackage);
        intent.setType("video/*");
        return !getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * 1: no link yet, 2: link copied, 3: the chosen player can't play video.
     */
    void showMessage(int type) {
        // Any type other than 1 or 2 gives the not-supported text, e.g. 3 or 0.
        int message = type == 1 ? R.string.no_link_yet : type == 2 ? R.string.link_copied : R.string.player_not_supported;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    void showNoPlayerDialog() {
        // Name, description and install link come from preferences, each with a fallback; the
        // install link falls back to a store page built from playerPackage.
        String name = preferences.getString(AppPrefKeys.PLAYER_NEW_NAME, AppPrefKeys.BPLAYER_NAME);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.player_needed, name))
                .setMessage(preferences.getString(AppPrefKeys.PLAYER_NEW_DESCRIPTION, ""))
                .setPositiveButton(R.string.install, (dialog, which) ->
                        openUrl(preferences.getString(AppPrefKeys.PLAYER_NEW_LINK,
                                "https://play.google.com/store/apps/details?id=" + playerPackage)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void addLink(Link link) {
        // May be called off the main thread, so the list change, adapter refresh and counter
        // update run together in one UI-thread block and stay consistent.
        runOnUiThread(() -> {
            links.add(link);
            adapter.notifyDataSetChanged();
            tvCountLink.setText(String.valueOf(links.size()));
        });
    }

    /**
     * All add*Link variants append the same way; the source kind affects neither order nor
     * display.
     */
    void addResolverLink(Link link) {
        addLink(link);
    }

    void addProviderLink(Link link) {
        addLink(link);
    }

    void addResolverMirrorLink(Link link) {
        addLink(link);
    }

    void addProviderMirrorLink(Link link) {
        addLink(link);
    }

    void addExtractorLink(Link link) {
        addLink(link);
    }

    void addScraperLink(Link link) {
        addLink(link);
    }

    void addCrawlerLink(Link link) {
        addLink(link);
    }

    void addResolverBackupLink(Link link) {
        addLink(link);
    }

    /**
     * One row a link: its host, and its quality with its info line.
     */
    static class LinkAdapter extends ArrayAdapter<Link> {
        LinkAdapter(Context context, ArrayList<Link> links) {
            super(context, R.layout.item_link, links);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.item_link, parent, false);
            // String concatenation turns a null quality or infoTwo into the text "null".
            Link link = getItem(position);
            ((TextView) view.findViewById(R.id.tvHost)).setText(link.getHost());
            ((TextView) view.findViewById(R.id.tvInfo)).setText(link.getQuality() + " " + link.getInfoTwo());
            return view;
        }
    }

    /**
     * Background task that builds the playback data and hands the link to a player. All UI work is
     * posted with runOnUiThread.
     */
    static class PlayTask extends PriorityTask {
        final LinkActivity linkActivity;
        final Link link;
        final Cookie cookie;

        PlayTask(final LinkActivity linkActivity, TaskPriority priority, final Link link, final Cookie cookie) {
            super(priority);
            this.linkActivity = linkActivity;
            this.link = link;
            this.cookie = cookie;
        }

        @Override
        public void run() {
            // The priority change applies to the new Thread created in playLink, which ends with
            // this run.
            super.run();
            String release = "";
            // Keeps the text before the first "-", e.g. the year of a YYYY-MM-DD date. A date without
            // "-" leaves the year empty.
            if (!TextUtils.isEmpty(linkActivity.releaseDate) && linkActivity.releaseDate.contains("-")) {
                release = linkActivity.releaseDate.split("-")[0];
            }
            // Falls back to the default package both when the preference is missing and when it is
            // stored empty.
            linkActivity.playerPackage = linkActivity.preferences.getString("pkg_player_new", "com.ae.video.bplayer");
            if (TextUtils.isEmpty(linkActivity.playerPackage)) linkActivity.playerPackage = "com.ae.video.bplayer";
            long timestamp = 0;
            // The resume position stays 0 without a database or with movieId 0. For a show, season and
            // episode must both be set.
            if (linkActivity.databaseHelper != null && linkActivity.movieId != 0) {
                // 0 is a movie, otherwise the position of the current episode is used
                if (linkActivity.mediaType == 0) {
                    timestamp = linkActivity.databaseHelper.getRecentTimestamp(linkActivity.movieId);
                } else if (linkActivity.season != null && linkActivity.episode != null) {
                    timestamp = linkActivity.databaseHelper.getRecentEpisodeTimestamp(linkActivity.movieId, linkActivity.season.getNumber(), linkActivity.episode.getEpisode_number());
                }
            }
            // Media data is built only when the chosen player package is installed. Otherwise the
            // no-player dialog is shown.
            if (PlayerUtils.isPackageInstalled(linkActivity.playerPackage, linkActivity)) {
                // Writes shared activity fields from this background thread; the runOnUiThread
                // blocks posted below read mediaData after these writes.
                linkActivity.mediaData = new MediaDataOnePlayer();
                linkActivity.mediaData.setMovieId(String.valueOf(linkActivity.movieId));
                linkActivity.mediaData.setCurrentDuration(timestamp);
                linkActivity.mediaData.setUrlPlay(link.getUrl());
                // links is the live list passed by reference, so links still arriving can change
                // it before the JSON is written.
                linkActivity.mediaData.setLinks(linkActivity.links);
                linkActivity.mediaData.setName(linkActivity.movieName);
                linkActivity.mediaData.setYear(release);
                linkActivity.mediaData.setType(linkActivity.mediaType);
                // With no cookie, the media data's cookie is left unset.
                if (cookie != null) linkActivity.mediaData.setCookie(cookie.getCookie());
                // episode is non-null only for a show; Episode sets no id, so episode_id becomes
                // "0".
                if (linkActivity.episode != null) {
                    linkActivity.mediaData.setCurrentEpisode(linkActivity.episode.getEpisode_number());
                    linkActivity.mediaData.setEpisode_id(String.valueOf(linkActivity.episode.getId()));
                }
                if (linkActivity.episodes != null)
                    linkActivity.mediaData.setCount_episode(linkActivity.episodes.size());
                if (linkActivity.season != null)
                    linkActivity.mediaData.setCurrentSeason(linkActivity.season.getNumber());
                if (linkActivity.seasons != null)
                    linkActivity.mediaData.setCount_season(linkActivity.seasons.size());
                linkActivity.mediaData.setCover(linkActivity.cover);
                linkActivity.mediaData.setReferer(link.getReferer());
                linkActivity.mediaData.setThumbnail(linkActivity.thumbnail);
                linkActivity.mediaData.setImdbId(linkActivity.imdbId);
                // Falls back to index 23 when no language index is saved.
                int indexLanguage = linkActivity.preferences.getInt("index_language", 23);
                linkActivity.mediaData.setIndexLanguage(indexLanguage);
                // The default package plays in-app from the object itself. Other packages get the data
                // through a file.
                if (linkActivity.playerPackage.equals("com.ae.video.bplayer")) {
                    //default player app
                    linkActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            linkActivity.playBuiltIn(link, linkActivity.mediaData, cookie);
                        }
                    });
                } else if(linkActivity.isExternalPlayerSupported()){
                    //open external player by sending media object with file json
                    PlayerUtils.writeFile("play.txt", new Gson().toJson(linkActivity.mediaData));
                    // The file is written on this background thread before the launch is posted, so it
                    // exists when the player starts.
                    linkActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // launchPlayer gets the URL and referer directly; the rest of the data
                            // is in play.txt written above.
                            PlayerUtils.launchPlayer(linkActivity, linkActivity.playerPackage, "video/mp4", link.getUrl(), link.getReferer());
                        }
                    });
                }else{
                    // Installed but not supported as an external player: a message is shown and
                    // nothing is launched.
                    linkActivity.runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            linkActivity.showMessage(3);
                        }
                    });
                }
            } else {
                // Posted to the UI thread because it builds an AlertDialog.
                linkActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linkActivity.showNoPlayerDialog();
                    }
                });

            }
        }
    }

    /**
     * Runs one action once a link resolves: 0 play, 1 download, 2 cast, 3 open URL, 4 share, 6 copy
     * URL, 7 play in player. Any other code only sets the URL.
     */
    static class LinkActionListener implements LinkListener {
        /**
         * Holds a strong reference to the activity for as long as a VideoUrlTask callback keeps
         * this listener.
         */
        final LinkActivity linkActivity;
        final Link link;
        final int action;

        LinkActionListener(final LinkActivity linkActivity, final Link link, final int action) {
            this.linkActivity = linkActivity;
            this.link = link;
            this.action = action;
        }

        @Override
        public void timeout(int ep) {
            // Shows the error toast and closes progressDialog when it is open; the source argument
            // is ignored.
            Toast.makeText(linkActivity.getApplicationContext (), R.string.link_error, Toast.LENGTH_SHORT).show();
            if (linkActivity.progressDialog != null && linkActivity.progressDialog.isShowing()) {
                linkActivity.progressDialog.dismiss();
            }
        }

        /**
         * No-op: only timeout and onLinkReady matter to this listener.
         */
        @Override
        public void onLinkFound(String link, int source, String ep, String language) {

        }

        @Override
        public void onLinkReady(String urlPlay, String sub) {
            // A null or empty urlPlay does nothing, and the dialog is left as it is.
            if (!TextUtils.isEmpty(urlPlay)) {
                if (urlPlay.startsWith("//")) {
                    urlPlay = "https:" + urlPlay;
                }
                // Here the action runs later, from the task callback, once the resolved URL arrives.
                if (urlPlay.contains("get_video")) {
                    // resolve the real video url first, then run the action
                    linkActivity.videoUrlTask = new VideoUrlTask();
                    // The inner listener captures this listener's link and action, so the resolved
                    // URL runs the same action code.
                    linkActivity.videoUrlTask.setListener(new LinkListener() {
                        @Override
                        public void timeout(int source) {
                            // A timeout while resolving only shows a toast, and the action never runs.
                            Toast.makeText(linkActivity.getApplicationContext(), R.string.link_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLinkFound(String link, int source, String ep, String language) {

                        }

                        @Override
                        public void onLinkReady(String url, String sub) {
                            // url is the Location header and never empty here, since VideoUrlTask
                            // sends empty results to timeout instead.
                            link.setUrl(url);
                            // Same dispatch as the direct branch below; code 5 and unknown codes
                            // only set the URL.
                            if (action == 0) {
                                linkActivity.playLink(link);
                            } else if (action == 1) {
                                linkActivity.downloadLink(link);
                            } else if (action == 2) {
                                linkActivity.castLink(link);
                            } else if (action == 3) {
                                linkActivity.openUrl(link.getUrl());
                            } else if (action == 4) {
                                linkActivity.shareLink(link);
                            }else if (action == 6){
                                linkActivity.copyUrl(link.getUrl());
                            } else if (action == 7) {
                                linkActivity.playInPlayer(link);
                            }
                        }
                    });
                    // Uses the thread pool so it does not queue behind other AsyncTasks on the serial
                    // default executor.
                    linkActivity.videoUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlPlay);
                } else {
                    // No lookup needed: the action runs at once on the calling thread, the UI
                    // thread when called from the dialog or Play.
                    link.setUrl(urlPlay);
                    if (action == 0) {
                        linkActivity.playLink(link);
                    } else if (action == 1) {
                        linkActivity.downloadLink(link);
                    } else if (action == 2) {
                        linkActivity.castLink(link);
                    } else if (action == 3) {
                        linkActivity.openUrl(link.getUrl());
                    } else if (action == 4) {
                        linkActivity.shareLink(link);
                    }else if (action == 6){
                        linkActivity.copyUrl(link.getUrl());
                    } else if (action == 7) {
                        linkActivity.playInPlayer(link);
                    }
                }
                // This runs right after the task starts, so on the get_video path the dialog closes
                // before resolution ends.
                if (linkActivity.progressDialog != null && linkActivity.progressDialog.isShowing()) {
                    linkActivity.progressDialog.dismiss();
                }
            }
        }
    }
}
