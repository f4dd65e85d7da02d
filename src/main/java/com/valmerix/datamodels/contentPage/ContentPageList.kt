package com.valmerix.datamodels.contentPage

/** One entry of the up-next list of a content page. */
data class ContentPageList(
    val conId: Long,
    val type: Int,
    val title: String?,
    val description: String?,
    val duration: String?,
    val viewCount: Int,
    val directCourseId: String?,
    val contentType: String?,
    val thumbnail: String?,
    val rating: Float,
)
