/*
 * Utilities for the link screen: reading a provider's stored JSON settings, checking whether a
 * player app is installed, dumping text to shared storage, and handing a URL to a chosen player
 * app through an ACTION_VIEW intent with a referer extra.
 */
package com.mellelix.co.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellelix.co.model.ProviderModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Helpers for the link screen and the players it hands links to.
 */
public class PlayerUtils {

    /**
     * The provider's settings, stored as JSON in the app's settings under its name; null when none.
     */
    public static ProviderModel getProviderModel(AdConfig adConfig, String name) {
        // A null default lets a missing key be told apart.
        String json = adConfig.getString(name, null);
        // Covers both a missing key and an empty string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON makes Gson throw here. The exception is not caught.
        return new Gson().fromJson(json, ProviderModel.class);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // Flags 0 only asks whether the package is known. NameNotFoundException means it is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Writes the text to a file of that name at the top of the device's shared storage.
     */
    public static void writeFile(String name, String text) {
        // Try-with-resources closes the writer even when write fails. Failures are only printed,
        // and the caller is not told.
        try (FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), name))) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void launchPlayer(Activity activity, String packageName, String mimeType, String url, String referer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only this package may handle the intent. If it is not installed, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(packageName);
        intent.setDataAndType(Uri.parse(url), mimeType);
        // The referer goes as a string extra named "referer" for the player to read.
        intent.putExtra("referer", referer);
        activity.startActivity(intent);
    }
}
