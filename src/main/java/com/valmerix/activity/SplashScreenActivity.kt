package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import com.valmerix.home.HomeActivity
import com.valmerix.signin_signup.ui.SliderActivity
import com.valmerix.util.UserCacheManager

/** Launcher: opens Home for a saved user, else the welcome slider, and finishes. */
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loggedIn = UserCacheManager.getInstance(this).getUserProfile() != null
        val next = if (loggedIn) HomeActivity::class.java else SliderActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
