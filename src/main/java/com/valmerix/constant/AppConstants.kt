package com.valmerix.constant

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
}
