/*
 * Opens the app's SQLite database through SQLiteOpenHelper and offers one method per favorites,
 * history, recent and watch-list action. onCreate builds the four tables on a fresh database, and
 * onUpgrade drops old tables and rebuilds them. Each public method gets a database from the helper
 * and hands the SQL to the matching table class, and most close the database before returning.
 * Several read methods wrap the call in a transaction that ends without being marked successful,
 * which leaves stored data as it was because they only read.
 */
package com.mellelix.co.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellelix.co.model.Favorites;
import com.mellelix.co.model.History;
import com.mellelix.co.model.Recent;
import com.mellelix.co.model.WatchList;

import java.util.ArrayList;

public class TerraDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade the next time an existing database
     * is opened, and that discards stored favorites and history.
     */
    public static final int DATABASE_VERSION = 6;
    public static final String DATABASE_NAME = "TerraDatabase";
    private  SQLiteDatabase database;



    /**
     * Uses the fixed name and version, so every instance built this way opens the same database
     * file.
     */
    public TerraDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Lets the caller choose the file name, cursor factory and version instead of the defaults.
     */
    public TerraDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created. Each createTable
     * runs a plain CREATE TABLE, so none of these tables may already exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        WatchListTable.createTable(db);
        RecentTable.createTable(db);
        HistoryTable.createTable(db);
        FavoritesTable.createTable(db);
    }

    /**
     * Drops tables instead of migrating them: each listed table is removed, then onCreate builds
     * the schema again. history_table and collection_table must be dropped first because their
     * createTable statements fail on an existing table. A database at an older version loses all
     * stored favorites and history the first time it is opened.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS trakt_bookmark");
        db.execSQL("DROP TABLE IF EXISTS table_recent_filmplus");
        db.execSQL("DROP TABLE IF EXISTS history_table");
        db.execSQL("DROP TABLE IF EXISTS collection_table");
        onCreate(db);
    }

    /**
     * Picks the insert by the type string: exactly "0" goes to insertMovie and any other value to
     * insertEpisode. A null type throws NullPointerException before any insert runs.
     */
    public void saveRecent(Recent recent) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (recent.getType().equals("0")) {
           RecentTable.insertMovie(recent, db);
        } else {
            RecentTable.insertEpisode(recent, db);
        }
        db.close(); // Closing database connection
    }
    /**
     * A locked database is caught and reported as not favorite instead of failing. Any other
     * SQLite error still propagates.
     */
    public boolean isFavorite(long id,int type) {
        boolean result;
try{
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
         result= FavoritesTable.exists(id, type, db);
        db.endTransaction();
        db.close();
    }
    catch (SQLiteDatabaseLockedException e){
            result = false;
    }
        return result;
    }

    /**
     * Returns true for any history row with this film id, episode rows included, because
     * HistoryTable.exists does not filter on season or episode.
     */
    public boolean hasHistory(long filmId) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        boolean result = HistoryTable.exists(filmId, db);
        db.endTransaction();
        db.close();
        return result;
    }


    public boolean hasHistoryEpisode(long filmId, int seasonNumber, int episodeNumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        boolean result = HistoryTable.existsEpisode(filmId, seasonNumber, episodeNumber, db);
        db.endTransaction();
        db.close();
        return result;
    }

    public boolean hasRecent(long filmId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return RecentTable.exists(filmId, db);
    }

    public boolean hasRecentEpisode(long filmId, int seasonNumber, int episodeNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        return RecentTable.existsEpisode(filmId, seasonNumber, episodeNumber, db);
    }

    /**
     * Any exception from the lookup is printed and the method returns false. The finally block
     * always ends the transaction, which is marked successful only when the lookup finished.
     */
    public boolean hasBookmark(String filmId, int type) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean result=false;
        try {
            db.beginTransaction();
            result = WatchListTable.existsByType(filmId, type, db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
        return result;
    }
    public void addWatchListEntry(WatchList watchList, int type) {
        SQLiteDatabase db = this.getWritableDatabase();
        WatchListTable.save(watchList, db);
    }

    public long getRecentTimestamp(long filmId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return RecentTable.getTimestamp(filmId, db);
    }


    /**
     * Does nothing when a favorite with the same TMDB id and type already exists, because
     * FavoritesTable.insert checks first.
     */
    public void addFavorite(Favorites favorite) {
        SQLiteDatabase db = this.getWritableDatabase();
        FavoritesTable.insert(favorite, db);
        db.close();
    }



    public long getRecentEpisodeTimestamp(long filmId, int seasonNumber, int episodeNumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        return RecentTable.getEpisodeTimestamp(filmId, seasonNumber, episodeNumber, db);
    }

    /**
     * Skipped when any history row for the film already exists, whether film-level or episode.
     */
    public void addHistory(long filmId, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        HistoryTable.insert(filmId, title, db);
        db.close(); // Closing database connection
    }

    /**
     * Passes title and type to insertEpisode in its type-then-title order. Swapping them here
     * would store the title in the type column.
     */
    public void addHistoryEpisode(long filmId, String title, String type, int seasonNumber, int episodeNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        HistoryTable.insertEpisode(filmId, type, title, seasonNumber, episodeNumber, db);
        db.close(); // Closing database connection
    }

    /**
     * Returns an empty list when no favorite has this type.
     */
    public ArrayList<Favorites> getFavoritesByType(int type) {
                SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        ArrayList<Favorites> favorites = FavoritesTable.getByType(db, type);
        db.endTransaction();
        db.close();
        return favorites;
    }

    public void insertWatchList(WatchList watchList) {
        SQLiteDatabase db = this.getWritableDatabase();
        WatchListTable.insert(watchList, db);
        db.close();
    }


    public ArrayList<Recent> getRecentByType(String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        ArrayList<Recent> recentArray = RecentTable.getByType(type, db);
        db.endTransaction();
        db.close();
        return recentArray;
    }

    public Recent getRecent(long filmId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Recent recent = RecentTable.get(filmId, db);
        db.close();
        return recent;
    }

    /**
     * Inserts only when WatchListTable.exists reports no entry for the watch list's movie id.
     */
    public void addWatchListIfAbsent(WatchList watchList, int type) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (!WatchListTable.exists(watchList.getmMovieId(), db)) {
            WatchListTable.insert(watchList, db);
        }
        db.close();
    }

    public void updateWatchList(WatchList watchList) {
        SQLiteDatabase db = this.getWritableDatabase();
        WatchListTable.update(watchList, db);
    }


    /**
     * Deletes only the row with this id and type, so a favorite with the other type for the same
     * id stays.
     */
    public void removeFavorite(long filmId,int type) {
        SQLiteDatabase db = this.getReadableDatabase();
        FavoritesTable.delete(filmId,type, db);
        db.close();
    }

    /**
     * Removes one episode row, leaving the film-level row and the film's other episodes in place.
     */
    public void removeHistoryEpisode(long filmId, int seasonNumber, int episodeNumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        HistoryTable.deleteEpisode(filmId, seasonNumber, episodeNumber, db);
        db.close();
    }

    public boolean isInWatchListEpisode(String filmId, int seasonNumber, int episodeNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        return WatchListTable.existsEpisode(filmId, seasonNumber, episodeNumber, db);
    }

    /**
     * Removes the film row and every episode row for it, since HistoryTable.delete matches on the
     * film id alone.
     */
    public void removeHistory(long filmId) {
        SQLiteDatabase db = this.getReadableDatabase();
        HistoryTable.delete(filmId, db);
        db.close();
    }

    public void removeRecent(long filmId, String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        RecentTable.delete(filmId, type, db);
        db.close();
    }

    public void removeWatchList(String filmId, int type) {
        SQLiteDatabase db = this.getReadableDatabase();
        WatchListTable.delete(filmId, type, db);
    }

    public boolean isInWatchList(String filmId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return WatchListTable.exists(filmId, db);
    }


    /**
     * Returns favorites of every type, in whatever order SQLite returns rows for a select with no
     * ORDER BY.
     */
    public ArrayList<Favorites> getAllFavorites() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Favorites> favoritesArrayList = FavoritesTable.getAll(db);
        db.close(); // Closing database connection
        return favoritesArrayList;
    }


    public Recent getRecentById(long filmId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Recent recent = RecentTable.getById(filmId, db);
        db.close(); // Closing database connection
        return recent;
    }


    /**
     * Film-level rows and episode rows come back together in one list.
     */
    public ArrayList<History> getAllHistory() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<History> historyArrayList = HistoryTable.getAll(db);
        db.close(); // Closing database connection
        return historyArrayList;
    }


    public ArrayList<WatchList> getAllWatchList() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<WatchList> watchListArrayList = WatchListTable.getAll(db);
        db.close(); // Closing database connection
        return watchListArrayList;
    }


    public boolean hasWatchListSeason(String filmId, int seasonNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        return WatchListTable.existsSeason(filmId, seasonNumber, db);
    }


    public ArrayList<Recent> getAllRecent() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        ArrayList<Recent> recentArrayList = RecentTable.getAll(db);
        db.endTransaction();
        return recentArrayList;
    }


    public ArrayList<WatchList> getWatchListByType(int type) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<WatchList> watchListArrayList = WatchListTable.getByType(db, type);
        db.close(); // Closing database connection
        return watchListArrayList;
    }


}
