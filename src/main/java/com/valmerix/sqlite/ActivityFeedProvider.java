/*
 * Exposes three SQLite tables, offline_feed, offline_doc_video and offline_question, through one
 * content provider, giving each table a collection URI and an item URI. Every operation runs the
 * URI through the shared static matcher. A collection code keeps the caller's selection, while an
 * item code replaces it with an _id filter parsed from the last path segment. Writes notify the
 * content resolver on the request URI, and query registers each returned cursor on its URI, so
 * cursors handed out earlier hear about later changes. The database helper is built in onCreate,
 * which the system runs before routing any call here.
 */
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

public class ActivityFeedProvider extends ContentProvider {

    // SQL database helper
    public ActivityFeedDbHelper dbHelper;

    // URI matcher for identifying content types
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // URI Codes
    private static final int FEED = 100;
    /**
     * Each table gets a collection code and an item code one higher; the values only have to
     * differ within this matcher, and getType, query, insert, delete and update all switch on
     * them.
     */
    private static final int FEED_ID = 101;

    private static final int DOCVIDEO = 300;
    private static final int DOCVIDEO_ID = 301;

    private static final int QUESTION = 500;
    private static final int QUESTION_ID = 501;

    static {
        uriMatcher.addURI("com.valmerix.engineeringactivity_feed", "activity_feed_offline", FEED);
        // The * wildcard accepts any segment, so a non-numeric id still reaches FEED_ID and then
        // makes ContentUris.parseId throw NumberFormatException in the handlers.
        uriMatcher.addURI("com.valmerix.engineeringactivity_feed", "activity_feed_offline/*", FEED_ID);

        uriMatcher.addURI("com.valmerix.engineeringactivity_feed", "timeline_doc_video", DOCVIDEO);
        // # accepts digits only, so a URI like .../timeline_doc_video/abc matches no code and ends
        // in each handler's default branch.
        uriMatcher.addURI("com.valmerix.engineeringactivity_feed", "timeline_doc_video/#", DOCVIDEO_ID);

        uriMatcher.addURI("com.valmerix.engineeringactivity_feed", "timeline_question", QUESTION);
        uriMatcher.addURI("com.valmerix.engineeringactivity_feed", "timeline_question/#", QUESTION_ID);
    }

    @Override
    public final boolean onCreate() {
        Log.e("appstart", " ActivityFeedDbHelper");
        dbHelper = new ActivityFeedDbHelper(getContext(), "saved_activity_feed.db", null, 3);
        // No database access happens here, so a failure to open the database shows up later, in
        // the first handler that asks dbHelper for one.
        return true;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The database is opened before the URI is checked, so an unknown URI still opens it
        // before the default branch throws.
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor;
        int match = uriMatcher.match(uri);
        switch(match) {
            case FEED:
                cursor = database.query("offline_feed", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case FEED_ID:
                // For item URIs the caller's selection and selectionArgs are discarded; for
                // example .../activity_feed_offline/7 becomes _id=? bound to "7".
                selection = "_id=?";
                // parseId reads the last segment as a long, so a segment such as "abc" throws
                // NumberFormatException instead of returning an empty cursor.
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query("offline_feed", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case DOCVIDEO:
                cursor = database.query("offline_doc_video", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case DOCVIDEO_ID:
                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query("offline_doc_video", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case QUESTION:
                cursor = database.query("offline_question", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case QUESTION_ID:
                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                cursor = database.query("offline_question", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }
        // The cursor watches this URI and its descendants, so a notifyChange on
        // .../activity_feed_offline/7 also reaches a cursor opened on .../activity_feed_offline.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case FEED:
                // Collection codes map to dir types and item codes to item types; both types of a
                // pair end in the same path segment.
                return "vnd.android.cursor.dir/com.valmerix.engineeringactivity_feed/activity_feed_offline";
            case FEED_ID:
                return "vnd.android.cursor.item/com.valmerix.engineeringactivity_feed/activity_feed_offline";
            case DOCVIDEO:
                return "vnd.android.cursor.dir/com.valmerix.engineeringactivity_feed/timeline_doc_video";
            case DOCVIDEO_ID:
                return "vnd.android.cursor.item/com.valmerix.engineeringactivity_feed/timeline_doc_video";
            case QUESTION:
                return "vnd.android.cursor.dir/com.valmerix.engineeringactivity_feed/timeline_question";
            case QUESTION_ID:
                return "vnd.android.cursor.item/com.valmerix.engineeringactivity_feed/timeline_question";
            default:
                // Unknown URIs throw IllegalStateException here, while the other handlers throw
                // IllegalArgumentException.
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        final int match = uriMatcher.match(uri);
        long id;
        // The writable database is opened before the switch, so even an unsupported URI opens it
        // before throwing.
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        switch (match) {
            case FEED:
                // Only the data column is checked: getAsString returns null both when feed_data is
                // absent and when it is set to null, and either case is rejected before any write.
                if (values.getAsString("feed_data") == null) {
                    throw new IllegalArgumentException("feed requires data");
                }
                // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
                // written, rather than throwing.
                id = database.insert("offline_feed", null, values);
                if (id == -1) {
                    Log.e("ActivityFeedProvider", "Failed to insert row for " + uri);
                    // On failure the caller gets null and no change is notified.
                    return null;
                }
                // Notify all listeners that the data at the given URI has changed
                getContext().getContentResolver().notifyChange(uri, null);

                // The row id is appended to the collection URI, giving a URI that FEED_ID accepts;
                // for example id 12 on .../activity_feed_offline yields
                // .../activity_feed_offline/12.
                return ContentUris.withAppendedId(uri, id);
            // The doc video and question branches repeat the feed steps, each with its own table
            // and required data column.
            case DOCVIDEO:
                if (values.getAsString("doc_video_data") == null) {
                    throw new IllegalArgumentException("timeline requires data");
                }
                id = database.insert("offline_doc_video", null, values);
                if (id == -1) {
                    Log.e("ActivityFeedProvider", "Failed to insert row for " + uri);
                    return null;
                }
                // Notify all listeners that the data at the given URI has changed
                getContext().getContentResolver().notifyChange(uri, null);

                return ContentUris.withAppendedId(uri, id);
            case QUESTION:
                if (values.getAsString("question_data") == null) {
                    throw new IllegalArgumentException("timeline requires data");
                }
                id = database.insert("offline_question", null, values);
                if (id == -1) {
                    Log.e("ActivityFeedProvider", "Failed to insert row for " + uri);
                    return null;
                }
                // Notify all listeners that the data at the given URI has changed
                getContext().getContentResolver().notifyChange(uri, null);

                return ContentUris.withAppendedId(uri, id);
            default:
                // Only collection URIs accept inserts; an item URI such as .../timeline_question/5
                // lands here.
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        final int match = uriMatcher.match(uri);
        int rowsDeleted;
        switch (match) {
            case FEED:
                // With a null selection SQLiteDatabase.delete removes every row of the table and
                // returns how many it removed.
                rowsDeleted = database.delete("offline_feed", selection, selectionArgs);
                break;
            case FEED_ID:
                // As in query, an item URI overrides whatever selection the caller passed, so at
                // most the row with that _id is deleted.
                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_feed", selection, selectionArgs);
                break;
            case DOCVIDEO:
                rowsDeleted = database.delete("offline_doc_video", selection, selectionArgs);
                break;
            case DOCVIDEO_ID:
                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_doc_video", selection, selectionArgs);
                break;
            case QUESTION:
                rowsDeleted = database.delete("offline_question", selection, selectionArgs);
                break;
            case QUESTION_ID:
                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted = database.delete("offline_question", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }

        // If 1 or more rows were deleted, then notify all listeners that the data at the
        // given URI has changed
        if (rowsDeleted != 0) {
            // Listeners are woken only when rows actually went away; a delete that matched nothing
            // stays silent.
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows deleted
        return rowsDeleted;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case FEED:
                return updateOfflineFeed(uri, values, selection, selectionArgs);
            case FEED_ID:
                // The _id filter is put in place before delegating, so the update helpers always
                // receive the filter that will really run.
                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                return updateOfflineFeed(uri, values, selection, selectionArgs);
            case DOCVIDEO:
                return updateOfflineDocVideo(uri, values, selection, selectionArgs);
            case DOCVIDEO_ID:
                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                return updateOfflineDocVideo(uri, values, selection, selectionArgs);
            case QUESTION:
                return updateOfflineQuestion(uri, values, selection, selectionArgs);
            case QUESTION_ID:
                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
                return updateOfflineQuestion(uri, values, selection, selectionArgs);
        }
        // The switch has no default: every matched case returns, and only unmatched codes fall
        // through to this throw.
        throw new IllegalArgumentException("Update is not supported for " + uri);
    }

    /**
     * Update feeds in the offline_feed database table with the given ContentValues
     */
    public final int updateOfflineFeed(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // If the feed_data key is present,
        // check that its value is not null.
        if (values.containsKey("feed_data")) {
            // A present feed_data key set to null is rejected, while an absent key is allowed, so
            // partial updates that leave the data column alone go through.
            String data = values.getAsString("feed_data");
            if (data == null) {
                throw new IllegalArgumentException("offline feed requires data");
            }
        }

        // If there are no values to update, then don't try to update the database
        if (values.size() == 0) {
            // SQLiteDatabase.update throws on empty ContentValues, so an empty request returns 0
            // here without opening the database.
            return 0;
        }

        // Otherwise, get writable database to update the data
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Perform the update on the database and get the number of rows affected
        int rowsUpdated = database.update("offline_feed", values, selection, selectionArgs);

        // If 1 or more rows were updated, then notify all listeners that the data at the
        // given URI has changed
        if (rowsUpdated != 0) {
            // Observers of the URI are notified only when at least one row changed.
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * Follows the same steps as updateOfflineFeed against offline_doc_video, guarding
     * doc_video_data instead of feed_data.
     */
    public final int updateOfflineDocVideo(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("doc_video_data")) {
            String data = values.getAsString("doc_video_data");
            if (data == null) {
                throw new IllegalArgumentException("offline feed requires data");
            }
        }

        if (values.size() == 0) {
            return 0;
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        int rowsUpdated = database.update("offline_doc_video", values, selection, selectionArgs);
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsUpdated;
    }

    /**
     * Follows the same steps as updateOfflineFeed against offline_question, guarding
     * question_data; an empty request again returns 0 before the database is opened.
     */
    public final int updateOfflineQuestion(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("question_data")) {
            String data = values.getAsString("question_data");
            if (data == null) {
                throw new IllegalArgumentException("offline feed requires data");
            }
        }

        if (values.size() == 0) {
            return 0;
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        int rowsUpdated = database.update("offline_question", values, selection, selectionArgs);
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsUpdated;
    }
}
