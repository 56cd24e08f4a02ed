/*
 * Runs the provider against a MockWebServer that serves canned responses by path and records each
 * requested path in hits. The trampoline schedulers make searchMovie finish on the test thread, so
 * run can return the collected links at once. The home page lists a film and a show titled Coco,
 * and the film page offers two embed redirects, r1 and r2. Each test chooses where those redirects
 * point through a cookie and then serves the host pages the provider goes on to fetch.
 */
package com.mellelix.co.elasy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import com.mellelix.co.api.LocalServer;
import com.mellelix.co.model.Cookie;
import com.mellelix.co.movie.MediaInfo;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.*;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElasyProviderTest {
  MockWebServer server;
  Map<String, MockResponse> pages = new HashMap<>();
  List<String> hits = new ArrayList<>();
  Activity act;

  @Before
  public void setUp() throws Exception {
    // Io and main-thread work runs inline on the calling thread. tearDown resets the plugins so
    // later tests get normal schedulers.
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    server = LocalServer.start(pages, hits);
    page("/", item("Pelicula", "pelicula") + item("Serie", "serie"));
    page("/pelicula/coco/", "<ul class='dropdown-menu'><li data-link='https://s.x/r1'>A</li><li data-link='https://s.x/r2'>B</li></ul>");
    act = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void tearDown() throws Exception {
    LocalServer.stop(server);
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  /**
   * Builds one search-result card: the link goes to /dir/coco/ and the Year tag carries the type
   * label that tells a film from a show.
   */
  static String item(String type, String dir) {
    return "<div class='xxx TPostMv'><a href='https://s.x/" + dir + "/coco/'><b class='Title'>Coco</b><b class='Year'>" + type + "</b></a></div>";
  }

  /**
   * Wraps the url in an eval-packed player setup script, the kind of page the Upstream test serves
   * as its embed.
   */
  static String packed(String url) {
    return "<script>eval(function(p,a,c,k,e,d){return p}('0(\\'1\\').2({3:[{a:\"" + url
        + "\"}]})',36,11,'jwplayer|vplayer|setup|sources|||||||file'.split('|')))</script>";
  }

  void page(String path, String body) {
    pages.put(path, new MockResponse().setBody(body));
  }

  /**
   * The redirect response has no body, only a nofernu cookie holding the URL-encoded embed address
   * that the provider follows.
   */
  void embed(String path, String url) throws Exception {
    pages.put(path, new MockResponse().addHeader("Set-Cookie", "nofernu=" + URLEncoder.encode(url, "UTF-8") + "; path=/"));
  }

  /**
   * Each call builds a fresh provider for Coco, season 2 episode 3. Links are joined as host,
   * quality, url and referer with spaces, so an empty referer leaves a trailing space.
   */
  List<String> run(int type, Cookie cookie) {
    List<String> out = new ArrayList<>();
    ElasyProvider p = new ElasyProvider(new MediaInfo("Coco", type, 2, 3), new WeakReference<>(act));
    p.setCallback(l -> out.add(l.getHost() + " " + l.getQuality() + " " + l.getUrl() + " " + l.getReferer()));
    p.setUpstreamCookie(cookie);
    p.searchMovie();
    return out;
  }

  @Test
  public void filmLinksFromFembedAndUqload() throws Exception {
    embed("/r1", "https://fembed.x/v/ab");
    page("/api/source/ab", "{'success':true,'data':[{'file':'http://f.x/1.mp4','label':'360p'},{'file':'http://f.x/2.mp4','label':'720p'}]}".replace('\'', '"'));
    embed("/r2", "https://uqload.x/embed-u.html");
    page("/embed-u.html", "player.setup({sources: [\"https://u.x/v.mp4\"],");
    // Each labelled Fembed file becomes a link with that label as its quality and no referer.
    // Uqload gives one 720p link with a fixed referer.
    assertEquals(asList("Elasy - Fembed 360p http://f.x/1.mp4 ", "Elasy - Fembed 720p http://f.x/2.mp4 ",
        "Elasy - Upload 720p https://u.x/v.mp4 https://uqload.com/"), run(0, null));
  }

  @Test
  public void showOpensEpisodePageAndUnmatchedSearchLoadsNothing() {
    // A show goes from the search straight to the episode page built from the title, season 2 and
    // episode 3.
    run(1, null);
    assertEquals(asList("/", "/episodio/coco-temporada-2-capitulo-3/"), hits);
    hits.clear();
    // Renaming the film card to "Coco 2" leaves no exact title match, so only the home page is
    // requested.
    page("/", item("Pelicula", "pelicula").replace(">Coco<", ">Coco 2<") + item("Serie", "serie"));
    run(0, null);
    assertEquals(asList("/"), hits);
  }

  @Test
  public void upstreamNeedsCookieThenGivesSourceOrVariants() throws Exception {
    embed("/r1", "https://upstream.x/embed-s.html");
    page("/embed-s.html", packed("/hls/v.mp4"));
    // Without an upstream cookie the provider yields nothing and never fetches the embed page.
    assertEquals(asList(), run(0, null));
    assertEquals(false, hits.contains("/embed-s.html"));
    String h = "Elasy - Upstream 720p ";
    // A source that is only a path gets the CDN host put in front of it.
    assertEquals(asList(h + "https://s95.upstreamcdn.co/hls/v.mp4 https://uppstream.to/"), run(0, new Cookie("k=v")));
    page("/embed-s.html", packed("https://up.x/hls/master.m3u8"));
    // A master playlist gives one link per variant, each resolved against the master playlist's
    // directory.
    page("/hls/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nindex-v1-a1.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2\nindex-v2-a1.m3u8\n");
    assertEquals(asList(h + "https://up.x/hls/index-v1-a1.m3u8 https://uppstream.to/",
        h + "https://up.x/hls/index-v2-a1.m3u8 https://uppstream.to/"), run(0, new Cookie("k=v")));
  }

  @Test
  public void streamtapeRedirectBecomesLink() throws Exception {
    embed("/r1", "https://streamtape.x/e/st");
    // The script joins pieces into the robot link: 'xyzeo?id=7' minus its first character, then
    // two more, gives "eo?id=7", which makes //streamtape.x/get_video?id=7. The 302 Location
    // becomes the link.
    page("/e/st", "<script>document.getElementById('robotlink').innerHTML = '//streamtape.x/get_vid'+ ('xyzeo?id=7').substring(1).substring(2);</script>");
    pages.put("/get_video", new MockResponse().setResponseCode(302).addHeader("Location", "https://cdn.x/v.mp4"));
    assertEquals(asList("Elasy - Streamtape 720p https://cdn.x/v.mp4 https://streamtape.com/"), run(0, null));
  }

  @Test
  public void sbJsonFileAndBackupGiveVariantLinks() throws Exception {
    // The sbplay preference supplies the s48 path prefix, a header and the referer that the links
    // carry.
    PreferenceManager.getDefaultSharedPreferences(act).edit()
        .putString("sbplay", "{'path':'s48','header':'watchsb:sbstream','referer':'https://sb.x/'}").commit();
    embed("/r1", "https://watchsb.x/e/ab1.html?caption=c");
    // The JSON page lies under /s48/ followed by the uppercase hex of the bytes of a string that
    // holds the embed id ab1.
    page("/s48/" + String.format("%X", new BigInteger(1, "||ab1||||streamsb".getBytes())) + "/",
        "{'stream_data':{'file':'https://sb.x/m1.m3u8','backup':'https://sb.x/m2.m3u8'}}".replace('\'', '"'));
    page("/m1.m3u8", "#EXTM3U\nhttps://sb.x/hls/index-v1.m3u8\n");
    page("/m2.m3u8", "#EXTM3U\nhttps://sb.x/hls/index-v2.m3u8\n");
    // The file and backup playlists each give their variant link, labelled main and backup.
    assertEquals(asList("Elasy - Sbp main 720p https://sb.x/hls/index-v1.m3u8 https://sb.x/",
        "Elasy - Sbp backup 720p https://sb.x/hls/index-v2.m3u8 https://sb.x/"), run(0, null));
  }
}
