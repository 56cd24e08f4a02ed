/*
 * Reads and writes app settings in the default shared preferences. Every instance opens the same
 * preference file, so values written through one instance are read through any other.
 */
package com.mellelix.co.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default shared preferences.
 */
public class AdConfig {
    private final SharedPreferences preferences;

    public AdConfig(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putInt(String key, int value) {
        // apply() updates memory at once, so a later get sees the value, and writes to disk in the
        // background without reporting failure.
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent. A stored value of another type makes
        // SharedPreferences throw.
        return preferences.getString(key, defaultValue);
    }
}
