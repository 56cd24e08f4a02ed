/*
 * Immutable query handed to ElasyProvider; LinkActivity fills season and episode with 0 for a
 * film, so only a show carries real numbers.
 */
package com.mellelix.co.movie;

/**
 * The film or episode that links are searched for: type 0 is a film, 1 a show.
 */
public class MediaInfo {
    /**
     * title is null when the launching intent lacks the title extra.
     */
    private final String title;
    private final int type;
    private final int season;
    private final int episode;

    public MediaInfo(String title, int type, int season, int episode) {
        this.title = title;
        this.type = type;
        this.season = season;
        this.episode = episode;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getSeason() {
        return season;
    }

    public int getEpisode() {
        return episode;
    }
}
