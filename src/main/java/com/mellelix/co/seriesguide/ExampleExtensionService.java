package com.mellelix.co.seriesguide;

import android.content.Intent;

import com.mellelix.resources.SplashActivity;

import u2bd.u2bd.u2be.u2ca_2;
import u2bd.u2bd.u2be.u2cf;

public class ExampleExtensionService extends u2bd.u2bc.u2bb.u2bb.u2c8_2 {
	
	public static final String EXTENSION_NAME = "ExampleExtension";
	private String imdbId;
	private int seasonNumber;
	private int episodeNumber;
	
	public ExampleExtensionService() {
		super(EXTENSION_NAME);
	}
	
	/**
	 * A type of 0 reads movie results and any other value reads TV results. episodeTvdbId is the
	 * identifier handed to the callback, passed through unchanged.
	 */
	private void lookupAndNotify(String imdbId, final int type, final int episodeTvdbId) {
		com.mellelix.co.api.TmdbApi.findByImdbId(getApplicationContext(), imdbId)
				.ˑי(u2be.u2bb.u2bbu2c9.u2bc_2.ʾ())
				.ˊﹶ(u2be.u2bb.u1d4eu1d4e.u2be.u2bb_2.ʽ())
				.ˑˊ(new u2be.u2bb.ufe76ufe76.u2c8_2<u2cf>() {
					@Override
					public void ʼ(u2cf jsonElement) throws Exception {
						if (type == 0) {
							// Only the first match is used; a null or empty array builds no
							// intent.
							u2ca_2 result = jsonElement.ᐧ().ˎˎ("movie_results").ـ();
							if (result != null && result.size() > 0) {
								long id = result.ᵎᵎ(0).ᐧ().ˎˎ("id").ⁱ();
								Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
								intent.putExtra("com.mellelix.co.commons.ac5", true);
								intent.putExtra("com.mellelix.co.commons.ab7", false);
								intent.putExtra("com.mellelix.co.commons.aa1", id);
								intent.putExtra("com.mellelix.co.commons.aa3", 0);
								// Reads the field, not the lookup argument, so if another callback
								// stores a new id before this response arrives, the intent carries
								// that newer id.
								intent.putExtra("com.mellelix.co.commons.aa7", ExampleExtensionService.this.imdbId);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);

								// publish the result
								ʼʼ(new u2bd.u2bc.u2bb.u2bb.u2bb_2.u2bc_2("Watch on Filmplus", episodeTvdbId)
										.ʼ(intent)
										.ʻ());
							}
						} else {
							u2ca_2 result = jsonElement.ᐧ().ˎˎ("tv_results").ـ();
							if (result != null && result.size() > 0) {
								long id = result.ᵎᵎ(0).ᐧ().ˎˎ("id").ⁱ();
								Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
								intent.putExtra("com.mellelix.co.commons.ac5", true);
								intent.putExtra("com.mellelix.co.commons.ab7", false);
								intent.putExtra("com.mellelix.co.commons.aa1", id);
								intent.putExtra("com.mellelix.co.commons.aa3", 1);
								intent.putExtra("com.mellelix.co.commons.aa7", ExampleExtensionService.this.imdbId);
								// Only the TV intent carries season and episode, taken from fields
								// that ᐧᐧ sets before the lookup starts.
								intent.putExtra("com.mellelix.co.commons.ac7", episodeNumber);
								intent.putExtra("com.mellelix.co.commons.ac6", seasonNumber);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);

								// publish the result
								ʼʼ(new u2bd.u2bc.u2bb.u2bb.u2bb_2.u2bc_2("Watch on Filmplus", episodeTvdbId)
										.ʼ(intent)
										.ʻ());
							}
						}
					}
				}, new u2be.u2bb.ufe76ufe76.u2c8_2<Throwable>() {
					@Override
					public void ʼ(@u2be.u2bb.u1d62u1d62.u2c6_2 Throwable throwable) throws Exception {

					}
				});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void ᐧᐧ(int identifier, u2bd.u2bc.u2bb.u2bb.u2bd_2 episode) {
		// These fields must be set before the lookup, since the response handler reads them later.
		imdbId = episode.ᐧ();
		seasonNumber = episode.ـ();
		episodeNumber = episode.ˑ();
		lookupAndNotify(imdbId, 1, identifier);
	}
	
	@Override
	protected void ᴵᴵ(int identifier, u2bd.u2bc.u2bb.u2bb.u2bf_2 movieDetails) {
		imdbId = movieDetails.ˆ();
		lookupAndNotify(imdbId, 0, identifier);
	}

}
