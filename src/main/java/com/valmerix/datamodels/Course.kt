package com.valmerix.datamodels

/**
 * An enrolled course, as cached in the default prefs under `enrolled_course` (a JSON list).
 * HeaderPlannerFragment reads id, title, categoryName, lessonCount, chapterCount and hours;
 * AskAiCourseBottomSheetFragment reads catId and contentCount.
 */
data class Course(
    val id: String = "",
    val title: String = "",
    val categoryName: String? = null,
    val catId: String? = null,
    val lessonCount: Int = 0,
    val chapterCount: Int = 0,
    val hours: Int = 0,
    val contentCount: Int = 0,
)
