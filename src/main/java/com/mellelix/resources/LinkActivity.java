package com.mellelix.resources;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.mellelix.co.database.TerraDatabaseHelper;
import com.mellelix.co.elasy.ElasyProvider;
import com.mellelix.co.executor.TaskPriority;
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
 * Lists the links found for one film or episode and runs the chosen action on a link. No
 * anonymous class here: LinkActivity$5 and LinkActivity$21 are taken by top-level classes.
 */
public class LinkActivity extends AppCompatActivity {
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

    String releaseDate;
    String playerPackage;
    SharedPreferences preferences;
    TerraDatabaseHelper databaseHelper;
    long movieId;
    int mediaType;
    Season season;
    Episode episode;
    MediaDataOnePlayer mediaData;
    ArrayList<Link> links;
    String movieName;
    ArrayList<Episode> episodes;
    ArrayList<Season> seasons;
    String cover;
    String thumbnail;
    String imdbId;
    ProgressDialog progressDialog;
    VideoUrlTask videoUrlTask;

    private Unbinder unbinder;
    private LinkAdapter adapter;
    private ElasyProvider elasyProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        unbinder = ButterKnife.bind(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        databaseHelper = new TerraDatabaseHelper(this);
        Intent intent = getIntent();
        movieId = intent.getLongExtra(EXTRA_MOVIE_ID, 0);
        movieName = intent.getStringExtra(EXTRA_TITLE);
        mediaType = intent.getIntExtra(EXTRA_TYPE, 0);
        imdbId = intent.getStringExtra(EXTRA_IMDB_ID);
        releaseDate = intent.getStringExtra(EXTRA_RELEASE_DATE);
        cover = intent.getStringExtra(EXTRA_COVER);
        thumbnail = intent.getStringExtra(EXTRA_THUMBNAIL);
        if (mediaType == 1) {
            season = new Season(intent.getIntExtra(EXTRA_SEASON, 0));
            episode = new Episode(intent.getIntExtra(EXTRA_EPISODE, 0));
        } else {
            imgNext.setVisibility(View.GONE);
        }
        tvNameMovie.setText(movieName);
        showSubName();
        Glide.with(this).load(thumbnail).into(imgThumb);
        links = new ArrayList<>();
        adapter = new LinkAdapter(this, links);
        lvLink.setAdapter(adapter);
        lvLink.setOnItemClickListener((parent, view, position, id) -> showActionDialog(links.get(position)));
        searchLinks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (elasyProvider != null) {
            elasyProvider.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void showSubName() {
        if (mediaType == 1) {
            tvSubName.setText(getString(R.string.season_episode, season.getNumber(), episode.getEpisode_number()));
        } else if (!TextUtils.isEmpty(releaseDate)) {
            tvSubName.setText(releaseDate.split("-")[0]);
        }
    }

    private void searchLinks() {
        loading.setVisibility(View.VISIBLE);
        MediaInfo mediaInfo = new MediaInfo(movieName, mediaType,
                season != null ? season.getNumber() : 0, episode != null ? episode.getEpisode_number() : 0);
        elasyProvider = new ElasyProvider(mediaInfo, new WeakReference<>(this));
        elasyProvider.setCallback(new LinkEventForwarderB(this)::onLinkEvent);
        elasyProvider.searchMovie();
    }

    private void showActionDialog(Link link) {
        new AlertDialog.Builder(this)
                .setItems(R.array.link_actions, (dialog, which) ->
                        new LinkActivity$21(this, link, ACTION_CODES[which]).onLinkReady(link.getUrl(), ""))
                .show();
    }

    void onclickPlay() {
        if (links.isEmpty()) {
            showMessage(1);
        } else {
            Link link = links.get(0);
            new LinkActivity$21(this, link, 0).onLinkReady(link.getUrl(), "");
        }
    }

    void onClickNext() {
        elasyProvider.release();
        episode = new Episode(episode.getEpisode_number() + 1);
        links.clear();
        adapter.notifyDataSetChanged();
        tvCountLink.setText(String.valueOf(links.size()));
        showSubName();
        searchLinks();
    }

    void onClickStop() {
        elasyProvider.release();
        loading.setVisibility(View.GONE);
    }

    void onclickBack() {
        finish();
    }

    void playLink(Link link) {
        if (mediaType == 0) {
            databaseHelper.addHistory(movieId, movieName);
        } else {
            databaseHelper.addHistoryEpisode(movieId, movieName, "1", season.getNumber(), episode.getEpisode_number());
        }
        // Nothing in the app supplies a cookie for a link.
        Cookie cookie = null;
        new Thread(new LinkActivity$5(this, TaskPriority.HIGH, link, cookie)).start();
    }

    void downloadLink(Link link) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link.getUrl()));
        request.addRequestHeader("Referer", link.getReferer());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(link.getUrl(), null, "video/mp4"));
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    void castLink(Link link) {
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
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void shareLink(Link link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link.getUrl());
        startActivity(intent);
    }

    void copyUrl(String url) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
        showMessage(2);
    }

    void playInPlayer(Link link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(link.getUrl()), "video/*");
        startActivity(Intent.createChooser(intent, getString(R.string.play_in_player)));
    }

    /**
     * Opens the default player app on the link, with the player data as JSON.
     */
    void playBuiltIn(Link link, MediaDataOnePlayer mediaData, Cookie cookie) {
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
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(playerPackage);
        intent.setType("video/*");
        return !getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * 1: no link yet, 2: link copied, 3: the chosen player can't play video.
     */
    void showMessage(int type) {
        int message = type == 1 ? R.string.no_link_yet : type == 2 ? R.string.link_copied : R.string.player_not_supported;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    void showNoPlayerDialog() {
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
        runOnUiThread(() -> {
            links.add(link);
            adapter.notifyDataSetChanged();
            tvCountLink.setText(String.valueOf(links.size()));
        });
    }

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
            Link link = getItem(position);
            ((TextView) view.findViewById(R.id.tvHost)).setText(link.getHost());
            ((TextView) view.findViewById(R.id.tvInfo)).setText(link.getQuality() + " " + link.getInfoTwo());
            return view;
        }
    }
}
