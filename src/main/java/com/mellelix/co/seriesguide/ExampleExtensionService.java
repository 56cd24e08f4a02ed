/*
 * Answers SeriesGuide requests for episodes and movies: each onRequest overload stores the IMDb id
 * (plus season and episode for episodes) and calls lookupAndNotify, which runs
 * TmdbApi.findByImdbId on an I/O thread. Back on the main thread it takes the first movie or TV
 * match, builds an intent to SplashActivity carrying that id and the request data, and publishes
 * it as an action under the request identifier. A failed lookup or an empty match list publishes
 * nothing.
 */
package com.mellelix.co.seriesguide;

import android.content.Intent;

import com.battlelancer.seriesguide.api.Action;
import com.battlelancer.seriesguide.api.Episode;
import com.battlelancer.seriesguide.api.Movie;
import com.battlelancer.seriesguide.api.SeriesGuideExtension;
import com.mellelix.co.api.TmdbApi;
import com.mellelix.resources.SplashActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ExampleExtensionService extends SeriesGuideExtension {
	
	public static final String EXTENSION_NAME = "ExampleExtension";
	private String imdbId;
	private int seasonNumber;
	private int episodeNumber;
	
	public ExampleExtensionService() {
		super(EXTENSION_NAME);
	}
	
	/**
	 * type 0 reads "movie_results" and any other value reads "tv_results"; episodeTvdbId is
	 * whatever identifier onRequest received, for movies too, and becomes the action's identifier.
	 */
	private void lookupAndNotify(String imdbId, final int type, final int episodeTvdbId) {
		// The result arrives later, when another onRequest may already have overwritten the
		// fields, so the callback reads these copies and the imdbId parameter rather than the
		// field.
		final int seasonNumber = this.seasonNumber;
		final int episodeNumber = this.episodeNumber;
		TmdbApi.findByImdbId(getApplicationContext(), imdbId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<JsonElement>() {
					@Override
					public void accept(JsonElement jsonElement) throws Exception {
						if (type == 0) {
							JsonArray result = jsonElement.getAsJsonObject().get("movie_results").getAsJsonArray();
							// An empty array publishes nothing, and only the first match is used:
							// matches with ids 11 and 12 give aa1 = 11.
							if (result != null && result.size() > 0) {
								long id = result.get(0).getAsJsonObject().get("id").getAsLong();
								Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
								intent.putExtra("com.mellelix.co.commons.ac5", true);
								intent.putExtra("com.mellelix.co.commons.ab7", false);
								intent.putExtra("com.mellelix.co.commons.aa1", id);
								// aa3 repeats type: 0 here and 1 in the TV branch.
								intent.putExtra("com.mellelix.co.commons.aa3", 0);
								intent.putExtra("com.mellelix.co.commons.aa7", imdbId);
								// The intent is not started here; it is kept in the action and
								// launched only when that action is chosen.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);

								// publish the result
								publishAction(new Action.Builder("Watch on Filmplus", episodeTvdbId)
										.viewIntent(intent)
										.build());
							}
						} else {
							JsonArray result = jsonElement.getAsJsonObject().get("tv_results").getAsJsonArray();
							if (result != null && result.size() > 0) {
								long id = result.get(0).getAsJsonObject().get("id").getAsLong();
								Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
								intent.putExtra("com.mellelix.co.commons.ac5", true);
								intent.putExtra("com.mellelix.co.commons.ab7", false);
								intent.putExtra("com.mellelix.co.commons.aa1", id);
								intent.putExtra("com.mellelix.co.commons.aa3", 1);
								intent.putExtra("com.mellelix.co.commons.aa7", imdbId);
								// Only the TV intent carries season and episode.
								intent.putExtra("com.mellelix.co.commons.ac7", episodeNumber);
								intent.putExtra("com.mellelix.co.commons.ac6", seasonNumber);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);

								// publish the result
								publishAction(new Action.Builder("Watch on Filmplus", episodeTvdbId)
										.viewIntent(intent)
										.build());
							}
						}
					}
				}, new Consumer<Throwable>() {
					// Failures are dropped: no action is published, and nothing is logged or
					// retried.
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {

					}
				});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onRequest(int identifier, Episode episode) {
		// These fields must be set before the lookup, which copies them when it starts.
		imdbId = episode.getShowImdbId();
		seasonNumber = episode.getSeason();
		episodeNumber = episode.getNumber();
		lookupAndNotify(imdbId, 1, identifier);
	}
	
	@Override
	protected void onRequest(int identifier, Movie movieDetails) {
		// Only imdbId changes here; seasonNumber and episodeNumber keep values from any earlier
		// episode request, which the movie branch never reads.
		imdbId = movieDetails.getImdbId();
		lookupAndNotify(imdbId, 0, identifier);
	}

}
