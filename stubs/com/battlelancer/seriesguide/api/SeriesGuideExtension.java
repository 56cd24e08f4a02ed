// Stand-in for the SeriesGuide tracker app's extension API (com.battlelancer.seriesguide.api), which no
// registry serves: the host's request arrives as an intent, and actions go back to it as a broadcast.
package com.battlelancer.seriesguide.api;

import android.app.IntentService;
import android.content.Intent;

public abstract class SeriesGuideExtension extends IntentService {
    /** The action the host's request carries, and that the extension's intent filter names. */
    public static final String ACTION_REQUEST = "com.battlelancer.seriesguide.api.SeriesGuideExtension";
    /** The action of the broadcast that hands a published action back to the host. */
    public static final String ACTION_PUBLISH = "com.battlelancer.seriesguide.api.action.PUBLISH_ACTION";
    public static final String EXTRA_ENTITY_IDENTIFIER = "entity_identifier";
    public static final String EXTRA_EPISODE = "episode";
    public static final String EXTRA_MOVIE = "movie";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_VIEW_INTENT = "view_intent";

    public SeriesGuideExtension(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_REQUEST.equals(intent.getAction())) {
            return;
        }
        int identifier = intent.getIntExtra(EXTRA_ENTITY_IDENTIFIER, 0);
        if (intent.hasExtra(EXTRA_EPISODE)) {
            onRequest(identifier, Episode.fromBundle(intent.getBundleExtra(EXTRA_EPISODE)));
        } else if (intent.hasExtra(EXTRA_MOVIE)) {
            onRequest(identifier, Movie.fromBundle(intent.getBundleExtra(EXTRA_MOVIE)));
        }
    }

    protected void onRequest(int episodeIdentifier, Episode episode) {
    }

    protected void onRequest(int movieIdentifier, Movie movie) {
    }

    protected final void publishAction(Action action) {
        sendBroadcast(new Intent(ACTION_PUBLISH)
                .putExtra(EXTRA_TITLE, action.getTitle())
                .putExtra(EXTRA_ENTITY_IDENTIFIER, action.getEntityIdentifier())
                .putExtra(EXTRA_VIEW_INTENT, action.getViewIntent()));
    }
}
