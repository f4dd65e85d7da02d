package com.valmerix.util

/** Helpers that the screens and workers share. */
class CommonUtil {
    companion object {
        // Payment options (issue 15)
        /** The name the backend knows a payment option by. */
        @JvmStatic
        fun getPaymentThroughName(option: Int): String = when (option) {
            0 -> "RazorPay_Card"
            1 -> "RazorPay_Wallet"
            2 -> "RazorPay_UPI"
            3 -> "GooglePay"
            4 -> "PhonePe"
            5 -> "PayU_Wallet"
            6 -> "Paytm"
            7 -> "PayU_NetBanking"
            -1 -> "Simpl"
            -2 -> "LazyPay"
            -3 -> "ICICI_PayLater"
            -4 -> "PayLater"
            else -> "Other"
        }

        @JvmStatic
        fun isUserLoggedIn(prefs: android.content.SharedPreferences, userCacheManager: UserCacheManager?,
                           activity: android.app.Activity): Boolean =
            !userCacheManager?.getToken().isNullOrEmpty()

        @JvmStatic
        fun fromHtml(html: String): android.text.Spanned =
            androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

        @JvmStatic
        fun getUserName(context: android.content.Context): String = UserCacheManager(context).getUserName()

        /** PayU's SHA-512 hashes of a payment and of the two web-service calls, with the merchant's salt. */
        @JvmStatic
        fun generatePayuHashes(params: com.payu.paymentparamhelper.PaymentParams, salt: String?):
                com.payu.india.Model.PayuHashes {
            fun sha512(text: String) = java.security.MessageDigest.getInstance("SHA-512")
                .digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
            val p = params
            val hashes = com.payu.india.Model.PayuHashes()
            hashes.paymentHash = sha512(listOf(p.key, p.txnId, p.amount, p.productInfo, p.firstName, p.email,
                p.udf1, p.udf2, p.udf3, p.udf4, p.udf5, "", "", "", "", "", salt).joinToString("|") { it ?: "" })
            hashes.paymentRelatedDetailsForMobileSdkHash =
                sha512("${p.key}|payment_related_details_for_mobile_sdk|${p.userCredentials}|$salt")
            hashes.vasForMobileSdkHash = sha512("${p.key}|vas_for_mobile_sdk|default|$salt")
            return hashes
        }
    }
}
