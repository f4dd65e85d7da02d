package com.valmerix.util

import android.app.Activity
import android.os.SystemClock

/** The screen that started Google sign-in, and a guard against a second tap while it starts. */
object GoogleSignInState {
    @JvmField
    var activity: Activity? = null

    @JvmField
    val clickGuard = ClickGuard()

    class ClickGuard(private val intervalMs: Long = 1000) {
        private var lastAllowed: Long? = null

        /** False for a tap within [intervalMs] of the last allowed one. */
        fun isAllowed(): Boolean {
            val now = SystemClock.elapsedRealtime()
            val last = lastAllowed
            if (last != null && now - last in 0 until intervalMs) return false
            lastAllowed = now
            return true
        }
    }
}
