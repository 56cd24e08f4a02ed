// Stand-in for the SeriesGuide tracker app's extension API: an action an extension publishes for an
// episode or a movie.
package com.battlelancer.seriesguide.api;

import android.content.Intent;

/**
 * Holds a title, entity number and view intent, built only through Builder because the constructor
 * is private.
 */
public class Action {
    private final String title;
    private final int entityIdentifier;
    private final Intent viewIntent;

    private Action(String title, int entityIdentifier, Intent viewIntent) {
        this.title = title;
        this.entityIdentifier = entityIdentifier;
        this.viewIntent = viewIntent;
    }

    public String getTitle() {
        return title;
    }

    public int getEntityIdentifier() {
        return entityIdentifier;
    }

    public Intent getViewIntent() {
        return viewIntent;
    }

    public static class Builder {
        private final String title;
        private final int entityIdentifier;
        private Intent viewIntent;

        public Builder(String title, int entityIdentifier) {
            this.title = title;
            this.entityIdentifier = entityIdentifier;
        }

        public Builder viewIntent(Intent intent) {
            this.viewIntent = intent;
            return this;
        }

        public Action build() {
            return new Action(title, entityIdentifier, viewIntent);
        }
    }
}
