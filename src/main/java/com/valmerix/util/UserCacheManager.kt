/*
 * Stores the signed-in user's profile as one Gson JSON string in a private preferences file. Every
 * getter parses that string again, and when nothing is stored each one gives null or an empty
 * string.
 */
package com.valmerix.util

import android.content.Context
import com.google.gson.Gson
import com.valmerix.datamodels.UserProfile

/** Keeps the signed-in user's profile in the app's preferences. */
class UserCacheManager(context: Context) {
    /**
     * The application context is used, so a manager held for a long time does not keep an activity
     * alive.
     */
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun saveUserProfile(profile: UserProfile) {
        prefs.edit().putString(KEY_PROFILE, Gson().toJson(profile)).apply()
    }

    /**
     * This returns null until a profile has been saved.
     */
    fun getUserProfile(): UserProfile? =
        prefs.getString(KEY_PROFILE, null)?.let { Gson().fromJson(it, UserProfile::class.java) }

    fun getUserData(): UserProfile? = getUserProfile()

    /**
     * The result is "" when no profile is stored or it has no token, which isUserLoggedIn reads as
     * signed out.
     */
    fun getToken(): String = getUserProfile()?.token ?: ""

    fun getUserId(): String = getUserProfile()?.userId ?: ""

    fun getUserName(): String = getUserProfile()?.let { "${it.firstName} ${it.lastName}".trim() } ?: ""

    companion object {
        private const val PREFS = "user_cache"
        private const val KEY_PROFILE = "user_profile"

        /**
         * Each call builds a new manager, but all of them read and write the same file.
         */
        @JvmStatic
        fun getInstance(context: Context) = UserCacheManager(context)
    }
}
