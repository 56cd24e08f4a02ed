// Stand-in for the SeriesGuide tracker app's extension API: the episode the host asks about, filled
// from the host's request.
package com.battlelancer.seriesguide.api;

import android.os.Bundle;

/**
 * Holds a show IMDb id, season and episode number, copied to and from a Bundle; missing keys read
 * back as null or 0.
 */
public class Episode {
    private final String showImdbId;
    private final int season;
    private final int number;

    public Episode(String showImdbId, int season, int number) {
        this.showImdbId = showImdbId;
        this.season = season;
        this.number = number;
    }

    public static Episode fromBundle(Bundle bundle) {
        return new Episode(bundle.getString("showImdbId"), bundle.getInt("season"), bundle.getInt("number"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("showImdbId", showImdbId);
        bundle.putInt("season", season);
        bundle.putInt("number", number);
        return bundle;
    }

    public String getShowImdbId() {
        return showImdbId;
    }

    public int getSeason() {
        return season;
    }

    public int getNumber() {
        return number;
    }
}
