/*
 * Drives LinkActivity against a MockWebServer. The server serves a search home page, the Coco film
 * page, a redirect cookie pointing at a Fembed embed, and that embed's API with two files, so a
 * film search yields two links. The trampoline schedulers let the search finish inside setup.
 * startWith instead removes the home page so the search finds nothing, then adds one link with a
 * referer. until idles the main looper and polls for work finished on other threads.
 */
package com.mellelix.resources;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.mellelix.co.api.LocalServer;
import com.mellelix.co.database.TerraDatabaseHelper;
import com.mellelix.co.model.Link;
import com.mellelix.co.model.Recent;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Supplier;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
  /**
   * Prefix of the extra keys that LinkActivity reads.
   */
  static final String P = "com.mellelix.co.commons.";
  MockWebServer s;
  Map<String, MockResponse> pages = new HashMap<>();
  List<String> hits = new ArrayList<>();
  Context app = RuntimeEnvironment.getApplication();
  LinkActivity a;

  @Before
  public void up() throws Exception {
    RxJavaPlugins.setIoSchedulerHandler(x -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(x -> Schedulers.trampoline());
    s = LocalServer.start(pages, hits);
    String item = "<div class='xxx TPostMv'><a href='https://s.x/%s/coco/'><b class='Title'>Coco</b><b class='Year'>%s</b></a></div>";
    page("/", String.format(item, "pelicula", "Pelicula") + String.format(item, "serie", "Serie"));
    page("/pelicula/coco/", "<ul class='dropdown-menu'><li data-link='https://s.x/r'>A</li></ul>");
    pages.put("/r", new MockResponse().addHeader("Set-Cookie", "nofernu=https%3A%2F%2Ffembed.x%2Fv%2Fab; path=/"));
    page("/api/source/ab", "{'success':true,'data':[{'file':'http://f.x/1.mp4','label':'360p'},{'file':'http://f.x/2.mp4','label':'720p'}]}".replace('\'', '"'));
  }

  @After
  public void down() throws Exception {
    LocalServer.stop(s);
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  void page(String path, String body) {
    pages.put(path, new MockResponse().setBody(body));
  }

  void start(int type) {
    // Passes id 7, title Coco, the type, a release date, season 2 and episode 3.
    Intent i = new Intent(app, LinkActivity.class).putExtra(P + "aa1", 7L).putExtra(P + "aa2", "Coco").putExtra(P + "aa3", type)
        .putExtra(P + "aa4", "2017-10-27").putExtra(P + "ac6", 2).putExtra(P + "ac7", 3);
    a = Robolectric.buildActivity(LinkActivity.class, i).setup().get();
  }

  // a screen with one link and no search result
  void startWith(String url) {
    pages.remove("/");
    start(0);
    Link l = new Link();
    l.setUrl(url);
    l.setReferer("https://r.x/");
    a.addProviderLink(l);
    shadowOf(Looper.getMainLooper()).idle();
  }

  <T> T until(Supplier<T> f) throws Exception {
    // Tries up to 250 times at 20 ms each, about five seconds, and returns the first non-null
    // value.
    for (int n = 0; n < 250; n++) {
      shadowOf(Looper.getMainLooper()).idle();
      T t = f.get();
      if (t != null) return t;
      Thread.sleep(20);
    }
    throw new AssertionError("timed out");
  }

  Intent started() throws Exception {
    return until(() -> shadowOf(a).getNextStartedActivity());
  }

  // taps the first link row and picks an action of the dialog
  void act(int row) {
    // Taps the first link row, then the given row of its action dialog. These tests use 0 play, 1
    // download, 2 cast, 3 open, 4 share and 5 copy.
    a.lvLink.performItemClick(null, 0, 0);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
  }

  void click(View v) {
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  void install(String pkg, boolean video) throws Exception {
    PackageInfo p = new PackageInfo();
    p.packageName = pkg;
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    pm.installPackage(p);
    if (video) {
      ComponentName c = new ComponentName(pkg, pkg + ".A");
      pm.addActivityIfNotPresent(c);
      IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
      f.addDataType("video/*");
      pm.addIntentFilterForActivity(c, f);
    }
  }

  void player(String pkg) {
    // The pkg_player_new preference names the player the user chose.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pkg_player_new", pkg).commit();
  }

  @Test
  public void searchListsLinks() {
    start(0);
    // Two Fembed files give a count of 2. The subtitle shows the date's year, and a film has no
    // next button.
    assertEquals("2", a.tvCountLink.getText().toString());
    assertEquals(2, a.lvLink.getAdapter().getCount());
    assertEquals("2017", a.tvSubName.getText().toString());
    assertEquals(View.GONE, a.imgNext.getVisibility());
  }

  @Test
  public void playOpensDefaultPlayerWithResumePosition() throws Exception {
    // The default player is installed without a video filter and still receives the intent by
    // package name.
    install("com.ae.video.bplayer", false);
    TerraDatabaseHelper h = new TerraDatabaseHelper(app);
    Recent r = new Recent();
    r.setFilmId(7);
    r.setType("0");
    // The saved position 99 for film 7 must come back as currentDuration in media_data, and
    // playing also records history.
    r.setTimestamp(99);
    h.saveRecent(r);
    start(0);
    click(a.imgPlay);
    Intent i = started();
    assertEquals("com.ae.video.bplayer", i.getPackage());
    assertEquals("http://f.x/1.mp4", i.getDataString());
    assertTrue(i.getStringExtra("media_data").contains("\"currentDuration\":99"));
    assertTrue(h.hasHistory(7));
  }

  @Test
  public void noPlayerDialogInstallOpensPlayerLink() throws Exception {
    // With no player installed a dialog shows, and its positive button opens the player_new_link
    // address.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("player_new_link", "https://p.x/app").commit();
    startWith("https://v.x/1.mp4");
    act(0);
    AlertDialog d = until(() -> ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals("https://p.x/app", started().getDataString());
  }

  @Test
  public void otherPlayerGetsDataFileOrMessage() throws Exception {
    // A player with a video filter gets a video/mp4 intent, and a play.txt file with the title is
    // written to external storage. A player without the filter gets a toast instead.
    install("o.p", true);
    install("n.p", false);
    player("o.p");
    startWith("https://v.x/1.mp4");
    act(0);
    Intent i = started();
    assertEquals("o.p", i.getPackage());
    assertEquals("video/mp4", i.getType());
    assertTrue(new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "play.txt").toPath())).contains("\"name\":\"Coco\""));
    player("n.p");
    act(0);
    assertEquals("The chosen player can't play video", until(ShadowToast::getTextOfLatestToast));
  }

  @Test
  public void actionsDownloadCastOpenShareCopy() throws Exception {
    startWith("https://v.x/1.mp4");
    act(1);
    // The download request carries the link's referer as a header.
    DownloadManager.Request q = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
    assertTrue(shadowOf(q).getRequestHeaders().contains(Pair.create("Referer", "https://r.x/")));
    act(2);
    Intent i = started();
    assertEquals(SubtitleActivity.class.getName(), i.getComponent().getClassName());
    assertEquals("cast", i.getStringExtra(SubtitleActivity.EXTRA_ACTION));
    assertEquals("https://v.x/1.mp4", i.getStringExtra(SubtitleActivity.EXTRA_LINK_URL));
    act(3);
    assertEquals("https://v.x/1.mp4", started().getDataString());
    act(4);
    assertEquals("https://v.x/1.mp4", started().getStringExtra(Intent.EXTRA_TEXT));
    act(5);
    ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("https://v.x/1.mp4", cm.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void getVideoResolvedThroughRedirectOrFails() throws Exception {
    pages.put("/get_video", new MockResponse().setResponseCode(302).addHeader("Location", "https://cdn.x/v.mp4"));
    // A protocol-relative get_video link is resolved through the 302 Location before it is opened.
    startWith("//h.x/get_video?id=1");
    act(3);
    assertEquals("https://cdn.x/v.mp4", started().getDataString());
    assertTrue(hits.contains("/get_video"));
    a.links.get(0).setUrl("https://h.x/get_video?id=2");
    // Now the page answers 200 with an empty body and no redirect, which ends in the link_error
    // toast.
    page("/get_video", "");
    act(3);
    assertEquals(a.getString(com.liteapks.disneyplus.R.string.link_error), until(ShadowToast::getTextOfLatestToast));
  }

  @Test
  public void headerButtons() {
    // A show opens the season 2 episode 3 page. Play before any link exists gives a toast, and
    // next loads episode 4 and updates the subtitle.
    start(1);
    assertTrue(hits.contains("/episodio/coco-temporada-2-capitulo-3/"));
    click(a.imgPlay);
    assertEquals("No link found yet", ShadowToast.getTextOfLatestToast());
    click(a.imgNext);
    assertTrue(hits.contains("/episodio/coco-temporada-2-capitulo-4/"));
    assertEquals("Season 2 - Episode 4", a.tvSubName.getText().toString());
    // Stop hides the loading view, and back finishes the activity.
    click(a.imgStop);
    assertEquals(View.GONE, a.loading.getVisibility());
    click(a.imgBack);
    assertTrue(a.isFinishing());
  }
}
