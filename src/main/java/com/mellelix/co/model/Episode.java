/*
 * Only the number is set by the constructor; id has no setter here, so getId returns 0.
 */
package com.mellelix.co.model;

/**
 * One episode of a show's season.
 */
public class Episode {
    private long id;
    private int episode_number;

    public Episode(int episode_number) {
        this.episode_number = episode_number;
    }

    public long getId() {
        return id;
    }

    public int getEpisode_number() {
        return episode_number;
    }
}
