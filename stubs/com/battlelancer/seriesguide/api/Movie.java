// Stand-in for the SeriesGuide tracker app's extension API: the movie the host asks about, filled from
// the host's request.
package com.battlelancer.seriesguide.api;

import android.os.Bundle;

public class Movie {
    private final String imdbId;

    public Movie(String imdbId) {
        this.imdbId = imdbId;
    }

    public static Movie fromBundle(Bundle bundle) {
        return new Movie(bundle.getString("imdbId"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("imdbId", imdbId);
        return bundle;
    }

    public String getImdbId() {
        return imdbId;
    }
}
