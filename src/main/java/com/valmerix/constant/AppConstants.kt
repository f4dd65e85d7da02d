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

    /** The date format the backend takes for streak dates. */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
