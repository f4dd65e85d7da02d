/*
 * Checks where the splash screen sends the user. With no cached profile it starts the slider, and
 * once a profile with a user id and token is cached it starts the home screen. Both tests use one
 * helper that runs the splash through setup, requires it to be finishing, and reads the activity
 * it started.
 */
package com.valmerix.activity

import com.valmerix.datamodels.UserProfile
import com.valmerix.home.HomeActivity
import com.valmerix.signin_signup.ui.SliderActivity
import com.valmerix.util.UserCacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    /**
     * Returns the class name of the activity the splash launched. The splash must already be
     * finishing after setup, so its choice is made while it is created.
     */
    private fun startedFromSplash(): String? {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component?.className
    }

    @Test
    fun noSavedUserOpensSlider() {
        assertEquals(SliderActivity::class.java.name, startedFromSplash())
    }

    @Test
    fun savedUserOpensHome() {
        // The profile is saved before the splash is built, since the splash decides from the cache
        // while starting.
        UserCacheManager(RuntimeEnvironment.getApplication()).saveUserProfile(UserProfile(userId = "7", token = "t"))
        assertEquals(HomeActivity::class.java.name, startedFromSplash())
    }
}
