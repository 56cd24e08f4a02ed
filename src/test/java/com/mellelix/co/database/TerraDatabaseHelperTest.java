/*
 * Checks the keying rules of the helper's favorites, history, recent and watch-list tables by
 * making inserts collide and then reading back counts and fields. The static builders fill only
 * the fields each test needs. JUnit makes a new test instance per method, so each test opens its
 * own helper on the Robolectric application.
 */
package com.mellelix.co.database;

import static org.junit.Assert.*;

import com.mellelix.co.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TerraDatabaseHelperTest {
    TerraDatabaseHelper h = new TerraDatabaseHelper(RuntimeEnvironment.getApplication());

    static Favorites fav(long id, int type, String name) {
        Favorites f = new Favorites();
        f.setTmdbId(id);
        f.setType(type);
        f.setName(name);
        f.setTimeSave(1700000000000L);
        return f;
    }

    static Recent rec(long id, String type, int s, int e, long ts) {
        Recent r = new Recent();
        r.setFilmId(id);
        r.setType(type);
        r.setSeasonNumber(s);
        r.setEpisodeNumber(e);
        r.setTimestamp(ts);
        return r;
    }

    static WatchList wl(String id, int type, int s, int e) {
        WatchList w = new WatchList();
        w.setmMovieId(id);
        w.setmType(type);
        w.setmSeasonNumber(s);
        w.setmEpisodeNumber(e);
        return w;
    }

    @Test
    public void favoritesKeyedByIdAndType() {
        // Favorites are keyed by id and type: (1,0), (1,1), (2,0) and (2,0) give three rows, two
        // of them type 0.
        h.addFavorite(fav(1, 0, "A"));
        h.addFavorite(fav(1, 1, "B"));
        h.addFavorite(fav(2, 0, "C"));
        h.addFavorite(fav(2, 0, "D"));
        assertEquals(3, h.getAllFavorites().size());
        assertEquals(2, h.getFavoritesByType(0).size());
        assertEquals(1700000000000L, h.getFavoritesByType(1).get(0).getTimeSave());
        // Only (2,0) is left in type 0 after this removal, and it is still named C, so the second
        // add for that key kept the first row's name.
        h.removeFavorite(1, 0);
        assertFalse(h.isFavorite(1, 0));
        assertTrue(h.isFavorite(1, 1));
        assertEquals("C", h.getFavoritesByType(0).get(0).getName());
    }

    @Test
    public void historyKeepsFirstTitleAndEpisodeBlocksMovieRow() {
        // A repeated film id keeps "Film". The two episodes of show 20 are separate rows, and a
        // film-style add for 20 after them adds nothing, so there are three rows in all.
        h.addHistory(10, "Film");
        h.addHistory(10, "Other");
        h.addHistoryEpisode(20, "Show", "1", 1, 2);
        h.addHistoryEpisode(20, "Show", "1", 1, 3);
        h.addHistory(20, "Show");
        assertEquals(3, h.getAllHistory().size());
        assertEquals("Film", h.getAllHistory().get(0).getmTitle());
        assertTrue(h.hasHistoryEpisode(20, 1, 2));
        h.removeHistoryEpisode(20, 1, 2);
        assertFalse(h.hasHistoryEpisode(20, 1, 2));
        // The show still counts as watched because its episode 3 row remains after episode 2 is
        // removed.
        assertTrue(h.hasHistory(20));
        h.removeHistory(10);
        assertFalse(h.hasHistory(10));
    }

    @Test
    public void recentSaveReplacesPosition() {
        // Saving the same id, type, season and episode again replaces the timestamp: 100 becomes
        // 200 and 300 becomes 400. Episode 3 of film 7 is a third row.
        h.saveRecent(rec(5, "0", 0, 0, 100));
        h.saveRecent(rec(5, "0", 0, 0, 200));
        h.saveRecent(rec(7, "1", 1, 2, 300));
        h.saveRecent(rec(7, "1", 1, 2, 400));
        h.saveRecent(rec(7, "1", 1, 3, 50));
        assertEquals(200, h.getRecentTimestamp(5));
        assertEquals(400, h.getRecentEpisodeTimestamp(7, 1, 2));
        // An id with no row gives 0 rather than failing.
        assertEquals(0, h.getRecentTimestamp(99));
        assertEquals(3, h.getAllRecent().size());
        assertEquals(2, h.getRecentByType("1").size());
        assertEquals(200, h.getRecent(5).getTimestamp());
        // getRecent finds nothing for id 7, whose rows all carry an episode. getRecentById returns
        // the episode-3 row, saved last but with the lowest timestamp, so that pick is not by
        // timestamp.
        assertNull(h.getRecent(7));
        assertEquals(3, h.getRecentById(7).getEpisodeNumber());
        assertTrue(h.hasRecentEpisode(7, 1, 3));
        h.removeRecent(5, "0");
        assertFalse(h.hasRecent(5));
    }

    @Test
    public void watchListAddsOnceAndUpdatesByMovieId() {
        // The second addWatchListIfAbsent for "2" adds nothing. addWatchListEntry for "2" moves
        // the existing row to season 2 episode 5 instead of adding one, and "3" is new, which
        // makes three rows.
        h.insertWatchList(wl("1", 0, 0, 0));
        h.addWatchListIfAbsent(wl("2", 1, 1, 1), 1);
        h.addWatchListIfAbsent(wl("2", 1, 1, 1), 1);
        h.addWatchListEntry(wl("2", 1, 2, 5), 1);
        h.addWatchListEntry(wl("3", 1, 1, 1), 1);
        assertEquals(3, h.getAllWatchList().size());
        assertTrue(h.isInWatchListEpisode("2", 2, 5));
        assertFalse(h.hasWatchListSeason("2", 1));
        // The update is matched by movie id "3" and moves that row to season 4.
        h.updateWatchList(wl("3", 1, 4, 1));
        assertTrue(h.hasWatchListSeason("3", 4));
        // A bookmark check needs both the id and the type to match.
        assertTrue(h.hasBookmark("1", 0));
        assertFalse(h.hasBookmark("1", 1));
        assertEquals(2, h.getWatchListByType(1).size());
        h.removeWatchList("2", 1);
        assertFalse(h.isInWatchList("2"));
        assertTrue(h.isInWatchList("1"));
    }

    @Test
    public void upgradeEmptiesTables() {
        h.addFavorite(fav(1, 0, "A"));
        h.addHistory(1, "A");
        h.saveRecent(rec(1, "0", 0, 0, 1));
        h.insertWatchList(wl("1", 0, 0, 0));
        // Upgrading from version 6 to 7 leaves all four tables empty.
        h.onUpgrade(h.getWritableDatabase(), 6, 7);
        assertEquals(0, h.getAllFavorites().size() + h.getAllHistory().size()
                + h.getAllRecent().size() + h.getAllWatchList().size());
    }
}
