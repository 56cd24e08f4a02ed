// Stand-in for the Amazon ads SDK's AdRegistration (an ad service, not rebuilt): it keeps the values
// the app registers and does nothing else.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;
    private static boolean geoLocation;
    private final String appKey;
    private final Context context;

    private AdRegistration(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context;
    }

    public static AdRegistration getInstance(String appKey, Context context) {
        instance = new AdRegistration(appKey, context);
        return instance;
    }

    public static void useGeoLocation(boolean enabled) {
        geoLocation = enabled;
    }
}
