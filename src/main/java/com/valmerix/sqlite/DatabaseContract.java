package com.valmerix.sqlite;

import android.net.Uri;

/** The URIs under which {@link ContentPageProvider} serves its tables. */
public final class DatabaseContract {
    public static final String CONTENT_AUTHORITY = "com.valmerix.engineeringcontent_page";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private DatabaseContract() {
    }

    /** Saved content pages (table offline_content); item URIs are keyed by content_id. */
    public static final class OfflineContentContract {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "content_page_offline");

        private OfflineContentContract() {
        }
    }

    /** Saved lists (table offline_discuss_list); item URIs are keyed by list_name. */
    public static final class SavedListContract {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "discuss_offline");

        private SavedListContract() {
        }
    }
}
