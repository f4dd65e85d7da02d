package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Provider for the single courses table in offline_courses.db. Item URIs key rows by the course_id
 * column, not _id.
 */
public class CourseProvider extends ContentProvider {
    // SQL database helper
    public CourseDbHelper dbHelper;

    // URI matcher for identifying content types
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int COURSE = 100;
    private static final int COURSE_ID = 101;

    static {
        uriMatcher.addURI("com.valmerix.engineering", "courses", COURSE);
        // "*" accepts any segment, but the handlers parse it with ContentUris.parseId, so course
        // ids must be numeric. The parsed long is turned back into text and compared against
        // course_id.
        uriMatcher.addURI("com.valmerix.engineering", "courses/*", COURSE_ID);
    }

    @Override
    public final boolean onCreate() {
        Log.e("appstart", " CourseDbHelper");
        // Create and initialize a CourseDbHelper object
        dbHelper = new CourseDbHelper(getContext(), "offline_courses.db", null, 4);
        return true;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Get readable database
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // This cursor will hold the result of the query
        Cursor cursor;
        // Figure out if the URI matcher can match the URI to a specific code
        int match = uriMatcher.match(uri);
        switch (match) {
            case COURSE:
                cursor = database.query("courses", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case COURSE_ID:
                // The round trip through a long normalises the key. A segment "015" becomes "15",
                // so leading zeros are dropped before matching. The caller's own selection is
                // discarded.
                selection = "course_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query("courses", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }
        // Registering the request URI lets the notifyChange calls below prompt this cursor to
        // reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case COURSE:
                return "vnd.android.cursor.dir/com.valmerix.engineering/courses";
            case COURSE_ID:
                return "vnd.android.cursor.item/com.valmerix.engineering/courses";
            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Check that the URI is matched.
        final int match = uriMatcher.match(uri);
        // All three required keys are checked before the database is opened, so a rejected insert
        // never touches it.
        switch (match) {
            case COURSE:
                // Sanity check for the course_id column
                if (values.getAsString("course_id") == null) {
                    throw new IllegalArgumentException("Course requires a course id");
                }
                // Sanity check for the data column
                if (values.getAsString("course_string") == null) {
                    throw new IllegalArgumentException("Course requires data string");
                }
                if (values.getAsString("course_date") == null) {
                    throw new IllegalArgumentException("Course requires a date");
                }
                // Only COURSE reaches the insert below; every other code throws in default.
                break;
            default:
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }

        // Get writable database
        SQLiteDatabase database = dbHelper
        .getWritableDatabase();

        // Insert the new course with the given values
        long id = database.insert("courses", null, values);
        // If the insertion ID is -1 , the insertion failed, log an error and return null
        if (id == -1) {
            // SQLiteDatabase.insert returns -1 on failure. The caller gets null, and no listeners
            // are notified.
            Log.e("CourseProvider", "Failed to insert row for " + uri);
            return null;
        }
        // Notify all listeners that the data at the given URI has changed
        getContext().getContentResolver().notifyChange(uri, null);

        // Return the new row's item URI, which is keyed by its course_id like every item URI here
        return Uri.withAppendedPath(uri, values.getAsString("course_id"));
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        final int match = uriMatcher.match(uri);
        int rowsDeleted;
        switch (match) {
            case COURSE:
                // Delete all rows that match the selection and selection args
                rowsDeleted = database.delete("courses", selection, selectionArgs);
                break;
            case COURSE_ID:
                // As in query, the numeric segment replaces any caller selection.
                selection = "course_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("courses", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }
        // Listeners are only told when at least one row was removed.
        if (rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case COURSE:
                return updateCourse(uri, values, selection, selectionArgs);
            case COURSE_ID:
                // Item updates are limited to the row whose course_id equals the parsed segment.
                selection = "course_id=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateCourse(uri, values, selection, selectionArgs);
            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    /**
     * course_id, course_string and course_date may be omitted. When present, each must be
     * non-null. Other keys are written as given.
     */
    public final int updateCourse(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("course_id")) {
            String courseId = values.getAsString("course_id");
            if (courseId == null) {
                throw new IllegalArgumentException("Course requires a course id");
            }
        }

        if (values.containsKey("course_string")) {
            String data = values.getAsString("course_string");
            if (data == null) {
                throw new IllegalArgumentException("Course requires data string");
            }
        }

        if (values.containsKey("course_date")) {
            String date = values.getAsString("course_date");
            if (date == null) {
                throw new IllegalArgumentException("Course requires a date");
            }
        }

        // If there are no values to update, then don't try to update the database
        if (values.size() == 0) {
            // SQLiteDatabase.update rejects empty values, so an empty set returns 0 here without
            // opening the database.
            return 0;
        }

        // Otherwise, get writable database to update the data
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("courses", values, selection, selectionArgs);

        // If 1 or more rows were updated, then notify all listeners that the data at the
        // given URI has changed
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }
}
