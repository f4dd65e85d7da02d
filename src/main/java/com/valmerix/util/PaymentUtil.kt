package com.valmerix.util

import android.app.Activity

/** Card-form helpers of the payment screens. */
class PaymentUtil(val activity: Activity) {
    /** The card number's digits in groups of four. */
    fun formatCardNumber(text: String): String =
        text.filter { it.isDigit() }.take(19).chunked(4).joinToString(" ")
}
