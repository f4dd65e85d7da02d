package com.valmerix.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Gives code that holds no Context (the view models' error reports) the app's default
 * preferences. The DI component hands it the app context when it makes such a view model.
 */
object BackPressHandler {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
}
