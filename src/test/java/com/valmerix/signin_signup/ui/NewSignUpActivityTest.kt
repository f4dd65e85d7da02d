/*
 * Drives the sign-up form against a stub backend, covering field validation, a refused email, the
 * streak path and Google sign-up. A valid form posts a sign-up request; on success the screen
 * opens Home and stores the profile, an account counter and a server key in default preferences. A
 * separate login screen then proves the new account works against the same backend. The streak
 * path skips the request and hands the name to the course-joining screen. A static streak flag and
 * a Google tap guard are shared between tests, so teardown resets the flag and the Google tests
 * move the clock first.
 */
package com.valmerix.signin_signup.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import androidx.preference.PreferenceManager
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.backend.AccountEndpoints
import com.valmerix.backend.StubBackend
import com.valmerix.home.HomeActivity
import com.valmerix.util.InputFilters
import com.valmerix.util.UserCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewSignUpActivityTest {
    private lateinit var backend: StubBackend
    private lateinit var screen: NewSignUpActivity

    @Before
    fun setUp() {
        backend = StubBackend().start()
        screen = Robolectric.buildActivity(NewSignUpActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // The streak flag is static, so it is switched off after every test; otherwise the streak
        // test would change where later sign-ups go.
        InputFilters.streakEnabled = false
        backend.stop()
    }

    private fun fill(name: String, email: String, password: String) {
        screen.binding.etFirstName.setText(name)
        screen.binding.etEmail.setText(email)
        screen.binding.etPassword.setText(password)
        // The terms box is ticked on every fill, so each validation test only needs to break the
        // one field it checks.
        screen.binding.cbTerms.isChecked = true
    }

    private fun nextStarted() = shadowOf(screen).nextStartedActivity

    @Test
    fun validFormCreatesAccountThatCanSignIn() {
        fill("Ann Lee", "ann@example.com", "Sun#rise!9")
        // Once every field is filled, the button text turns white.
        assertEquals(ContextCompat.getColor(screen, R.color.white_only), screen.binding.btnSignUp.currentTextColor)
        screen.binding.btnSignUp.performClick()
        waitUntil("Home") { screen.isFinishing }
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("Ann", UserCacheManager(screen).getUserProfile()!!.firstName)
        // The account counter goes from 0 to 1; the login screen reads the same key to decide
        // whether sign-up is still allowed.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(screen).getInt("accounts_created", 0))
        assertEquals("stub-server-key-1", PreferenceManager.getDefaultSharedPreferences(screen).getString("server_key_1", ""))
        assertEquals("Sun#rise!9", backend.requestsTo("signUp").single()["Password"])

        // A second, separate login screen signs in with the new credentials, which shows the
        // backend really stored the account.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding!!.etEmail.setText("ann@example.com")
        login.binding!!.etPassword.setText("Sun#rise!9")
        login.binding!!.btnLogin.performClick()
        waitUntil("login") { login.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun takenEmailIsRefusedAndButtonWorksAgain() {
        AccountEndpoints.of(backend).addAccount("Ann Lee", "ann@example.com", "other12")
        fill("Ann Lee", "ann@example.com", "secret12")
        screen.binding.btnSignUp.performClick()
        // The button is disabled while the request is in flight and is enabled again once the
        // refusal arrives, so the test waits on that.
        assertFalse(screen.binding.btnSignUp.isEnabled)
        waitUntil("the refusal") { screen.binding.btnSignUp.isEnabled }
        assertEquals("An account with this email already exists",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun invalidFieldsAreRefusedWithoutRequest() {
        // A five-character password is below the six-character minimum.
        fill("Ann Lee", "ann@example.com", "abc12")
        screen.binding.btnSignUp.performClick()
        assertEquals(screen.getString(R.string.error_password_minimum_6_characters), screen.binding.etPassword.error.toString())
        // A single-word name fails the name check, while a two-word name with a valid password
        // passes.
        fill("Ann", "ann@example.com", "secret12")
        screen.binding.btnSignUp.performClick()
        assertEquals(screen.getString(R.string.error_invalid_name), screen.binding.etFirstName.error.toString())
        fill("Ann Lee", "ann@example.com", "secret12")
        screen.binding.cbTerms.isChecked = false
        screen.binding.btnSignUp.performClick()
        assertEquals("Please accept the Terms and Conditions to proceed further",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // Runs any posted main-looper work before the no-request check, so a late request would be
        // caught.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.requestsTo("signUp").isEmpty())
    }

    @Test
    fun streakSignUpOpensJoinNewCourse() {
        // With streak on, a valid form opens the course-joining screen right away, passes the
        // whole typed name as first_name and sends no sign-up request.
        InputFilters.streakEnabled = true
        fill("Ann Lee", "ann@example.com", "secret12")
        screen.binding.btnSignUp.performClick()
        val next = nextStarted()
        assertEquals(JoinNewCourseActivity::class.java.name, next.component!!.className)
        assertEquals("Ann Lee", next.getStringExtra("first_name"))
        // Feeding the captured intent to a new activity checks that the receiving screen shows the
        // name it was given.
        val join = Robolectric.buildActivity(JoinNewCourseActivity::class.java, next).setup().get()
        assertTrue(join.findViewById<TextView>(R.id.tvJoinTitle).text.contains("Ann Lee"))
        assertTrue(backend.requestsTo("signUp").isEmpty())
    }

    @Test
    fun pickedGoogleAccountOpensHome() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.binding.rlGoogleButton.performClick()
        CredentialManager.pickAccount(googleAccount("bo@example.com"))
        waitUntil("Home") { screen.isFinishing }
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        // After sign-up finishes, the placeholder is hidden again.
        assertEquals(View.GONE, screen.binding.rlPlaceholder.visibility)
        assertEquals("bo@example.com", UserCacheManager(screen).getUserProfile()!!.email)
    }

    @Test
    fun refusedGoogleSignInPutsBackTheButtonLabel() {
        // past the shared tap guard's last allowed tap, which another test may have left at a later clock time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        screen.binding.rlGoogleButton.performClick()
        // A credential with an empty ID token is picked so that the sign-in is refused. Right
        // after the pick the label switches to the sign-in text; once the refusal toast shows, it
        // goes back to the continue-with-Google text.
        CredentialManager.pickAccount(GoogleIdTokenCredential("bo@example.com", "", "Bo Kim", "Kim", "Bo", null))
        assertEquals(screen.getString(R.string.signin_up), screen.binding.tvGoogleButton.text.toString())
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The Google account has no email or token", ShadowToast.getTextOfLatestToast())
        assertEquals(screen.getString(R.string.continue_with_google), screen.binding.tvGoogleButton.text.toString())
        assertEquals(View.GONE, screen.binding.rlPlaceholder.visibility)
        assertFalse(screen.isFinishing)
    }
}
