package com.mellelix.resources;

import android.text.TextUtils;
import android.widget.Toast;

import com.mellelix.co.listener.UnzipListener;

/**
 * Unzip callback for one subtitle download; it reads showProgress and action from the enclosing
 * download listener.
 */
class SubtitleActivity$9$1 implements UnzipListener {
    final SubtitleActivity$9 outer;
    
    SubtitleActivity$9$1(final SubtitleActivity$9 outer) {
        this.outer = outer;
    }
    
    @Override
    public void onUnzipStart() {
    }
    
    @Override
    public void onUnzipSuccess(final String urlSubUnzip) {
        // The dialog exists only when showProgress was set at download start.
        if (this.outer.subtitleActivity.progressDialog != null && this.outer.showProgress) {
            this.outer.subtitleActivity.progressDialog.dismiss();
        }
        if (!TextUtils.isEmpty(urlSubUnzip)) {
            this.outer.subtitleActivity.subtitleUnzipUrl = urlSubUnzip;
            // action must not be null here; only "cast" pushes the subtitle on straight away.
            if (this.outer.action.equals("cast")) {
                this.outer.subtitleActivity.castSubtitle();
            }
        }
        else {
            // An empty or null path is treated as a failed unzip.
            Toast.makeText(this.outer.subtitleActivity.getApplicationContext(), "Unzip sub error", 0).show();
        }
    }
    
    @Override
    public void onUnzipError() {
        // Reported like an empty path: the dialog closes and the error is shown.
        onUnzipSuccess(null);
    }
}
