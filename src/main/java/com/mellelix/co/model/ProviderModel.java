/*
 * Fields have getters only and no constructor sets them, so values arrive by reflection; a key
 * missing from the JSON leaves its field null.
 */
package com.mellelix.co.model;

/**
 * A link provider's settings, read from JSON with Gson: its API path, an extra request header
 * written "name:value", and the referer its links are played with.
 */
public class ProviderModel {
    private String path;
    private String header;
    private String referer;

    public String getPath() {
        return path;
    }

    public String getHeader() {
        return header;
    }

    public String getReferer() {
        return referer;
    }
}
