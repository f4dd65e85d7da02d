/*
 * Serves three SQLite tables, offline_content, offline_discuss_list and offline_question_list,
 * through a content provider whose item URIs select rows by a text key column: content_id,
 * list_name or post_id, with a further content route by _id. Each call matches the URI and, for
 * item codes, swaps in a key=? filter taken unchanged from the last path segment before running
 * the table operation. Successful writes notify the request URI, and query registers cursors on
 * it. insert returns an item URI built from the row's key rather than its row id, so that URI can
 * be passed straight back to query, update or delete.
 */
package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentPageProvider extends ContentProvider {
    // SQL database helper
    public ContentPageDbHelper dbHelper;

    // URI matcher for identifying content types
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Content has three codes, one for the collection and two for single rows, while discussion
     * lists and questions have two each; the numbers only need to differ within this matcher.
     */
    private static final int CONTENT = 200;
    private static final int CONTENT_GUID = 201;
    private static final int CONTENT_ID = 202;

    private static final int DISCUSS = 400;
    private static final int DISCUSS_ID = 402;

    private static final int QUESTION = 600;
    private static final int QUESTION_ID = 601;

    static {
        uriMatcher.addURI("com.valmerix.engineeringcontent_page", "content_page_offline", CONTENT);
        // In the handlers below, CONTENT_GUID selects by content_id and CONTENT_ID selects by _id.
        // Both read the segment as text, not as a parsed number. The text form stays first: the
        // content viewer keys its saved rows by numeric content ids.
        uriMatcher.addURI("com.valmerix.engineeringcontent_page", "content_page_offline/*", CONTENT_GUID);
        uriMatcher.addURI("com.valmerix.engineeringcontent_page", "content_page_offline/#", CONTENT_ID);

        uriMatcher.addURI("com.valmerix.engineeringcontent_page", "discuss_offline", DISCUSS);
        // Discussion lists are addressed by list_name, so any text segment is accepted here.
        uriMatcher.addURI("com.valmerix.engineeringcontent_page", "discuss_offline/*", DISCUSS_ID);

        uriMatcher.addURI("com.valmerix.engineeringcontent_page", "questions_offline", QUESTION);
        // Questions are addressed by post_id, again as free text.
        uriMatcher.addURI("com.valmerix.engineeringcontent_page", "questions_offline/*", QUESTION_ID);
    }

    @Override
    public final boolean onCreate() {
        Log.e("appstart", " ContentPageDbHelper");
        // Only the context is passed here; the file name and version are left to
        // ContentPageDbHelper.
        dbHelper = new ContentPageDbHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The database is opened before the match, so an unknown URI opens it and then throws in
        // the default branch.
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor;
        int match = uriMatcher.match(uri);
        switch (match) {
            case CONTENT:
                cursor = database.query("offline_content", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CONTENT_GUID:
                selection = "content_id=?";
                // getLastPathSegment returns the decoded segment as a string, and it is bound
                // unchanged, so an id such as 0501 keeps its leading zero.
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("offline_content", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CONTENT_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("offline_content", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case DISCUSS:
                cursor = database.query("offline_discuss_list", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case DISCUSS_ID:
                // The caller's selection is replaced, so a request for .../discuss_offline/weekly
                // reads only rows whose list_name is "weekly".
                selection = "list_name=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("offline_discuss_list", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case QUESTION:
                cursor = database.query("offline_question_list", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case QUESTION_ID:
                // Questions are matched on post_id, taken the same way from the last segment.
                selection = "post_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = database.query("offline_question_list", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }
        // The cursor watches this URI and its descendants, so a notifyChange on an item URI also
        // reaches cursors opened on the collection.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case CONTENT:
                return "vnd.android.cursor.dir/com.valmerix.engineeringcontent_page/content_page_offline";
            case CONTENT_GUID:
                // Both single-row content codes report the same item type, since they read the
                // same table.
                return "vnd.android.cursor.item/com.valmerix.engineeringcontent_page/content_page_offline";
            case CONTENT_ID:
                return "vnd.android.cursor.item/com.valmerix.engineeringcontent_page/content_page_offline";
            case DISCUSS:
                return "vnd.android.cursor.dir/com.valmerix.engineeringcontent_page/discuss_offline";
            case DISCUSS_ID:
                return "vnd.android.cursor.item/com.valmerix.engineeringcontent_page/discuss_offline";
            case QUESTION:
                return "vnd.android.cursor.dir/com.valmerix.engineeringcontent_page/questions_offline";
            case QUESTION_ID:
                return "vnd.android.cursor.item/com.valmerix.engineeringcontent_page/questions_offline";
            default:
                // Unknown URIs throw IllegalStateException here, while the other handlers throw
                // IllegalArgumentException.
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Check that the URI is matched.
        final int match = uriMatcher.match(uri);
        // id and key are assigned on every branch that neither throws nor returns, so the shared
        // return at the end can use them.
        long id;
        String key;
        // The writable database is opened before the switch, so an unsupported URI still opens it
        // before throwing.
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (match) {
            case CONTENT:
                Log.e("deeplink" + match, "_____");
                // Sanity check
                if (values.getAsString("content_id") == null) {
                    // content_id is checked before content_page_data, so values missing both
                    // report only the missing id.
                    throw new IllegalArgumentException("Content requires a content id");
                } else if (values.getAsString("content_page_data") == null) {
                    // Sanity check for the data column
                    throw new IllegalArgumentException("Content requires data");
                }
                // The key is read from the caller's values before the insert, and the returned URI
                // ends with it, not with the row id.
                key = values.getAsString("content_id");
                // SQLiteDatabase.insert returns -1 when the row could not be written rather than
                // throwing.
                id = database.insert("offline_content", null, values);
                if (id == -1) {
                    Log.e("ContentPageProvider", "Failed to insert row for " + uri);
                    // A failed insert returns null before any listener is notified.
                    return null;
                }
                // Notify all listeners that the data at the given URI has changed
                getContext().getContentResolver().notifyChange(uri, null);
                // Successful branches break instead of returning so that the result URI is built
                // once, after the switch.
                break;
            case DISCUSS:
                if (values.getAsString("list_name") == null) {
                    // list_name is checked first, so values missing both list_name and list_data
                    // report only the name.
                    throw new IllegalArgumentException("Content requires a guid");
                } else if (values.getAsString("list_data") == null) {
                    throw new IllegalArgumentException("Content requires this field");
                }
                key = values.getAsString("list_name");
                id = database.insert("offline_discuss_list", null, values);
                if (id == -1) {
                    Log.e("ContentPageProvider", "Failed to insert row for " + uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case QUESTION:
                // Sanity check
                if (values.getAsString("post_id") == null) {
                    // post_id is checked before post_data, in the same order as the other
                    // branches.
                    throw new IllegalArgumentException("Question requires a post id.");
                } else if (values.getAsString("post_data") == null) {
                    // Sanity check for the data column
                    throw new IllegalArgumentException("Question requires post data");
                }
                key = values.getAsString("post_id");
                id = database.insert("offline_question_list", null, values);
                if (id == -1) {
                    Log.e("ContentPageProvider", "Failed to insert row for " + uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                // Only collection URIs accept inserts; an item URI such as .../questions_offline/9
                // lands here.
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }
        // Appends the row's key to the collection URI, the column that item URIs select by. For
        // example, content id 501 on .../content_page_offline gives .../content_page_offline/501.
        return Uri.withAppendedPath(uri, key);
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Get writable database
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        final int match = uriMatcher.match(uri);
        int rowsDeleted;
        switch (match) {
            case CONTENT:
                // Delete all rows that match the selection and selection args
                rowsDeleted = database.delete("offline_content", selection, selectionArgs);
                break;
            case CONTENT_GUID:
                // Delete the rows whose content id is the last path segment of the URI
                selection = "content_id=?";
                // The segment is bound as text, the same way query does it, so deleting
                // .../content_page_offline/501 removes the rows whose content_id equals "501".
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = database.delete("offline_content", selection, selectionArgs);
                break;
            case CONTENT_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = database.delete("offline_content", selection, selectionArgs);
                break;
            case DISCUSS:
                rowsDeleted = database.delete("offline_discuss_list", selection, selectionArgs);
                break;
            case DISCUSS_ID:
                // Discussion rows are deleted by list_name, taken from the last segment.
                selection = "list_name=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = database.delete("offline_discuss_list", selection, selectionArgs);
                break;
            case QUESTION:
                rowsDeleted = database.delete("offline_question_list", selection, selectionArgs);
                break;
            case QUESTION_ID:
                selection = "post_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = database.delete("offline_question_list", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }
        // If 1 or more rows were deleted, then notify all listeners that the data at the
        // given URI has changed
        if (rowsDeleted != 0) {
            // Listeners are notified only when at least one row was removed.
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows deleted
        return rowsDeleted;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case CONTENT:
                return updateContent(uri, values, selection, selectionArgs);
            case CONTENT_GUID:
                // For the CONTENT_GUID code, match the row by the content id taken from
                // the last path segment of the URI.
                selection = "content_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateContent(uri, values, selection, selectionArgs);
            case CONTENT_ID:
                // This branch binds the raw segment against _id, the same way query and delete do
                // for CONTENT_ID.
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateContent(uri, values, selection, selectionArgs);
            case DISCUSS:
                return updateDiscussList(uri, values, selection, selectionArgs);
            case DISCUSS_ID:
                selection = "list_name=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateDiscussList(uri, values, selection, selectionArgs);
            case QUESTION:
                return updateQuestionList(uri, values, selection, selectionArgs);
            case QUESTION_ID:
                selection = "post_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateQuestionList(uri, values, selection, selectionArgs);
            default:
                // Each matched case returns from inside the switch; only unmatched codes get here.
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    /**
     * Each of content_id and content_page_data may be left out, but if present it must be
     * non-null, and other keys pass through unchecked. Setting content_id through an item URI
     * moves the row to a new key: updating .../content_page_offline/501 with content_id=502 leaves
     * the row reachable only at .../502, while the notification still goes to .../501.
     */
    public final int updateContent(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("content_id")) {
            String contentId = values.getAsString("content_id");
            if (contentId == null) {
                throw new IllegalArgumentException("Content requires a guid");
            }
        }

        if (values.containsKey("content_page_data")) {
            String data = values.getAsString("content_page_data");
            if (data == null) {
                throw new IllegalArgumentException("Content requires this field");
            }
        }

        // SQLiteDatabase.update throws on empty ContentValues, so an empty request returns 0 here
        // without opening the database.
        if (values.size() == 0) {
            return 0;
        }

        // Otherwise, get writable database to update the data
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // The selection is either the caller's own or the key filter that update put in place for
        // item URIs.
        int rowsUpdated = database.update("offline_content", values, selection, selectionArgs);
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * A present list_name or list_data must be non-null. Other keys are written as given.
     */
    public final int updateDiscussList(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("list_name")) {
            String listName = values.getAsString("list_name");
            if (listName == null) {
                throw new IllegalArgumentException("list requires a name");
            }
        }

        if (values.containsKey("list_data")) {
            String data = values.getAsString("list_data");
            if (data == null) {
                throw new IllegalArgumentException("list requires data");
            }
        }

        // An empty request returns 0 without touching the database; the null checks above cannot
        // fire in that case because there are no keys.
        if (values.size() == 0) {
            return 0;
        }

        // Otherwise, get writable database to update the data
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Renaming list_name through .../discuss_offline/<name> moves the row away from the URI
        // that was used to reach it.
        int rowsUpdated = database.update("offline_discuss_list", values, selection, selectionArgs);
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // Return the number of rows updated
        return rowsUpdated;
    }

    /**
     * Applies the same rules to offline_question_list: a present post_id or post_data must be
     * non-null, and an empty request returns 0.
     */
    public final int updateQuestionList(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("post_id")) {
            String postId = values.getAsString("post_id");
            if (postId == null) {
                throw new IllegalArgumentException("question requires a post id");
            }
        }

        if (values.containsKey("post_data")) {
            String data = values.getAsString("post_data");
            if (data == null) {
                throw new IllegalArgumentException("question requires post data");
            }
        }

        if (values.size() == 0) {
            return 0;
        }

        // Otherwise, get writable database to update the data
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int rowsUpdated = database.update("offline_question_list", values, selection, selectionArgs);
        // Here notification also needs a non-null context; without one the rows are still updated
        // and counted, but no listener is told.
        if (rowsUpdated != 0 && getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // Return the number of rows updated
        return rowsUpdated;
    }
}
