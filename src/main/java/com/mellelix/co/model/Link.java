/*
 * Mutable bean filled by link sources and shown by LinkActivity: host, quality and infoTwo appear
 * in each list row, while url and referer drive play, download and cast.
 */
package com.mellelix.co.model;

/**
 * One playable link found for a film or an episode.
 */
public class Link {
    private String quality;
    /**
     * realSize, colorCode and colorTwo have setters only and no getter in this class.
     */
    private double realSize;
    /**
     * LinkActionListener overwrites url in place once a redirect resolves, so the same object
     * already in the activity's list changes too.
     */
    private String url;
    private String referer;
    private String host;
    private String infoTwo;
    private int colorCode;
    private int colorTwo;

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRealSize(double realSize) {
        this.realSize = realSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getInfoTwo() {
        return infoTwo;
    }

    public void setInfoTwo(String infoTwo) {
        this.infoTwo = infoTwo;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setColorTwo(int colorTwo) {
        this.colorTwo = colorTwo;
    }
}
