package com.valmerix.constant

import java.text.SimpleDateFormat
import java.util.Locale

/** Values the whole app shares. */
object AppConstants {
    @JvmField
    var carrierName: String = ""

    @JvmField
    var countryCode: String = ""

    @JvmField
    var exitPopupCount: Int = 0

    /** The pending questions that a test screen leaves for [com.valmerix.activity.TestRevisionActivity],
     *  keyed by question id; the revision screen copies them and sets this back to null. */
    @JvmField
    var pendingQuestionMap: MutableMap<String, com.valmerix.datamodels.TestQuestion>? = null

    /** The date format the backend takes for streak dates. */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
