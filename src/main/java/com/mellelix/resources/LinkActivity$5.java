package com.mellelix.resources;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellelix.co.config.PlayerUtils;
import com.mellelix.co.executor.PriorityTask;
import com.mellelix.co.executor.TaskPriority;
import com.mellelix.co.model.Cookie;
import com.mellelix.co.model.Link;
import com.mellelix.co.model.MediaDataOnePlayer;

/**
 * Background task that builds the playback data and hands the link to a player. All UI work is
 * posted with runOnUiThread.
 */
class LinkActivity$5 extends PriorityTask {
    final LinkActivity linkActivity;
    final Link link;
    final Cookie cookie;

    LinkActivity$5(final LinkActivity linkActivity, TaskPriority priority, final Link link, final Cookie cookie) {
        super(priority);
        this.linkActivity = linkActivity;
        this.link = link;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        super.run();
        String release = "";
        // Keeps the text before the first "-", e.g. the year of a YYYY-MM-DD date. A date without
        // "-" leaves the year empty.
        if (!TextUtils.isEmpty(linkActivity.releaseDate) && linkActivity.releaseDate.contains("-")) {
            release = linkActivity.releaseDate.split("-")[0];
        }
        // Falls back to the default package both when the preference is missing and when it is
        // stored empty.
        linkActivity.playerPackage = linkActivity.preferences.getString("pkg_player_new", "com.ae.video.bplayer");
        if (TextUtils.isEmpty(linkActivity.playerPackage)) linkActivity.playerPackage = "com.ae.video.bplayer";
        long timestamp = 0;
        // The resume position stays 0 without a database or with movieId 0. For a show, season and
        // episode must both be set.
        if (linkActivity.databaseHelper != null && linkActivity.movieId != 0) {
            // 0 is a movie, otherwise the position of the current episode is used
            if (linkActivity.mediaType == 0) {
                timestamp = linkActivity.databaseHelper.getRecentTimestamp(linkActivity.movieId);
            } else if (linkActivity.season != null && linkActivity.episode != null) {
                timestamp = linkActivity.databaseHelper.getRecentEpisodeTimestamp(linkActivity.movieId, linkActivity.season.getNumber(), linkActivity.episode.getEpisode_number());
            }
        }
        // Media data is built only when the chosen player package is installed. Otherwise the
        // no-player dialog is shown.
        if (PlayerUtils.isPackageInstalled(linkActivity.playerPackage, linkActivity)) {
            linkActivity.mediaData = new MediaDataOnePlayer();
            linkActivity.mediaData.setMovieId(String.valueOf(linkActivity.movieId));
            linkActivity.mediaData.setCurrentDuration(timestamp);
            linkActivity.mediaData.setUrlPlay(link.getUrl());
            linkActivity.mediaData.setLinks(linkActivity.links);
            linkActivity.mediaData.setName(linkActivity.movieName);
            linkActivity.mediaData.setYear(release);
            linkActivity.mediaData.setType(linkActivity.mediaType);
            // With no cookie, the media data's cookie is left unset.
            if (cookie != null) linkActivity.mediaData.setCookie(cookie.getCookie());
            if (linkActivity.episode != null) {
                linkActivity.mediaData.setCurrentEpisode(linkActivity.episode.getEpisode_number());
                linkActivity.mediaData.setEpisode_id(String.valueOf(linkActivity.episode.getId()));
            }
            if (linkActivity.episodes != null)
                linkActivity.mediaData.setCount_episode(linkActivity.episodes.size());
            if (linkActivity.season != null)
                linkActivity.mediaData.setCurrentSeason(linkActivity.season.getNumber());
            if (linkActivity.seasons != null)
                linkActivity.mediaData.setCount_season(linkActivity.seasons.size());
            linkActivity.mediaData.setCover(linkActivity.cover);
            linkActivity.mediaData.setReferer(link.getReferer());
            linkActivity.mediaData.setThumbnail(linkActivity.thumbnail);
            linkActivity.mediaData.setImdbId(linkActivity.imdbId);
            // Falls back to index 23 when no language index is saved.
            int indexLanguage = linkActivity.preferences.getInt("index_language", 23);
            linkActivity.mediaData.setIndexLanguage(indexLanguage);
            // The default package plays in-app from the object itself. Other packages get the data
            // through a file.
            if (linkActivity.playerPackage.equals("com.ae.video.bplayer")) {
                //default player app
                linkActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linkActivity.playBuiltIn(link, linkActivity.mediaData, cookie);
                    }
                });
            } else if(linkActivity.isExternalPlayerSupported()){
                //open external player by sending media object with file json
                PlayerUtils.writeFile("play.txt", new Gson().toJson(linkActivity.mediaData));
                // The file is written on this background thread before the launch is posted, so it
                // exists when the player starts.
                linkActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayerUtils.launchPlayer(linkActivity, linkActivity.playerPackage, "video/mp4", link.getUrl(), link.getReferer());
                    }
                });
            }else{
                // Installed but not supported as an external player: a message is shown and
                // nothing is launched.
                linkActivity.runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        linkActivity.showMessage(3);
                    }
                });
            }
        } else {
            linkActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    linkActivity.showNoPlayerDialog();
                }
            });

        }
    }
}
