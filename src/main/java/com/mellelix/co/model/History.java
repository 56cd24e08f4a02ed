/*
 * Mutable bean for one history row; HistoryFragment reads its title, type and numbers to build
 * list labels.
 */
package com.mellelix.co.model;

/**
 * One watch history row: a film (type "0") or an episode with its season and episode numbers.
 */
public class History {
    /**
     * id and mFilmId have setters only; nothing in this class reads them back.
     */
    private int id;
    private long mFilmId;
    private String mTitle;
    /**
     * Type is a String compared with "0"; a null type counts as an episode in HistoryFragment.
     */
    private String mType;
    private int seasonNumber;
    private int episodeNumber;

    public void setId(int id) {
        this.id = id;
    }

    public void setmFilmId(long mFilmId) {
        this.mFilmId = mFilmId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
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
}
