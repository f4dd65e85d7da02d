/*
 * Creates and upgrades the SQLite tables behind the activity feed provider, each an autoincrement
 * _id plus one TEXT column of saved data. Name, version and cursor factory come from the caller.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of {@link ActivityFeedProvider}: saved feed items (offline_feed), timeline documents
 * and videos (offline_doc_video) and timeline questions (offline_question).
 */
public class ActivityFeedDbHelper extends SQLiteOpenHelper {

    public ActivityFeedDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offline_feed (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_data TEXT)");
        db.execSQL("CREATE TABLE offline_doc_video (_id INTEGER PRIMARY KEY AUTOINCREMENT, doc_video_data TEXT)");
        db.execSQL("CREATE TABLE offline_question (_id INTEGER PRIMARY KEY AUTOINCREMENT, question_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all three tables before onCreate rebuilds them, so every saved
        // row is lost. Without the drops, the CREATE statements would fail on existing tables.
        db.execSQL("DROP TABLE IF EXISTS offline_feed");
        db.execSQL("DROP TABLE IF EXISTS offline_doc_video");
        db.execSQL("DROP TABLE IF EXISTS offline_question");
        onCreate(db);
    }
}
