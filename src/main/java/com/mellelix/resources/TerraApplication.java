/*
 * Application subclass that installs multidex before other classes load, publishes itself as a
 * static singleton, sets up StrictMode logging, vector drawables and ad registration, and passes
 * memory-pressure signals on to Glide.
 */
package com.mellelix.resources;

import android.content.Context;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.amazon.device.ads.AdRegistration;
import com.bumptech.glide.Glide;
import com.mellelix.co.config.AdConfig;

public class TerraApplication extends MultiDexApplication {
    /**
     * Assigned only in onCreate, so getInstance returns null until the application has been
     * created.
     */
    public static TerraApplication instance;
    public static boolean initialized;
    private String userAgent = "ua";
    
    public static TerraApplication getInstance() {
        return TerraApplication.instance;
    }
    
    @Override
    protected void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        // Placed in attachBaseContext because secondary dex files must be installed before any
        // class inside them is loaded.
        MultiDex.install(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        TerraApplication.instance = this;
        // With penaltyLog, detected VM policy violations are only written to the log and never
        // crash the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", this);
        AdRegistration.useGeoLocation(true);
        new AdConfig(this).putInt("count_exit_detail", 3);
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).onLowMemory();
    }
    
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    
    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }
}
