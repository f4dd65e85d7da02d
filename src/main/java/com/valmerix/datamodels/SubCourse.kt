package com.valmerix.datamodels

/** A chapter of a course, as the backend lists them for the AI tools. */
data class SubCourse(
    val subCourseId: String = "",
    val title: String = "",
)
