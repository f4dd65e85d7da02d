/*
 * Opens offline_content.db at version 1 and defines its three tables: content pages keyed by
 * content_id with a scroll position and two web-text columns, named lists, and questions by
 * post_id.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of {@link ContentPageProvider}: saved content pages (offline_content), saved lists
 * (offline_discuss_list) and saved questions (offline_question_list).
 */
public class ContentPageDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "offline_content.db";
    public static final int DATABASE_VERSION = 1;

    public ContentPageDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows inserted without a scroll position start at 0.
        db.execSQL("CREATE TABLE offline_content (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "content_id TEXT, content_page_data TEXT, "
                + "content_scroll_position INTEGER DEFAULT 0, "
                + "doc_selected_web_text TEXT, doc_deselected_web_text TEXT)");
        db.execSQL("CREATE TABLE offline_discuss_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "list_name TEXT, list_data TEXT)");
        db.execSQL("CREATE TABLE offline_question_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "post_id TEXT, post_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data: raising DATABASE_VERSION drops all three tables, and onCreate
        // makes them again empty. The drops come first because CREATE TABLE fails on a table that
        // exists.
        db.execSQL("DROP TABLE IF EXISTS offline_content");
        db.execSQL("DROP TABLE IF EXISTS offline_discuss_list");
        db.execSQL("DROP TABLE IF EXISTS offline_question_list");
        onCreate(db);
    }
}
