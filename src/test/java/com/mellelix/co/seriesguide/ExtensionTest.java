/*
 * Drives the SeriesGuide extension service with a MockWebServer in place of the TMDB find lookup,
 * then reads the application's sent broadcasts to see which actions were published. request
 * enqueues one answer, delivers a request intent for entity 42 with an episode or movie bundle,
 * checks that the lookup used imdb id tt1, and waits for one broadcast. published has to poll
 * because the answer arrives off the main thread. One test follows the published view intent into
 * SplashActivity to check that it forwards to LinkActivity.
 */
package com.mellelix.co.seriesguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.battlelancer.seriesguide.api.Episode;
import com.battlelancer.seriesguide.api.Movie;
import com.battlelancer.seriesguide.api.SeriesGuideExtension;
import com.mellelix.co.api.LocalServer;
import com.mellelix.co.config.AppPrefKeys;
import com.mellelix.resources.LinkActivity;
import com.mellelix.resources.SplashActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
    }

    /**
     * The same request path serves both episodes and movies; the extra name and bundle decide
     * which kind the service sees.
     */
    private List<Intent> request(String json, String extra, android.os.Bundle entity) throws Exception {
        server.enqueue(new MockResponse().setBody(json));
        Robolectric.buildIntentService(ExampleExtensionService.class, new Intent(SeriesGuideExtension.ACTION_REQUEST)
                .putExtra(SeriesGuideExtension.EXTRA_ENTITY_IDENTIFIER, 42).putExtra(extra, entity)).create().handleIntent();
        assertTrue(server.takeRequest().getPath().startsWith("/3/find/tt1?"));
        return published(1);
    }

    private static List<Intent> published(int count) throws InterruptedException {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Polls up to 100 times at 20 ms each, about two seconds, idling the main looper each
        // time. It returns whatever was sent even if fewer than count, so callers assert the size
        // themselves.
        for (int i = 0; i < 100 && sent.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sent;
    }

    @Test
    public void overlappingRequestsEachPublishTheirOwnEpisode() throws Exception {
        CountDownLatch both = new CountDownLatch(2);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Neither answer goes out before both requests are in.
                both.countDown();
                // A timed await returns after 5 s even if the other request never comes, so a lone
                // request is not held forever.
                both.await(5, TimeUnit.SECONDS);
                // The answered id depends on which imdb id the path carries: 1 for tt7770001 and 2
                // for any other. That lets each published action be matched back to its request.
                return new MockResponse().setBody("{\"tv_results\":[{\"id\":" + (request.getPath().contains("tt7770001") ? 1 : 2) + "}]}");
            }
        });
        ExampleExtensionService service = Robolectric.buildIntentService(ExampleExtensionService.class).create().get();
        service.onRequest(1, new Episode("tt7770001", 4, 2));
        service.onRequest(2, new Episode("tt7770002", 1, 7));
        List<Intent> sent = published(2);
        assertEquals(2, sent.size());
        // Broadcasts may arrive in either order, so each one is matched by its entity identifier.
        for (Intent action : sent) {
            boolean first = action.getIntExtra(SeriesGuideExtension.EXTRA_ENTITY_IDENTIFIER, 0) == 1;
            Intent view = action.getParcelableExtra(SeriesGuideExtension.EXTRA_VIEW_INTENT);
            // The view intent must carry the found id, the imdb id, the season and the episode of
            // its own request, not of the other one.
            assertEquals(first ? 1 : 2, view.getLongExtra("com.mellelix.co.commons.aa1", 0));
            assertEquals(first ? "tt7770001" : "tt7770002", view.getStringExtra("com.mellelix.co.commons.aa7"));
            assertEquals(first ? 4 : 1, view.getIntExtra("com.mellelix.co.commons.ac6", 0));
            assertEquals(first ? 2 : 7, view.getIntExtra("com.mellelix.co.commons.ac7", 0));
        }
    }

    @Test
    public void episodeRequestPublishesWatchActionForTheShow() throws Exception {
        List<Intent> sent = request("{\"tv_results\":[{\"id\":77}]}", SeriesGuideExtension.EXTRA_EPISODE, new Episode("tt1", 2, 5).toBundle());
        assertEquals(1, sent.size());
        assertEquals("Watch on Filmplus", sent.get(0).getStringExtra(SeriesGuideExtension.EXTRA_TITLE));
        assertEquals(42, sent.get(0).getIntExtra(SeriesGuideExtension.EXTRA_ENTITY_IDENTIFIER, 0));
        Intent view = sent.get(0).getParcelableExtra(SeriesGuideExtension.EXTRA_VIEW_INTENT);
        assertEquals(SplashActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(77, view.getLongExtra("com.mellelix.co.commons.aa1", 0));
        // Type 1 marks a show. The movie test below expects 0.
        assertEquals(1, view.getIntExtra("com.mellelix.co.commons.aa3", -1));
        assertEquals(2, view.getIntExtra("com.mellelix.co.commons.ac6", 0));
        assertEquals(5, view.getIntExtra("com.mellelix.co.commons.ac7", 0));
        // This second answer serves SplashActivity's own lookup, which supplies the name and
        // poster path that LinkActivity receives.
        server.enqueue(new MockResponse().setBody("{\"tv_results\":[{\"id\":77,\"name\":\"Show\",\"poster_path\":\"/p.jpg\"}]}"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        Intent next = null;
        // Polls the same way as published, until the splash screen starts its next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Show", next.getStringExtra(LinkActivity.EXTRA_TITLE));
        assertEquals(77, next.getLongExtra(LinkActivity.EXTRA_MOVIE_ID, 0));
        assertEquals(5, next.getIntExtra(LinkActivity.EXTRA_EPISODE, 0));
        // The expected thumbnail is the W342 constant followed by "p.jpg", which is the poster
        // path without its leading slash.
        assertEquals(AppPrefKeys.TMDB_IMAGE_W342_URL + "p.jpg", next.getStringExtra(LinkActivity.EXTRA_THUMBNAIL));
    }

    @Test
    public void movieRequestCarriesTypeZeroAndNoSeason() throws Exception {
        Intent view = request("{\"movie_results\":[{\"id\":9}]}", SeriesGuideExtension.EXTRA_MOVIE, new Movie("tt1").toBundle())
                .get(0).getParcelableExtra(SeriesGuideExtension.EXTRA_VIEW_INTENT);
        assertEquals(9, view.getLongExtra("com.mellelix.co.commons.aa1", 0));
        assertEquals(0, view.getIntExtra("com.mellelix.co.commons.aa3", -1));
        // A movie action has no season extra at all.
        assertFalse(view.hasExtra("com.mellelix.co.commons.ac6"));
    }

    @Test
    public void noResultPublishesNothing() throws Exception {
        // An empty result list leads to no broadcast, even after the full polling wait.
        assertTrue(request("{\"movie_results\":[]}", SeriesGuideExtension.EXTRA_MOVIE, new Movie("tt1").toBundle()).isEmpty());
    }
}
