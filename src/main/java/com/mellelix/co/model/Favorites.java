/*
 * Plain mutable bean whose fields stay at Java defaults, 0 or null, until their setters run.
 */
package com.mellelix.co.model;

/**
 * One saved favourite, keyed by TMDB id plus type.
 */
public class Favorites {
    /**
     * id has a setter but no getter, so it can be written but never read back through this class.
     */
    private int id;
    private long tmdbId;
    private long tvdbId;
    private String imdbId;
    private String name;
    private int type;
    private int year;
    private String posterUrl;
    private long timeSave;

    public void setId(int id) {
        this.id = id;
    }

    public long getTmdbId() {
        return tmdbId;
    }

    public void setTmdbId(long tmdbId) {
        this.tmdbId = tmdbId;
    }

    public long getTvdbId() {
        return tvdbId;
    }

    public void setTvdbId(long tvdbId) {
        this.tvdbId = tvdbId;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Returns the value stored by setPosterUrl; the getter's name differs from the setter's, so
     * search for both when renaming.
     */
    public String getPosterOrigin() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public long getTimeSave() {
        return timeSave;
    }

    public void setTimeSave(long timeSave) {
        this.timeSave = timeSave;
    }
}
