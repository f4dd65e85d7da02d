package com.valmerix.sqlite;

import android.net.Uri;

/** The URI of {@link CourseProvider}'s courses table. */
public final class CoursesColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.valmerix.engineering/courses");

    private CoursesColumns() {
    }
}
