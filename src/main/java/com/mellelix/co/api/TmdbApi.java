/*
 * Looks up a TMDB title by its IMDb id. The API key comes from the app's settings, the URL is
 * assembled by hand, and the request goes through ImdbLookup's JSON call.
 */
package com.mellelix.co.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.mellelix.co.config.AdConfig;
import com.mellelix.co.config.AppPrefKeys;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * TMDB calls, made through ImdbLookup.
 */
public class TmdbApi {

    /**
     * TMDB's find-by-external-id call: the films and shows whose IMDb id is the one given.
     */
    public static Observable<JsonElement> findByImdbId(Context context, String imdbId) {
        // When no key is stored, the key is empty and the request is still sent.
        String key = new AdConfig(context).getString(AppPrefKeys.TMDB_KEY, "");
        // The part after "https" comes from the AppPrefKeys constant. imdbId and key are joined
        // into the query as given, with no encoding.
        String url = "https" + AppPrefKeys.TMDB_API_URL_SUFFIX + "/3/find/" + imdbId
                + "?api_key=" + key + "&external_source=imdb_id";
        return ImdbLookup.getJson(url, new HashMap<>());
    }
}
