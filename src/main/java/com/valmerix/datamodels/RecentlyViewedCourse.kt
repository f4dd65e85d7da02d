package com.valmerix.datamodels

/** A recently viewed piece of content, saved in the course-wise recently-viewed list. */
data class RecentlyViewedCourse(
    val title: String?,
    val courseName: String?,
    val contentType: String?,
    val courseId: String,
    val contentId: Long,
)
