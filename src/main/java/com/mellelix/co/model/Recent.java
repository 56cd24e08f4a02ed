/*
 * Mutable bean for a resume point; season and episode only matter for a show and stay 0 for a film
 * unless set.
 */
package com.mellelix.co.model;

/**
 * A saved playback position: a film (type "0") or an episode of a show (any other type).
 */
public class Recent {
    /**
     * filmId is a long, matching LinkActivity's movieId.
     */
    private long filmId;
    /**
     * type is a String, unlike WatchList's int type, so compare it with equals("0"), not ==.
     */
    private String type;
    private int seasonNumber;
    private int episodeNumber;
    private long timestamp;

    public long getFilmId() {
        return filmId;
    }

    public void setFilmId(long filmId) {
        this.filmId = filmId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
