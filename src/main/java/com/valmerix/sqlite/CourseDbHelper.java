package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of {@link CourseProvider}: one table, courses, keyed by course_id. */
public class CourseDbHelper extends SQLiteOpenHelper {

    public CourseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE courses (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "course_id TEXT, course_string TEXT, course_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Offline copies are a cache of the server's data: an older schema is dropped and rebuilt.
        db.execSQL("DROP TABLE IF EXISTS courses");
        onCreate(db);
    }
}
