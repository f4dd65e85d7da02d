package com.valmerix.signin_signup.ui

import android.app.Activity
import android.content.Intent
import com.valmerix.datamodels.UserProfile
import com.valmerix.home.HomeActivity
import com.valmerix.util.UserCacheManager

/** A sign-in that succeeded: [profile] becomes the saved user, Home opens and [activity] closes. */
internal fun openHomeAs(activity: Activity, profile: UserProfile) {
    UserCacheManager(activity).saveUserProfile(profile)
    activity.startActivity(Intent(activity, HomeActivity::class.java))
    activity.finish()
}
