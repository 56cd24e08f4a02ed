/*
 * Stores favorite titles in the collection_table SQLite table. createTable defines its columns,
 * and insert writes a Favorites row unless one with the same TMDB id and type is already stored.
 * delete removes rows by that same pair, while getAll and getByType read rows back into Favorites
 * objects through parseCursor. Every SQL string here must agree with the shared table and column
 * constants, though getAll and getByType spell the table name out literally. Callers pass in an
 * open SQLiteDatabase and keep ownership of it.
 */
package com.mellelix.co.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellelix.co.model.Favorites;

import java.util.ArrayList;

public class FavoritesTable {


    /**
     * The queries in getAll and getByType also write this name out literally, so renaming it means
     * changing those strings too.
     */
    public static final String TABLE_NAME = "collection_table";

    /**
     * createTable and parseCursor both use these column names, so a change here changes the schema
     * and the reads together. A database that already exists keeps its old columns until the table
     * is recreated.
     */
    public class FavoritesColumns {
        public static final String ID = "idp";
        public static final String TMDB_ID = "favorite_id";
        public static final String TVDB_ID = "favorite_tvid";
        public static final String IMDB_ID = "favorite_imdb_id";
        public static final String TITLE= "favorite_title";
        public static final String YEAR = "favorite_year";
        public static final String TYPE = "favorite_type";
        public static final String POSTER = "favorite_poster";
        public static final String TIME_SAVE = "favorite_time_save";
    }

    public FavoritesTable() {
    }

    /**
     * Runs CREATE TABLE without IF NOT EXISTS, so it throws if collection_table already exists and
     * only works on a fresh database or after the table was dropped. The idp key is AUTOINCREMENT,
     * so row ids keep rising and are not reused after deletes.
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(TABLE_NAME);
        stringBuilder.append("(");
        stringBuilder.append(FavoritesColumns.ID);
        stringBuilder.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        stringBuilder.append(FavoritesColumns.TMDB_ID);
        stringBuilder.append(" INTEGER,");
        stringBuilder.append(FavoritesColumns.TVDB_ID);
        stringBuilder.append(" INTEGER,");
        stringBuilder.append(FavoritesColumns.IMDB_ID);
        stringBuilder.append(" TEXT,");
        stringBuilder.append(FavoritesColumns.TITLE);
        stringBuilder.append(" TEXT,");
        stringBuilder.append(FavoritesColumns.POSTER);
        stringBuilder.append(" TEXT,");
        stringBuilder.append(FavoritesColumns.TYPE);
        stringBuilder.append(" INTEGER,");
        stringBuilder.append(FavoritesColumns.TIME_SAVE);
        stringBuilder.append(" INTEGER,");
        stringBuilder.append(FavoritesColumns.YEAR);
        stringBuilder.append(" INTEGER ");
        stringBuilder.append(")");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * The (TMDB id, type) pair is the uniqueness rule, and it is checked here rather than by a
     * schema constraint. Saving id 550 with type 0 twice stores one row, while id 550 with type 1
     * adds a second row. The check and the insert run as two separate statements.
     */
    public static void insert(Favorites favorites, SQLiteDatabase db) {
        if (!exists(favorites.getTmdbId(), favorites.getType(), db)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(FavoritesColumns.TMDB_ID, favorites.getTmdbId());
            contentValues.put(FavoritesColumns.TVDB_ID, favorites.getTvdbId());
            contentValues.put(FavoritesColumns.IMDB_ID, favorites.getImdbId());
            contentValues.put(FavoritesColumns.POSTER, favorites.getPosterOrigin());
            contentValues.put(FavoritesColumns.TITLE, favorites.getName());
            contentValues.put(FavoritesColumns.TYPE, favorites.getType());
            contentValues.put(FavoritesColumns.YEAR, favorites.getYear());
            contentValues.put(FavoritesColumns.TIME_SAVE, favorites.getTimeSave());
            db.insert(TABLE_NAME, null, contentValues);
        }
    }

    /**
     * Removes every row that matches both the id and the type, so a row with the other type for
     * the same id is kept. When nothing matches, nothing is deleted.
     */
    public static void delete(long movieId, int type, SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(FavoritesColumns.TMDB_ID);
        stringBuilder.append("=");
        stringBuilder.append(movieId);
        stringBuilder.append(" AND ");
        stringBuilder.append(FavoritesColumns.TYPE);
        stringBuilder.append("=");
        stringBuilder.append(type);
        db.delete(TABLE_NAME, stringBuilder.toString(), null);
    }

    public static ArrayList<Favorites> getAll(SQLiteDatabase db) {
        return parseCursor(db.rawQuery("select * from collection_table", null));
    }

    /**
     * Looks up each column by name, so the column order of select * does not matter, and a missing
     * column makes getColumnIndexOrThrow throw. A null or empty cursor gives an empty list. The
     * cursor is closed here, so callers must not use it afterwards. The poster column is filled
     * from getPosterOrigin on insert but is read back into setPosterUrl.
     */
    public static ArrayList<Favorites> parseCursor(Cursor cursor) {
        ArrayList<Favorites> arrayList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesColumns.ID));
                int tmdbId = cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesColumns.TMDB_ID));
                String imdbId = cursor.getString(cursor.getColumnIndexOrThrow(FavoritesColumns.IMDB_ID));
                int tvdbId = cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesColumns.TVDB_ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(FavoritesColumns.TITLE));
                int type = cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesColumns.TYPE));
                String poster = cursor.getString(cursor.getColumnIndexOrThrow(FavoritesColumns.POSTER));
                int year = cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesColumns.YEAR));
                long timeSave = cursor.getLong(cursor.getColumnIndexOrThrow(FavoritesColumns.TIME_SAVE));
                Favorites favorites = new Favorites();

                favorites.setId(id);
                favorites.setTmdbId(tmdbId);
                favorites.setImdbId(imdbId);
                favorites.setTvdbId(tvdbId);
                favorites.setType(type);
                favorites.setName(title);
                favorites.setYear(year);
                favorites.setPosterUrl(poster);
                favorites.setTimeSave(timeSave);
                arrayList.add(favorites);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    public static ArrayList<Favorites> getByType(SQLiteDatabase db, int type) {
        return parseCursor(db.rawQuery("select * from collection_table where favorite_type=" + type, null));
    }

    /**
     * Returns true when at least one row matches the id and type pair. The cursor is closed before
     * returning, so repeated checks leave no cursors open.
     */
    public static boolean exists(long movieId, int type, SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select * from ");
        stringBuilder.append(TABLE_NAME);
        stringBuilder.append(" where ");
        stringBuilder.append(FavoritesColumns.TMDB_ID);
        stringBuilder.append("=");
        stringBuilder.append(movieId);
        stringBuilder.append(" AND ");
        stringBuilder.append(FavoritesColumns.TYPE);
        stringBuilder.append("=");
        stringBuilder.append(type);
        Cursor cursor = db.rawQuery(stringBuilder.toString(), null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

}
