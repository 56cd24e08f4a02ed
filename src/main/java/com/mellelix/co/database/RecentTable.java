/*
 * Stores watch-resume positions in SQLite, one row per movie or per episode. Each insert first
 * deletes the matching row, so a film or episode has at most one row through these methods. Every
 * read goes through query, which orders rows by their auto-increment id and so by save order.
 * Callers pass an open database and keep ownership of it.
 */
package com.mellelix.co.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellelix.co.model.Recent;

import java.util.ArrayList;

/**
 * Static helpers for the recent (resume position) table. The caller owns the database handle.
 * A movie row has type "0"; any other type is an episode row.
 */
public class RecentTable {

    /**
     * Read by the database helper's schema code, so renaming it changes the table used by existing
     * installs.
     */
    public static final String TABLE_NAME = "table_recent_filmplus";

    /**
     * Non-static inner class that only holds constants. It is referenced by name and never
     * instantiated.
     */
    public class RecentColumns {
        public static final String ID = "idp";
        public static final String FILM_ID = "film_id";
        public static final String TYPE = "type";
        public static final String SEASON_NUMBER = "season_number";
        public static final String EPISODE_NUMBER = "episode_number";
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * Type is stored as TEXT, so the movie test compares to the text '0'.
     */
    private static final String MOVIE = RecentColumns.FILM_ID + "=? AND " + RecentColumns.TYPE + "='0'";
    /**
     * Any type other than '0' counts as an episode. Season and episode narrow it to one episode.
     */
    private static final String EPISODE = RecentColumns.FILM_ID + "=? AND " + RecentColumns.TYPE + "<>'0' AND "
            + RecentColumns.SEASON_NUMBER + "=? AND " + RecentColumns.EPISODE_NUMBER + "=?";

    public static void createTable(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising with each insert, which makes ordering by ID match save
        // order.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + RecentColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + RecentColumns.FILM_ID + " INTEGER," + RecentColumns.TYPE + " TEXT,"
                + RecentColumns.SEASON_NUMBER + " INTEGER," + RecentColumns.EPISODE_NUMBER + " INTEGER,"
                + RecentColumns.TIMESTAMP + " INTEGER)");
    }

    /**
     * Replaces the film's movie row, so the newest position is the one that resumes.
     */
    public static void insertMovie(Recent recent, SQLiteDatabase db) {
        // Delete then insert, so there is never more than one movie row per film. The new row gets
        // a higher id, so it is the newest.
        db.delete(TABLE_NAME, MOVIE, new String[]{String.valueOf(recent.getFilmId())});
        db.insert(TABLE_NAME, null, values(recent));
    }

    /**
     * Replaces the row of the same film, season and episode.
     */
    public static void insertEpisode(Recent recent, SQLiteDatabase db) {
        // Same pattern per episode: other episodes of the same film are left as they are.
        db.delete(TABLE_NAME, EPISODE, episodeArgs(recent.getFilmId(), recent.getSeasonNumber(), recent.getEpisodeNumber()));
        db.insert(TABLE_NAME, null, values(recent));
    }

    private static ContentValues values(Recent recent) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RecentColumns.FILM_ID, recent.getFilmId());
        // The type is stored as given, and its value decides whether the row is a movie or an
        // episode.
        contentValues.put(RecentColumns.TYPE, recent.getType());
        contentValues.put(RecentColumns.SEASON_NUMBER, recent.getSeasonNumber());
        contentValues.put(RecentColumns.EPISODE_NUMBER, recent.getEpisodeNumber());
        contentValues.put(RecentColumns.TIMESTAMP, recent.getTimestamp());
        return contentValues;
    }

    private static String[] episodeArgs(long filmId, int seasonNumber, int episodeNumber) {
        return new String[]{String.valueOf(filmId), String.valueOf(seasonNumber), String.valueOf(episodeNumber)};
    }

    /**
     * Checks movie rows only. A film with only episode rows returns false.
     */
    public static boolean exists(long filmId, SQLiteDatabase db) {
        return get(filmId, db) != null;
    }

    public static boolean existsEpisode(long filmId, int seasonNumber, int episodeNumber, SQLiteDatabase db) {
        return !query(db, EPISODE, episodeArgs(filmId, seasonNumber, episodeNumber)).isEmpty();
    }

    /**
     * The film's saved position, 0 when none.
     */
    public static long getTimestamp(long filmId, SQLiteDatabase db) {
        Recent recent = get(filmId, db);
        return recent == null ? 0 : recent.getTimestamp();
    }

    /**
     * The episode's saved position, 0 when none.
     */
    public static long getEpisodeTimestamp(long filmId, int seasonNumber, int episodeNumber, SQLiteDatabase db) {
        ArrayList<Recent> list = query(db, EPISODE, episodeArgs(filmId, seasonNumber, episodeNumber));
        // The first row by id. insertEpisode keeps at most one row per episode.
        return list.isEmpty() ? 0 : list.get(0).getTimestamp();
    }

    public static ArrayList<Recent> getByType(String type, SQLiteDatabase db) {
        // Exact text match on type, so "0" returns all movie rows.
        return query(db, RecentColumns.TYPE + "=?", new String[]{type});
    }

    /**
     * The film's movie row, null when none.
     */
    public static Recent get(long filmId, SQLiteDatabase db) {
        ArrayList<Recent> list = query(db, MOVIE, new String[]{String.valueOf(filmId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The film's most recently saved row of any type, null when none.
     */
    public static Recent getById(long filmId, SQLiteDatabase db) {
        // Matches any type. The last row is the highest id, the most recently saved, so an episode
        // saved after the movie wins.
        ArrayList<Recent> list = query(db, RecentColumns.FILM_ID + "=?", new String[]{String.valueOf(filmId)});
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static void delete(long filmId, String type, SQLiteDatabase db) {
        // Removes every row of that film with exactly this type, so all of one type's episodes go
        // together.
        db.delete(TABLE_NAME, RecentColumns.FILM_ID + "=? AND " + RecentColumns.TYPE + "=?",
                new String[]{String.valueOf(filmId), type});
    }

    public static ArrayList<Recent> getAll(SQLiteDatabase db) {
        // A null selection returns every row.
        return query(db, null, null);
    }

    /**
     * Rows in the order they were saved. The cursor is closed before returning.
     */
    private static ArrayList<Recent> query(SQLiteDatabase db, String selection, String[] selectionArgs) {
        ArrayList<Recent> arrayList = new ArrayList<>();
        // All columns, ordered by the auto-increment id.
        Cursor cursor = db.query(TABLE_NAME, null, selection, selectionArgs, null, null, RecentColumns.ID);
        while (cursor.moveToNext()) {
            Recent recent = new Recent();
            // getColumnIndexOrThrow throws if the schema lacks the column.
            recent.setFilmId(cursor.getLong(cursor.getColumnIndexOrThrow(RecentColumns.FILM_ID)));
            recent.setType(cursor.getString(cursor.getColumnIndexOrThrow(RecentColumns.TYPE)));
            recent.setSeasonNumber(cursor.getInt(cursor.getColumnIndexOrThrow(RecentColumns.SEASON_NUMBER)));
            recent.setEpisodeNumber(cursor.getInt(cursor.getColumnIndexOrThrow(RecentColumns.EPISODE_NUMBER)));
            recent.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(RecentColumns.TIMESTAMP)));
            arrayList.add(recent);
        }
        cursor.close();
        return arrayList;
    }
}
