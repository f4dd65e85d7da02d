package com.valmerix.util

import android.content.Context
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale
import android.net.ConnectivityManager
import android.util.Log
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.RestClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.content.pm.PackageManager
import android.text.Html
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.home.HomeActivity
import java.security.MessageDigest

/** Helpers that the screens and workers share. */
class CommonUtil {
    companion object {
        /**
         * Applies the app language saved in the default preferences under "appLanguage" to this
         * context's resources; with none saved the device's locale stays.
         */
        @JvmStatic
        fun applyLocale(context: Context) {
            val language = PreferenceManager.getDefaultSharedPreferences(context).getString("appLanguage", "")
            if (language.isNullOrEmpty()) return
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }

        /**
         * Loads the image at [url] into [imageView] with Glide, falling back to [fallbackUrl] if it
         * fails; [scale] "c" crops it to the centre, and [crossFade] fades it in.
         */
        @JvmStatic
        fun loadImage(context: Context, imageView: ImageView, url: String?, fallbackUrl: String?, scale: String, crossFade: Boolean) {
            var request = Glide.with(context).load(url).error(Glide.with(context).load(fallbackUrl))
            if (scale == "c") request = request.centerCrop()
            if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
            request.into(imageView)
        }

        /** Whether the device has a connected network. */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }

        /** Logs a failed API call: its name, the error the server gave, and the request's fields. */
        fun logApiError(context: Context, error: APIError?, apiName: String, params: String) {
            Log.e("ApiError", "$apiName failed: ${error?.status} ${error?.message} $params")
        }

        @JvmStatic
        fun parseApiError(resp: Response<*>): APIError? {
            val converter = RestClient.getRetrofit().responseBodyConverter<Any>(
                APIError::class.java,
                arrayOfNulls<Annotation>(0)
            ) as Converter<ResponseBody, *>
            return try {
                if (resp.errorBody() != null) {
                    converter.convert(resp.errorBody()!!) as APIError?
                } else {
                    APIError(
                        resp.code(),
                        resp.message()
                    )
                }
            } catch (t: Exception) {
                // This fallback applies only when reading the body throws. Code 0 becomes 900, and
                // an empty message gets a generic text.
                val code = if (resp.code() != 0) resp.code() else 900
                val message = if (resp.message().isNotEmpty()) {
                    resp.message()
                } else {
                    "Something went wrong. Please try again later"
                }
                APIError(
                    code,
                    message
                )
            }
        }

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

        // sign-in screens

        /** Whether the phone-number login is switched off (preference "hide_otp_login"). */
        @JvmStatic
        fun isOtpLoginHidden(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hide_otp_login", false)

        /** The stored theme choice: "dark_mode_yes", "dark_mode_no", or "" to follow the system. */
        @JvmStatic
        fun getThemePreference(context: Context): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString("dark_mode", "") ?: ""

        @JvmStatic
        fun hideKeyboard(activity: Activity, view: View) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            hideKeyboard(activity, activity.currentFocus ?: activity.window.decorView)
        }

        /** The app's 11-character hash that an SMS Retriever message ends with: package and signing certificate. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun getHashKey(context: Context): String {
            val signatures = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
            val signature = signatures.firstOrNull()?.toCharsString() ?: ""
            val digest = MessageDigest.getInstance("SHA-256")
                .digest("${context.packageName} $signature".toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(digest.copyOf(9), Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11)
        }

        /** Login bookkeeping after a user becomes the current user. */
        @JvmStatic
        fun onLoginSuccess(activity: Activity) {
            FirebaseAnalytics.getInstance(activity).logEvent("login_success", null)
        }

        @JvmStatic
        fun trackDeepLink(activity: Activity, link: String?, userId: String) {
            FirebaseAnalytics.getInstance(activity).logEvent("deep_link_opened",
                Bundle().apply { putString("link", link); putString("userId", userId) })
        }

        /** Opens Home with the link as the intent's data and [source] as an extra; Home does not read either. */
        @JvmStatic
        fun openDeepLink(uri: Uri, activity: Activity, source: String) {
            activity.startActivity(Intent(activity, HomeActivity::class.java).setData(uri).putExtra("source", source))
        }
    }
}
