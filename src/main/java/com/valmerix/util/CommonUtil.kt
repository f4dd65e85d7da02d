package com.valmerix.util

import android.content.Context
import androidx.preference.PreferenceManager
import java.util.Locale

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
    }
}
