/*
 * Retrofit callback that copies every entry of a keys map answered by the server into the given
 * preferences. It then reports success or failure to the listener with a single boolean.
 */
package com.valmerix.util

import android.content.SharedPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Stores the server keys the backend answers (server_key_1, ...) and tells [listener] whether they are there. */
class ServerKeysCallback(
    private val prefs: SharedPreferences,
    private val listener: (Boolean) -> Unit,
) : Callback<Map<String, String>> {

    override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {
        val keys = response.body()
        // A non-success status, a null body or an empty map all report false, and none of these
        // stores anything.
        if (!response.isSuccessful || keys.isNullOrEmpty()) {
            listener(false)
            return
        }
        val editor = prefs.edit()
        // Each answered key overwrites any stored value with the same name, while stored keys
        // missing from the answer are left in place.
        keys.forEach { (name, value) -> editor.putString(name, value) }
        editor.apply()
        listener(true)
    }

    override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
        // A transport failure such as no network also reports false.
        listener(false)
    }
}
