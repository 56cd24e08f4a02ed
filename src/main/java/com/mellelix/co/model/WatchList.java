/*
 * Mutable bean for a bookmark; every field has a getter and setter and starts at 0 or null.
 */
package com.mellelix.co.model;

/**
 * One watch list entry (bookmark): a film or a show, with the season and episode it points at.
 */
public class WatchList {
    /**
     * The movie id is a String here while History and Recent store a long, so convert before
     * comparing.
     */
    private String mMovieId;
    private String mTitle;
    /**
     * Type is an int here, unlike the String type of History and Recent.
     */
    private int mType;
    private int mSeasonNumber;
    private int mEpisodeNumber;

    public String getmMovieId() {
        return mMovieId;
    }

    public void setmMovieId(String mMovieId) {
        this.mMovieId = mMovieId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getmSeasonNumber() {
        return mSeasonNumber;
    }

    public void setmSeasonNumber(int mSeasonNumber) {
        this.mSeasonNumber = mSeasonNumber;
    }

    public int getmEpisodeNumber() {
        return mEpisodeNumber;
    }

    public void setmEpisodeNumber(int mEpisodeNumber) {
        this.mEpisodeNumber = mEpisodeNumber;
    }
}
