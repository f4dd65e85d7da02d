/*
 * Exercises the email sign-in screen under Robolectric against a stub backend seeded with one
 * account, and checks where each button and link leads. Each test builds a fresh screen, fills the
 * bound fields and clicks. Results that depend on a backend reply are awaited with waitUntil,
 * which keeps idling the main looper. Outcomes are read from three places: the queue of started
 * activities, the latest dialog, and the requests the backend recorded for each endpoint. The
 * Google tests settle the account picker through CredentialManager's static pick and cancel calls.
 */
package com.valmerix.signin_signup.ui

import android.net.Uri
import android.os.Looper
import android.text.InputType
import androidx.credentials.CredentialManager
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.backend.AccountEndpoints
import com.valmerix.backend.StubBackend
import com.valmerix.constant.AppConstants
import com.valmerix.home.HomeActivity
import com.valmerix.util.UserCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so recorded requests and accounts never
     * carry over between tests.
     */
    private lateinit var backend: StubBackend
    private lateinit var screen: LoginActivity

    @Before
    fun setUp() {
        backend = StubBackend().start()
        // Seeds the one account the happy-path tests sign into; any other email or password is
        // expected to be refused by the backend.
        AccountEndpoints.of(backend).addAccount("Ann Lee", "ann@example.com", "secret1")
        // The counter is a shared static, so it is reset here; otherwise a back-press test run
        // earlier would change how many presses show the exit popup.
        AppConstants.exitPopupCount = 0
        // setup() drives the activity through create, start and resume, so the binding and its
        // listeners are ready before any click.
        screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Fills both fields before clicking, because the click handler reads and validates both
     * fields.
     */
    private fun login(email: String, password: String) {
        screen.binding!!.etEmail.setText(email)
        screen.binding!!.etPassword.setText(password)
        screen.binding!!.btnLogin.performClick()
    }

    /**
     * Each call removes one intent from Robolectric's started-activity queue, so a second call no
     * longer sees the first intent; linksOpenWhatTheyName relies on this when it expects null.
     */
    private fun nextStarted() = shadowOf(screen).nextStartedActivity?.component?.className

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun rightPasswordOpensHomeWithProfileSaved() {
        login("ann@example.com", "secret1")
        // Finishing is used as the sign that the backend replied and the screen moved on; it only
        // becomes true after a later main-looper pass.
        waitUntil("Home") { screen.isFinishing }
        assertEquals(HomeActivity::class.java.name, nextStarted())
        // The signed-in profile is read back through a new cache manager, which shows it was
        // stored and not only held in memory.
        assertEquals("ann@example.com", UserCacheManager(screen).getUserProfile()!!.email)
        // The backend records each request as a field map, so the password sent can be checked
        // under the exact key the sign-in call uses.
        assertEquals("secret1", backend.requestsTo("signIn").single()["Password"])
    }

    @Test
    fun wrongPasswordShowsFailSheetAndAllowsAnotherTry() {
        login("ann@example.com", "wrong1")
        waitUntil("the fail sheet") { latestDialog() is BottomSheetDialog }
        // After a refusal the screen must accept another login, and the button label must go back
        // from its busy text to the normal one.
        assertTrue(screen.canLogin)
        assertEquals(screen.getString(R.string.login_text), screen.binding!!.btnLogin.text.toString())
        latestDialog().findViewById<View>(R.id.tvTryEmail).performClick()
        assertFalse(latestDialog().isShowing)

        login("ann@example.com", "secret1")
        waitUntil("Home") { screen.isFinishing }
        // Two sign-in requests, the refused one and then the accepted one, show that the retry
        // really reached the backend.
        assertEquals(2, backend.requestsTo("signIn").size)
        assertEquals(HomeActivity::class.java.name, nextStarted())
    }

    @Test
    fun failSheetTryPhoneOpensOtpLogin() {
        // The fail sheet is opened directly, so this test needs no backend round trip.
        screen.showLoginErrorDialog()
        latestDialog().findViewById<View>(R.id.tvTryPhone).performClick()
        assertEquals(LoginOtpActivity::class.java.name, nextStarted())
        assertFalse(latestDialog().isShowing)
    }

    @Test
    fun malformedEmailOrEmptyPasswordIsRefusedWithoutRequest() {
        // A missing top-level domain is enough to fail email validation before any request is
        // made.
        login("ann@example", "secret1")
        assertEquals(screen.getString(R.string.error_invalid_email), screen.binding!!.etEmail.error.toString())
        login("ann@example.com", "")
        assertEquals(screen.getString(R.string.error_password_field_empty), screen.binding!!.etPassword.error.toString())
        // Runs any work the click posted to the main looper, so a request queued late would show
        // up before the next assertion checks that none was sent.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(backend.requestsTo("signIn").isEmpty())
    }

    @Test
    fun linksOpenWhatTheyName() {
        screen.binding!!.tvLoginWithOTP.performClick()
        assertEquals(LoginOtpActivity::class.java.name, nextStarted())

        // With two accounts already recorded in preferences, sign-up is blocked: no activity
        // starts, and a dialog shows the account-limit message instead.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putInt("accounts_created", 2).apply()
        screen.binding!!.tvSignUp.performClick()
        assertNull(nextStarted())
        assertEquals(screen.getString(R.string.account_limit_message),
            latestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        // With one recorded account sign-up is still allowed, and the login screen finishes as it
        // opens the sign-up screen.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putInt("accounts_created", 1).apply()
        screen.binding!!.tvSignUp.performClick()
        assertEquals(NewSignUpActivity::class.java.name, nextStarted())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun troubleSheetSendsForgotPasswordAndContactSupport() {
        // The forgot-password request takes its email from the email field, so the field is filled
        // before the trouble sheet opens.
        screen.binding!!.etEmail.setText("ann@example.com")
        screen.binding!!.tvTroubleSignIn.performClick()
        latestDialog().findViewById<View>(R.id.tvForgotPassword).performClick()
        waitUntil("forgot password") { backend.requestsTo("forgotPassword").isNotEmpty() }
        assertEquals("ann@example.com", backend.requestsTo("forgotPassword").single()["email"])

        screen.binding!!.tvTroubleSignIn.performClick()
        latestDialog().findViewById<View>(R.id.tvContactSupport).performClick()
        // Contact support ends in a thank-you sheet; the test waits until that sheet's button
        // exists in the latest dialog.
        waitUntil("the thank-you sheet") { latestDialog().findViewById<View>(R.id.tvThankYouOk) != null }
        assertTrue(latestDialog().isShowing)
        assertEquals("ann@example.com", AccountEndpoints.of(backend).supportRequests.single()["email"])
    }

    @Test
    fun showTogglesPasswordAndBackShowsExitPopupUntilCountPasses3() {
        // The first tap shows the password as plain text and the second tap masks it again.
        screen.binding!!.ivShow.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT, screen.binding!!.etPassword.inputType)
        screen.binding!!.ivShow.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, screen.binding!!.etPassword.inputType)

        // With the counter at 0, each of the first four back presses shows the exit popup, which
        // offers a Google option. Each popup is dismissed so the next one is the latest dialog.
        // The fifth press finishes the screen.
        repeat(4) {
            screen.onBackPressed()
            assertTrue(latestDialog().findViewById<View>(R.id.optionGoogle).isShown)
            latestDialog().dismiss()
        }
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun pickedGoogleAccountOpensHomeAndCancelledPickStays() {
        // Moves the clock past the Google button's tap guard, so that this tap is not ignored as a
        // repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.binding!!.cvGoogleButton.performClick()
        // Cancelling the pick is expected to return 1; afterwards the placeholder stays hidden and
        // the screen stays open.
        assertEquals(1, CredentialManager.cancel())
        assertEquals(View.GONE, screen.binding!!.rlPlaceholder.visibility)
        assertFalse(screen.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.binding!!.cvGoogleButton.performClick()
        CredentialManager.pickAccount(googleAccount("bo@example.com"))
        // Once an account is picked, the placeholder becomes visible while the social login
        // request is in flight.
        assertEquals(View.VISIBLE, screen.binding!!.rlPlaceholder.visibility)
        waitUntil("Home") { screen.isFinishing }
        assertEquals(HomeActivity::class.java.name, nextStarted())
        assertEquals("Bo", UserCacheManager(screen).getUserProfile()!!.firstName)
        // The Google ID token, not the email, is sent as the social user id.
        assertEquals("id-token", backend.requestsTo("socialLogin").single()["socialUserID"])
    }
}

/**
 * Builds a Google credential with a fixed ID token and given name for the account-picker tests in
 * this package. Only the id changes per call, so the first name stored after sign-in is always the
 * given name set here.
 */
fun googleAccount(email: String) =
    GoogleIdTokenCredential(email, "id-token", "Bo Kim", "Kim", "Bo", Uri.parse("https://example.com/bo.png"))
