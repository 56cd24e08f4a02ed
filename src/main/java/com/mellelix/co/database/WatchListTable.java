/*
 * Stores watch-list bookmarks in SQLite, keyed by a text movie id with a type and an optional
 * season and episode. The exists* methods run a filtered query and report whether any row matched.
 * save uses exists to choose between update and insert. All reads come back in insertion order.
 * Callers own the open database.
 */
package com.mellelix.co.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellelix.co.model.WatchList;

import java.util.ArrayList;

/**
 * Static helpers for the watch list (bookmark) table. The caller owns the database handle.
 */
public class WatchListTable {

    /**
     * The schema helper uses this name, so changing it points at a different table.
     */
    public static final String TABLE_NAME = "trakt_bookmark";

    /**
     * A constants-only inner class, never instantiated.
     */
    public class WatchListColumns {
        public static final String ID = "idp";
        public static final String MOVIE_ID = "movie_id";
        public static final String TITLE = "title";
        public static final String TYPE = "type";
        public static final String SEASON_NUMBER = "season_number";
        public static final String EPISODE_NUMBER = "episode_number";
    }

    public static void createTable(SQLiteDatabase db) {
        // MOVIE_ID is TEXT and TYPE is INTEGER. The id is compared as a string in every lookup.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + WatchListColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + WatchListColumns.MOVIE_ID + " TEXT," + WatchListColumns.TITLE + " TEXT,"
                + WatchListColumns.TYPE + " INTEGER," + WatchListColumns.SEASON_NUMBER + " INTEGER,"
                + WatchListColumns.EPISODE_NUMBER + " INTEGER)");
    }

    private static ContentValues values(WatchList watchList) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(WatchListColumns.MOVIE_ID, watchList.getmMovieId());
        contentValues.put(WatchListColumns.TITLE, watchList.getmTitle());
        contentValues.put(WatchListColumns.TYPE, watchList.getmType());
        contentValues.put(WatchListColumns.SEASON_NUMBER, watchList.getmSeasonNumber());
        contentValues.put(WatchListColumns.EPISODE_NUMBER, watchList.getmEpisodeNumber());
        return contentValues;
    }

    public static void insert(WatchList watchList, SQLiteDatabase db) {
        // Inserts with no check, so calling this twice for one movie leaves two rows. save avoids
        // that.
        db.insert(TABLE_NAME, null, values(watchList));
    }

    /**
     * Updates the row already there for the movie id, or inserts one when there is none.
     */
    public static void save(WatchList watchList, SQLiteDatabase db) {
        // One query decides, then one write follows. The two are not wrapped in a transaction.
        if (exists(watchList.getmMovieId(), db)) {
            update(watchList, db);
        } else {
            insert(watchList, db);
        }
    }

    public static void update(WatchList watchList, SQLiteDatabase db) {
        // Overwrites every row with this movie id, including title, type, season and episode,
        // whatever their current type.
        db.update(TABLE_NAME, values(watchList), WatchListColumns.MOVIE_ID + "=?", new String[]{watchList.getmMovieId()});
    }

    public static boolean exists(String movieId, SQLiteDatabase db) {
        // True for any row of the movie, whatever its type or episode.
        return count(db, WatchListColumns.MOVIE_ID + "=?", movieId);
    }

    public static boolean existsByType(String movieId, int type, SQLiteDatabase db) {
        // The type is bound as text. SQLite converts it to a number when comparing against the
        // INTEGER column, so "1" matches 1.
        return count(db, WatchListColumns.MOVIE_ID + "=? AND " + WatchListColumns.TYPE + "=?", movieId, String.valueOf(type));
    }

    public static boolean existsSeason(String movieId, int season, SQLiteDatabase db) {
        // Matches any episode of that season.
        return count(db, WatchListColumns.MOVIE_ID + "=? AND " + WatchListColumns.SEASON_NUMBER + "=?", movieId, String.valueOf(season));
    }

    public static boolean existsEpisode(String movieId, int season, int episode, SQLiteDatabase db) {
        return count(db, WatchListColumns.MOVIE_ID + "=? AND " + WatchListColumns.SEASON_NUMBER + "=? AND "
                + WatchListColumns.EPISODE_NUMBER + "=?", movieId, String.valueOf(season), String.valueOf(episode));
    }

    private static boolean count(SQLiteDatabase db, String selection, String... selectionArgs) {
        Cursor cursor = db.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
        // True when at least one row matched. The cursor is closed before the result is returned.
        boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    public static void delete(String movieId, int type, SQLiteDatabase db) {
        // Removes only rows of that type. Rows of the same movie with other types stay.
        db.delete(TABLE_NAME, WatchListColumns.MOVIE_ID + "=? AND " + WatchListColumns.TYPE + "=?",
                new String[]{movieId, String.valueOf(type)});
    }

    public static ArrayList<WatchList> getAll(SQLiteDatabase db) {
        // A null selection returns every bookmark.
        return query(db, null, null);
    }

    public static ArrayList<WatchList> getByType(SQLiteDatabase db, int type) {
        return query(db, WatchListColumns.TYPE + "=?", new String[]{String.valueOf(type)});
    }

    /**
     * The cursor is closed before returning.
     */
    private static ArrayList<WatchList> query(SQLiteDatabase db, String selection, String[] selectionArgs) {
        ArrayList<WatchList> arrayList = new ArrayList<>();
        // Ordered by the auto-increment id, so bookmarks come back in insertion order.
        Cursor cursor = db.query(TABLE_NAME, null, selection, selectionArgs, null, null, WatchListColumns.ID);
        while (cursor.moveToNext()) {
            WatchList watchList = new WatchList();
            watchList.setmMovieId(cursor.getString(cursor.getColumnIndexOrThrow(WatchListColumns.MOVIE_ID)));
            watchList.setmTitle(cursor.getString(cursor.getColumnIndexOrThrow(WatchListColumns.TITLE)));
            watchList.setmType(cursor.getInt(cursor.getColumnIndexOrThrow(WatchListColumns.TYPE)));
            watchList.setmSeasonNumber(cursor.getInt(cursor.getColumnIndexOrThrow(WatchListColumns.SEASON_NUMBER)));
            watchList.setmEpisodeNumber(cursor.getInt(cursor.getColumnIndexOrThrow(WatchListColumns.EPISODE_NUMBER)));
            arrayList.add(watchList);
        }
        cursor.close();
        return arrayList;
    }
}
