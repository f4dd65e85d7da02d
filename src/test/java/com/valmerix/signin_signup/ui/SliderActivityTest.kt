/*
 * Checks the entry slider screen in two cases: a user is already cached, or none is. With a cached
 * user, the continue button opens either Home or the course-joining screen, depending on the
 * joined flag. It also replays any stored pending link, records a login time and refreshes the
 * user from the backend. Without a cached user, the button is hidden, the slides load, and the
 * buttons open login and sign-up.
 */
package com.valmerix.signin_signup.ui

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.backend.AccountEndpoints
import com.valmerix.backend.StubBackend
import com.valmerix.datamodels.UserProfile
import com.valmerix.home.HomeActivity
import com.valmerix.util.UserCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SliderActivityTest {
    private lateinit var backend: StubBackend
    /**
     * Getters rather than stored values, so each access reads the application and preferences
     * Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() {
        backend = StubBackend().start()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Creates the account on the backend and saves a matching cached profile with the same id and
     * token, so the slider treats the user as signed in and its profile refresh can find the
     * account.
     */
    private fun rememberUser(courseJoined: Boolean): AccountEndpoints.Account {
        val account = AccountEndpoints.of(backend).addAccount("Ann Lee", "ann@example.com", "secret1")
        account.courseJoined = courseJoined
        UserCacheManager(app).saveUserProfile(UserProfile(userId = account.userId, token = account.token,
            firstName = "Ann", email = "ann@example.com", isCourseJoined = courseJoined))
        return account
    }

    @Test
    fun continueWithJoinedCourseOpensHomeAndDeepLinkThenRefreshesUser() {
        val account = rememberUser(courseJoined = true)
        // A stored pending link; continuing must open it as well as Home, and then clear it.
        prefs.edit().putString("clicked_link", "https://valmerix.example/course/5").apply()
        val slider = Robolectric.buildActivity(SliderActivity::class.java).setup().get()
        slider.findViewById<TextView>(R.id.btnContinueAs).performClick()

        // Continuing starts two activities, and each nextStartedActivity call removes one intent.
        // The first call returns the link intent and the second returns Home.
        val deepLink = shadowOf(slider).nextStartedActivity // the latest first
        val home = shadowOf(slider).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("https://valmerix.example/course/5", deepLink.dataString)
        assertEquals("", prefs.getString("clicked_link", ""))
        assertTrue(slider.isFinishing)
        // The profile refresh reaches the backend on another thread, so the test waits until the
        // account records a login time. That time must equal the one saved in preferences.
        waitUntil("the sync") { account.loginDateTime != 0L }
        assertEquals(prefs.getLong("LOGIN_DATE_TIME", 0), account.loginDateTime)
        assertEquals(account.token, backend.requestsTo("getUserProfile").single()["token"])
    }

    @Test
    fun continueWithoutCourseOpensJoinNewCourseWithFirstName() {
        rememberUser(courseJoined = false)
        val slider = Robolectric.buildActivity(SliderActivity::class.java).setup().get()
        val button = slider.findViewById<TextView>(R.id.btnContinueAs)
        // The button label is built from the cached first name.
        assertEquals("Continue as Ann", button.text.toString())
        button.performClick()
        val next = shadowOf(slider).nextStartedActivity
        assertEquals(JoinNewCourseActivity::class.java.name, next.component!!.className)
        assertEquals("Ann", next.getStringExtra("first_name"))
        // A login time is recorded even when the user goes to the course-joining screen rather
        // than Home.
        assertTrue(prefs.getLong("LOGIN_DATE_TIME", 0) > 0)
        assertTrue(slider.isFinishing)
    }

    @Test
    fun slidesShowAndButtonsOpenLoginAndSignUp() {
        val slider = Robolectric.buildActivity(SliderActivity::class.java).setup().get()
        // With no cached user, the continue button is hidden.
        assertEquals(View.GONE, slider.findViewById<View>(R.id.btnContinueAs).visibility)
        // The slides are added after setup, so the test waits until both are in the container.
        waitUntil("the slides") { slider.findViewById<android.widget.LinearLayout>(R.id.llSlides).childCount == 2 }
        assertEquals("Learn every day", slider.findViewById<TextView>(R.id.tvSlideTitle).text.toString())

        // Each click is followed by one nextStartedActivity call, so every assertion sees only the
        // intent its own click produced.
        slider.findViewById<View>(R.id.btnSliderLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(slider).nextStartedActivity.component!!.className)
        slider.findViewById<View>(R.id.btnSliderSignUp).performClick()
        assertEquals(NewSignUpActivity::class.java.name, shadowOf(slider).nextStartedActivity.component!!.className)
    }
}
