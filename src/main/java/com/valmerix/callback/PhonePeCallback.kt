package com.valmerix.callback

/** Told the page of a PhonePe payment the backend created. */
interface PhonePeCallback {
    fun openPhonePe(url: String)
}
