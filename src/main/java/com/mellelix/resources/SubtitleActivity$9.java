package com.mellelix.resources;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mellelix.co.listener.DownloadListener;
import com.mellelix.co.task.UnzipTask;
import com.liteapks.disneyplus.R;

/**
 * Download callback that, on success, chains into an unzip step and carries showProgress and
 * action through to it.
 */
class SubtitleActivity$9 implements DownloadListener {
    final SubtitleActivity subtitleActivity;
    final boolean showProgress;
    final String action;
    
    SubtitleActivity$9(final SubtitleActivity subtitleActivity, final boolean showProgress, final String action) {
        this.subtitleActivity = subtitleActivity;
        this.showProgress = showProgress;
        this.action = action;
    }
    
    @Override
    public void onDownloadSuccess(final String url) {
        Toast.makeText(this.subtitleActivity.getApplicationContext(), "Download sub success!", 0).show();
        this.subtitleActivity.unzipTask = new UnzipTask(new SubtitleActivity$9$1(this), this.subtitleActivity.getApplicationContext());
        // Runs on the shared thread pool instead of AsyncTask's serial queue. Arguments are the
        // downloaded path and the extraction folder, in that order.
        this.subtitleActivity.unzipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, "/storage/emulated/0/Download" });
    }
    
    @Override
    public void onDownloadStart() {
        // This dialog is created here and dismissed when the download fails or the unzip ends.
        if (this.showProgress) {
            (this.subtitleActivity.progressDialog = new ProgressDialog(this.subtitleActivity, R.style.ProgressDialog)).setMessage("Please wait unzip subtitles file");
            this.subtitleActivity.progressDialog.setIndeterminate(false);
            // An outside touch closes the dialog without stopping the download or unzip.
            this.subtitleActivity.progressDialog.setCanceledOnTouchOutside(true);
            this.subtitleActivity.progressDialog.show();
        }
    }
    
    @Override
    public void onDownloadError() {
        if (this.showProgress && this.subtitleActivity.progressDialog != null) {
            this.subtitleActivity.progressDialog.dismiss();
        }
        Toast.makeText(this.subtitleActivity.getApplicationContext(), "Download sub error!", 0).show();
    }
}
