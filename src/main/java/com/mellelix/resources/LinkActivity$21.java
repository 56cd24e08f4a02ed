package com.mellelix.resources;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellelix.co.listener.LinkListener;
import com.mellelix.co.model.Link;
import com.mellelix.co.task.VideoUrlTask;
import com.liteapks.disneyplus.R;

/**
 * Runs one action once a link resolves: 0 play, 1 download, 2 cast, 3 open URL, 4 share, 6 copy
 * URL, 7 play in player. Any other code only sets the URL.
 */
class LinkActivity$21 implements LinkListener {
    final LinkActivity linkActivity;
    final Link link;
    final int action;

    LinkActivity$21(final LinkActivity linkActivity, final Link link, final int action) {
        this.linkActivity = linkActivity;
        this.link = link;
        this.action = action;
    }

    @Override
    public void timeout(int ep) {
        Toast.makeText(linkActivity.getApplicationContext (), R.string.link_error, Toast.LENGTH_SHORT).show();
        if (linkActivity.progressDialog != null && linkActivity.progressDialog.isShowing()) {
            linkActivity.progressDialog.dismiss();
        }
    }

    @Override
    public void onLinkFound(String link, int source, String ep, String language) {

    }

    @Override
    public void onLinkReady(String urlPlay, String sub) {
        // A null or empty urlPlay does nothing, and the dialog is left as it is.
        if (!TextUtils.isEmpty(urlPlay)) {
            if (urlPlay.startsWith("//")) {
                urlPlay = "https:" + urlPlay;
            }
            // Here the action runs later, from the task callback, once the resolved URL arrives.
            if (urlPlay.contains("get_video")) {
                // resolve the real video url first, then run the action
                linkActivity.videoUrlTask = new VideoUrlTask();
                linkActivity.videoUrlTask.setListener(new LinkListener() {
                    @Override
                    public void timeout(int source) {
                        // A timeout while resolving only shows a toast, and the action never runs.
                        Toast.makeText(linkActivity.getApplicationContext(), R.string.link_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLinkFound(String link, int source, String ep, String language) {

                    }

                    @Override
                    public void onLinkReady(String url, String sub) {
                        link.setUrl(url);
                        if (action == 0) {
                            linkActivity.playLink(link);
                        } else if (action == 1) {
                            linkActivity.downloadLink(link);
                        } else if (action == 2) {
                            linkActivity.castLink(link);
                        } else if (action == 3) {
                            linkActivity.openUrl(link.getUrl());
                        } else if (action == 4) {
                            linkActivity.shareLink(link);
                        }else if (action == 6){
                            linkActivity.copyUrl(link.getUrl());
                        } else if (action == 7) {
                            linkActivity.playInPlayer(link);
                        }
                    }
                });
                // Uses the thread pool so it does not queue behind other AsyncTasks on the serial
                // default executor.
                linkActivity.videoUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlPlay);
            } else {
                link.setUrl(urlPlay);
                if (action == 0) {
                    linkActivity.playLink(link);
                } else if (action == 1) {
                    linkActivity.downloadLink(link);
                } else if (action == 2) {
                    linkActivity.castLink(link);
                } else if (action == 3) {
                    linkActivity.openUrl(link.getUrl());
                } else if (action == 4) {
                    linkActivity.shareLink(link);
                }else if (action == 6){
                    linkActivity.copyUrl(link.getUrl());
                } else if (action == 7) {
                    linkActivity.playInPlayer(link);
                }
            }
            // This runs right after the task starts, so on the get_video path the dialog closes
            // before resolution ends.
            if (linkActivity.progressDialog != null && linkActivity.progressDialog.isShowing()) {
                linkActivity.progressDialog.dismiss();
            }
        }
    }
}
