/*
 * Write-only bean: every field has a setter and none a getter, so in the shown code it is only
 * read by Gson, which serializes the private fields by their names; those field names are
 * therefore the JSON keys.
 */
package com.mellelix.co.model;

import java.util.ArrayList;

/**
 * What a player app gets to play one link: the link, the title, and where to resume. Sent as JSON.
 */
public class MediaDataOnePlayer {
    private String movieId;
    /**
     * Resume position from the database's recent timestamp; it stays 0 when nothing is saved or
     * movieId is 0.
     */
    private long currentDuration;
    private String urlPlay;
    /**
     * Receives the activity's live links list rather than a copy, so the JSON holds every link
     * found up to the moment it is serialized.
     */
    private ArrayList<Link> links;
    private String name;
    /**
     * year is a String: the release date's text before the first "-", or empty.
     */
    private String year;
    private int type;
    private String cookie;
    private int currentEpisode;
    /**
     * Underscored names are kept as they are, since renaming any field changes its JSON key.
     */
    private String episode_id;
    private int count_episode;
    private int currentSeason;
    private int count_season;
    private String cover;
    private String referer;
    private String thumbnail;
    private String imdbId;
    private int indexLanguage;

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setUrlPlay(String urlPlay) {
        this.urlPlay = urlPlay;
    }

    public void setLinks(ArrayList<Link> links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setCurrentEpisode(int currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public void setCount_episode(int count_episode) {
        this.count_episode = count_episode;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public void setCount_season(int count_season) {
        this.count_season = count_season;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public void setIndexLanguage(int indexLanguage) {
        this.indexLanguage = indexLanguage;
    }
}
