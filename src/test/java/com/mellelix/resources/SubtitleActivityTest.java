/*
 * Runs SubtitleActivity under Robolectric against a fresh MockWebServer per test, started by
 * LocalServer in up and stopped in down. Each test queues canned responses, which the server hands
 * out in queue order: the search result first, then, once pick clicks a row, the subtitle file.
 * The activity gets id, action, season and episode extras. w then pumps the main looper until the
 * list fills, a file path is set or a toast appears, because the search and download finish
 * asynchronously.
 */
package com.mellelix.resources;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.liteapks.disneyplus.R;
import com.mellelix.co.api.LocalServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubtitleActivityTest {
    /**
     * Z offers only a ZipDownloadLink and P only a SubDownloadLink, so the two entries drive the
     * zip and plain download paths. SubFileName and LanguageName form the list label, e.g. "b.srt
     * (French)".
     */
    static final String Z = "{\"SubFileName\":\"a.srt\",\"LanguageName\":\"English\",\"ZipDownloadLink\":\"https://dl.x/z\"}",
            P = "{\"SubFileName\":\"b.srt\",\"LanguageName\":\"French\",\"SubDownloadLink\":\"https://dl.x/b\"}";
    MockWebServer s;

    @Before
    public void up() throws Exception {
        s = LocalServer.start();
    }

    @After
    public void down() throws Exception {
        LocalServer.stop(s);
    }

    /**
     * Queues the responses before building the activity, so they are waiting when setup() takes it
     * through resume and the search goes out. Season 0 gives the film search
     * "/search/imdbid-0944947". Season 1 with the fixed episode 2 gives
     * "/search/episode-2/imdbid-0944947/season-1".
     */
    SubtitleActivity start(int season, String act, MockResponse... rs) {
        for (MockResponse r : rs) s.enqueue(r);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubtitleActivity.class)
                .putExtra(SubtitleActivity.EXTRA_IMDB_ID, "tt0944947").putExtra(SubtitleActivity.EXTRA_ACTION, act)
                .putExtra(SubtitleActivity.EXTRA_SEASON, season).putExtra(SubtitleActivity.EXTRA_EPISODE, 2);
        return Robolectric.buildActivity(SubtitleActivity.class, i).setup().get();
    }

    /**
     * Uses season 0 and queues the search JSON ahead of the file response. It waits until the list
     * has a row, then clicks row 0 to start the download; callers wait for the outcome themselves.
     */
    SubtitleActivity pick(String act, String json, MockResponse file) throws Exception {
        SubtitleActivity a = start(0, act, r(json), file);
        ListView l = a.findViewById(R.id.lvSubtitle);
        w(() -> l.getAdapter().getCount() > 0);
        l.performItemClick(null, 0, 0);
        return a;
    }

    /**
     * Anything that is neither a Buffer nor a String fails the String cast with
     * ClassCastException.
     */
    static MockResponse r(Object b) {
        return b instanceof Buffer ? new MockResponse().setBody((Buffer) b) : new MockResponse().setBody((String) b);
    }

    /**
     * Try-with-resources closes the ZipOutputStream, which writes the central directory, so the
     * buffer holds a complete archive only after the block. The entry sits under "d/", yet the zip
     * test expects "/storage/emulated/0/Download/a.srt", so extraction drops the folder part.
     */
    static Buffer zip(String name) throws Exception {
        Buffer b = new Buffer();
        try (ZipOutputStream z = new ZipOutputStream(b.outputStream())) {
            z.putNextEntry(new ZipEntry("d/" + name));
            z.write("1\nhi".getBytes());
        }
        return b;
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round so results posted to the main thread get delivered. The final assertTrue fails the
     * test if the condition still doesn't hold.
     */
    static void w(BooleanSupplier c) throws Exception {
        for (int n = 0; n < 500 && !c.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(c.getAsBoolean());
    }

    static String read(String p) throws Exception {
        return new String(Files.readAllBytes(new File(p).toPath()));
    }

    /**
     * Null until some toast has been shown, which is why failedSearchShowsTheError checks for null
     * before calling contains.
     */
    static String t() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsEntriesOfTheEpisodeSearch() throws Exception {
        // commit() writes synchronously, so the user agent is stored before start() launches the
        // activity that sends it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("op_user_agent", "UA").commit();
        ListView l = start(1, "play", r("[" + Z + "," + P + "]")).findViewById(R.id.lvSubtitle);
        w(() -> l.getAdapter().getCount() == 2);
        assertEquals("b.srt (French)", l.getAdapter().getItem(1));
        okhttp3.mockwebserver.RecordedRequest q = s.takeRequest();
        // The "tt" prefix of "tt0944947" is gone from the path.
        assertEquals("/search/episode-2/imdbid-0944947/season-1", q.getPath());
        assertEquals("UA", q.getHeader("User-Agent"));
    }

    @Test
    public void zipEntryIsUnzippedIntoDownload() throws Exception {
        SubtitleActivity a = pick("play", "[" + Z + "]", r(zip("a.srt")));
        w(() -> a.subtitleUnzipUrl != null);
        assertEquals("/storage/emulated/0/Download/a.srt", a.subtitleUnzipUrl);
        assertEquals("1\nhi", read(a.subtitleUnzipUrl));
        // The file lands at an absolute path, so it is deleted to keep it from outliving the test.
        new File(a.subtitleUnzipUrl).delete();
    }

    @Test
    public void plainEntryIsSavedAndCastSaysNoDevice() throws Exception {
        // The plain entry's file body is "x". With the "cast" action the test expects the file to
        // be saved and then the no-device toast.
        SubtitleActivity a = pick("cast", "[" + P + "]", r("x"));
        w(() -> a.subtitleUnzipUrl != null);
        assertEquals("x", read(a.subtitleUnzipUrl));
        assertEquals(a.getString(R.string.no_cast_device), t());
    }

    @Test
    public void emptyFilmResultSaysNoneFound() throws Exception {
        SubtitleActivity a = start(0, "play", r("[]"));
        // An empty array gives the not-found toast, and season 0 means the film search path, with
        // no episode or season.
        w(() -> a.getString(R.string.subtitle_not_found).equals(t()));
        assertEquals("/search/imdbid-0944947", s.takeRequest().getPath());
    }

    @Test
    public void failedSearchShowsTheError() throws Exception {
        start(0, "play", new MockResponse().setResponseCode(500));
        // The error text must carry the HTTP status code of the failed search.
        w(() -> t() != null && t().contains("500"));
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        pick("play", "[" + Z + "]", new MockResponse().setResponseCode(404));
        // The search succeeds, but the queued file response is a 404.
        w(() -> "Download sub error!".equals(t()));
    }

    @Test
    public void zipWithoutSubtitleIsAnUnzipError() throws Exception {
        SubtitleActivity a = pick("play", "[" + Z + "]", r(zip("readme.txt")));
        // Waits for the unzip task to finish rather than for subtitleUnzipUrl, which stays null
        // when the archive holds no subtitle, so waiting on it would time out.
        w(() -> a.unzipTask != null && a.unzipTask.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(a.subtitleUnzipUrl);
        assertEquals("Unzip sub error", t());
        // The progress dialog must be dismissed on this failure path too.
        assertFalse(a.progressDialog.isShowing());
    }
}
