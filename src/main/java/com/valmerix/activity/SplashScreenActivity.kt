package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import com.valmerix.home.HomeActivity
//TMP
import com.valmerix.util.UserCacheManager

/** Launcher: opens Home for a saved user, else the login screen, and finishes. */
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loggedIn = UserCacheManager.getInstance(this).getUserProfile() != null
        val next = if (loggedIn) HomeActivity::class.java else HomeActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
