package com.mellelix.co.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellelix.co.model.ProviderModel;

/**
 * Helpers for the link screen and the players it hands links to.
 */
public class PlayerUtils {

    /**
     * The provider's settings, stored as JSON in the app's settings under its name; null when none.
     */
    public static ProviderModel getProviderModel(AdConfig adConfig, String name) {
        String json = adConfig.getString(name, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, ProviderModel.class);
    }
}
