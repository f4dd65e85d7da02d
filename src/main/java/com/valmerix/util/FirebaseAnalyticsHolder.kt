package com.valmerix.util

import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics instance that the app's sheets log to, set by the sheet that opens. */
object FirebaseAnalyticsHolder {
    lateinit var firebaseAnalytics: FirebaseAnalytics
}
