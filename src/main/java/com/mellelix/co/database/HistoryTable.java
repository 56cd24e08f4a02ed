/*
 * Keeps a watch history in history_table, with one row per film or per season and episode of a
 * film. insert writes film rows and insertEpisode writes episode rows, and each is guarded by its
 * own existence check. delete, deleteEpisode, getAll and parseCursor remove rows or read them back
 * as History objects. Film rows and episode rows share the id column, so film-level checks and
 * deletes also see every episode row of that film. All methods work on an SQLiteDatabase that the
 * caller opens and closes.
 */
package com.mellelix.co.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellelix.co.model.History;

import java.util.ArrayList;

public class HistoryTable {


    /**
     * getAll's query also spells this name out literally, and TerraDatabaseHelper drops it by name
     * when it upgrades the schema.
     */
    public static final String TABLE_NAME = "history_table";

    /**
     * MOVIE_ID maps to the column named id, while the row key uses idp.
     */
    public class HistoryColumns {
        public static final String ID = "idp";
        public static final String MOVIE_ID = "id";
        public static final String TYPE = "type";
        public static final String TITLE = "title";
        public static final String SEASON_NUMBER = "season_number";
        public static final String EPISODE_NUMBER = "episode_number";
    }

    public HistoryTable() {
    }

    /**
     * Fails if history_table already exists, because the statement has no IF NOT EXISTS. The type
     * column has TEXT affinity, so numbers stored in it come back as strings.
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(TABLE_NAME);
        stringBuilder.append("(");
        stringBuilder.append(HistoryColumns.ID);
        stringBuilder.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        stringBuilder.append(HistoryColumns.MOVIE_ID);
        stringBuilder.append(" INTEGER,");
        stringBuilder.append(HistoryColumns.TYPE);
        stringBuilder.append(" TEXT,");
        stringBuilder.append(HistoryColumns.TITLE);
        stringBuilder.append(" TEXT,");
        stringBuilder.append(HistoryColumns.SEASON_NUMBER);
        stringBuilder.append(" INTEGER,");
        stringBuilder.append(HistoryColumns.EPISODE_NUMBER);
        stringBuilder.append(" INTEGER ");
        stringBuilder.append(")");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * Skips the insert when a row already has the same film, season and episode, so repeated calls
     * leave one row. The parameters come type first, then title, which is the reverse of
     * TerraDatabaseHelper.addHistoryEpisode.
     */
    public static void insertEpisode(long filmId, String type, String title, int seasonNumber, int episodeNumber, SQLiteDatabase db) {
        if (!existsEpisode(filmId, seasonNumber, episodeNumber, db)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(HistoryColumns.MOVIE_ID, filmId);
            contentValues.put(HistoryColumns.TYPE, type);
            contentValues.put(HistoryColumns.TITLE, title);
            contentValues.put(HistoryColumns.EPISODE_NUMBER, episodeNumber);
            contentValues.put(HistoryColumns.SEASON_NUMBER, seasonNumber);
            db.insert(TABLE_NAME, null, contentValues);
        }
    }

    /**
     * Writes a film-level row with type 0 and no season or episode values. SQLite stores the
     * number 0 as the text "0" because of the column's TEXT affinity. exists matches any row with
     * the film id, so this insert is skipped when an episode row for the film is already stored.
     */
    public static void insert(long filmId, String title, SQLiteDatabase db) {
        if (!exists(filmId, db)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(HistoryColumns.MOVIE_ID, filmId);
            contentValues.put(HistoryColumns.TITLE, title);
            contentValues.put(HistoryColumns.TYPE, 0);
            db.insert(TABLE_NAME, null, contentValues);
        }
    }

    /**
     * Deletes only rows that match all three values, so the film's other episodes stay.
     */
    public static void deleteEpisode(long filmId, int seasonNumber, int episodeNumber, SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(HistoryColumns.MOVIE_ID);
        stringBuilder.append("=");
        stringBuilder.append(filmId);
        stringBuilder.append(" AND ");
        stringBuilder.append(HistoryColumns.SEASON_NUMBER);
        stringBuilder.append("=");
        stringBuilder.append(seasonNumber);
        stringBuilder.append(" AND ");
        stringBuilder.append(HistoryColumns.EPISODE_NUMBER);
        stringBuilder.append("=");
        stringBuilder.append(episodeNumber);
        db.delete(TABLE_NAME, stringBuilder.toString(), null);
    }

    /**
     * Matches on the film id alone, so it removes the film row and every episode row of that film.
     * With rows for film 7 and for film 7 season 1 episode 2, both are deleted.
     */
    public static void delete(long filmId, SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(HistoryColumns.MOVIE_ID);
        stringBuilder.append("=");
        stringBuilder.append(filmId);
        db.delete(TABLE_NAME, stringBuilder.toString(), null);
    }

    public static ArrayList<History> getAll(SQLiteDatabase db) {
        return parseCursor(db.rawQuery("select * from history_table", null));
    }

    /**
     * Looks up columns by name, returns an empty list for a null or empty cursor, and closes the
     * cursor before returning. type is read with getString to match its TEXT column.
     */
    public static ArrayList<History> parseCursor(Cursor cursor) {
        ArrayList<History> arrayList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryColumns.ID));
                int filmId = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryColumns.MOVIE_ID));
                String type = cursor.getString(cursor.getColumnIndexOrThrow(HistoryColumns.TYPE));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(HistoryColumns.TITLE));
                int seasonNumber = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryColumns.SEASON_NUMBER));
                int episodeNumber = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryColumns.EPISODE_NUMBER));
                History history = new History();
                history.setId(id);
                history.setmFilmId(filmId);
                history.setmTitle(title);
                history.setmType(type);
                history.setEpisodeNumber(episodeNumber);
                history.setSeasonNumber(seasonNumber);
                arrayList.add(history);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Closes the cursor on both paths. If an error is thrown, the cursor is closed when it was
     * already opened and the error is rethrown. Otherwise it is closed after the count is taken.
     */
    public static boolean existsEpisode(long filmId, int seasonNumber, int episodeNumber, SQLiteDatabase db) {
        Cursor cursor = null;
        boolean result = false;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("select * from ");
            stringBuilder.append(TABLE_NAME);
            stringBuilder.append(" where ");
            stringBuilder.append(HistoryColumns.MOVIE_ID);
            stringBuilder.append("=");
            stringBuilder.append(filmId);
            stringBuilder.append(" AND ");
            stringBuilder.append(HistoryColumns.SEASON_NUMBER);
            stringBuilder.append("=");
            stringBuilder.append(seasonNumber);
            stringBuilder.append(" AND ");
            stringBuilder.append(HistoryColumns.EPISODE_NUMBER);
            stringBuilder.append("=");
            stringBuilder.append(episodeNumber);

            cursor = db.rawQuery(stringBuilder.toString(), null);
           result = cursor.getCount() > 0;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns true when any row has this film id, whether a film-level row or an episode row.
     */
    public static boolean exists(long filmId, SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select * from ");
        stringBuilder.append(TABLE_NAME);
        stringBuilder.append(" where ");
        stringBuilder.append(HistoryColumns.MOVIE_ID);
        stringBuilder.append("=");
        stringBuilder.append(filmId);
        Cursor cursor = db.rawQuery(stringBuilder.toString(), null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

}
