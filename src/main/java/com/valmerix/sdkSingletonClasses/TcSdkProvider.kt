package com.valmerix.sdkSingletonClasses

import android.content.Context
import com.truecaller.android.sdk.oAuth.TcSdk

/** Gives the Truecaller SDK, or null when it cannot be had. */
object TcSdkProvider {
    @JvmStatic
    fun getInstance(context: Context): TcSdk? = try {
        TcSdk.getInstance()
    } catch (e: Exception) {
        null
    }
}
