package com.valmerix.constant

/** Values the whole app shares. */
object AppConstants {
    @JvmField
    var carrierName: String = ""

    @JvmField
    var countryCode: String = ""

    @JvmField
    var exitPopupCount: Int = 0
}
