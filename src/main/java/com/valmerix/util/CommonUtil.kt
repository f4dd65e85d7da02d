package com.valmerix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.content.pm.PackageManager
import android.text.Html
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.home.HomeActivity
import java.security.MessageDigest

/** Helpers that the screens and workers share. */
class CommonUtil {
    companion object {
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

        @JvmStatic
        fun formatHtml(html: String): CharSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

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

        /** Opens a link into the app: Home routes it to the screen it names. */
        @JvmStatic
        fun openDeepLink(uri: Uri, activity: Activity, source: String) {
            activity.startActivity(Intent(activity, HomeActivity::class.java).setData(uri).putExtra("source", source))
        }
    }
}
