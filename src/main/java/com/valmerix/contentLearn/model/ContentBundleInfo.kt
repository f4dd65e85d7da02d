package com.valmerix.contentLearn.model

/** The extra details of a piece of content: the bundle (course pack) it belongs to. */
data class ContentBundleInfo(val bundleId: Int = 0, val bundleName: String? = null)
