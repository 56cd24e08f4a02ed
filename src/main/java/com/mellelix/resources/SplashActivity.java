/*
 * Routes the launch. Without the boolean extra it opens the home screen. With it, it looks up the
 * intent's IMDb id through TmdbApi off the main thread, and on the main thread turns the first
 * match into a link-screen intent. Any lookup error falls back to the home screen. Every path goes
 * through open, so this screen always finishes after starting the next one.
 */
package com.mellelix.resources;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellelix.co.api.TmdbApi;
import com.mellelix.co.config.AppPrefKeys;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher screen: opens the home screen and closes. Started by the tracker extension's action
 * (com.mellelix.co.commons.ac5), it looks the title up on TMDB and opens its link screen instead.
 */
public class SplashActivity extends Activity {
    private Disposable lookup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!intent.getBooleanExtra("com.mellelix.co.commons.ac5", false)) {
            open(new Intent(this, MainActivity.class));
            return;
        }
        // Kept so onDestroy can dispose it; a result that arrives after the screen is gone then
        // starts nothing.
        lookup = TmdbApi.findByImdbId(this, intent.getStringExtra(LinkActivity.EXTRA_IMDB_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openLinks, throwable -> open(new Intent(this, MainActivity.class)));
    }

    private void openLinks(JsonElement jsonElement) {
        Intent intent = getIntent();
        // Type 0 selects the movie fields (movie_results, title, release_date); any other value
        // selects the TV ones (tv_results, name, first_air_date).
        int type = intent.getIntExtra(LinkActivity.EXTRA_TYPE, 0);
        JsonObject title = jsonElement.getAsJsonObject().get(type == 0 ? "movie_results" : "tv_results")
                .getAsJsonArray().get(0).getAsJsonObject();
        // A missing or JSON-null poster gives an empty string. Otherwise a leading slash is
        // dropped before joining, so "/p.jpg" is appended as "p.jpg". The same value fills both
        // the cover and the thumbnail.
        String poster = title.has("poster_path") && !title.get("poster_path").isJsonNull()
                ? AppPrefKeys.TMDB_IMAGE_W342_URL + title.get("poster_path").getAsString().replaceFirst("^/", "") : "";
        String date = type == 0 ? "release_date" : "first_air_date";
        // Movie id, IMDb id, season and episode are copied unchanged from the incoming intent,
        // with 0 defaults; the title and date come from the TMDB match, and a missing date becomes
        // an empty string.
        open(new Intent(this, LinkActivity.class)
                .putExtra(LinkActivity.EXTRA_MOVIE_ID, intent.getLongExtra(LinkActivity.EXTRA_MOVIE_ID, 0))
                .putExtra(LinkActivity.EXTRA_TITLE, title.get(type == 0 ? "title" : "name").getAsString())
                .putExtra(LinkActivity.EXTRA_TYPE, type)
                .putExtra(LinkActivity.EXTRA_IMDB_ID, intent.getStringExtra(LinkActivity.EXTRA_IMDB_ID))
                .putExtra(LinkActivity.EXTRA_SEASON, intent.getIntExtra(LinkActivity.EXTRA_SEASON, 0))
                .putExtra(LinkActivity.EXTRA_EPISODE, intent.getIntExtra(LinkActivity.EXTRA_EPISODE, 0))
                .putExtra(LinkActivity.EXTRA_RELEASE_DATE, title.has(date) ? title.get(date).getAsString() : "")
                .putExtra(LinkActivity.EXTRA_COVER, poster)
                .putExtra(LinkActivity.EXTRA_THUMBNAIL, poster));
    }

    private void open(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lookup != null) {
            lookup.dispose();
        }
    }
}
