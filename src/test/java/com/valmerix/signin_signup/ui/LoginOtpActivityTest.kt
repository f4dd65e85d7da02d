/*
 * Drives the phone-number sign-in screen against a stub backend, with the country picker fixed so
 * the dial code sent is known. Sending a number makes the backend generate a code and opens a
 * dialog for entering it. The test reads the sent code back from the backend, types a wrong one
 * first and then the right one. A number that fails validation must show an error dialog and send
 * nothing.
 */
package com.valmerix.signin_signup.ui

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valmerix.R
import com.valmerix.backend.AccountEndpoints
import com.valmerix.backend.StubBackend
import com.valmerix.home.HomeActivity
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

@RunWith(RobolectricTestRunner::class)
class LoginOtpActivityTest {
    private lateinit var backend: StubBackend
    private lateinit var screen: LoginOtpActivity

    @Before
    fun setUp() {
        backend = StubBackend().start()
        screen = Robolectric.buildActivity(LoginOtpActivity::class.java).setup().get()
        // Pins the picker to India so the request carries the dial code 91, which the test then
        // asserts.
        screen.loginOtpBinding.ccp.setCountryForNameCode("IN")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun rightCodeOpensHomeAfterWrongOneIsRefused() {
        screen.loginOtpBinding.etPhoneNumber.setText("9876543210")
        screen.loginOtpBinding.btnSend.performClick()
        // The code dialog only appears after the backend answers, so the test waits until the
        // latest dialog contains the code field.
        waitUntil("the code dialog") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.etOtp) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val sent = backend.requestsTo("generateOTPForLogin").single()
        assertEquals("91", sent["countryCode"])
        // Reads back the code the backend issued for this dial code and number, so the test needs
        // no fixed code.
        val code = AccountEndpoints.of(backend).sentCode("91", sent["phoneNumber"]!!)
        val etOtp = dialog.findViewById<EditText>(R.id.etOtp)!!

        // Picks a wrong code that is certain to differ from the issued one: if the issued code is
        // 000000 it types 111111, otherwise 000000.
        etOtp.setText(if (code == "000000") "111111" else "000000")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A refused code sets an error on the field and leaves the dialog open for another try.
        waitUntil("the refusal") { etOtp.error != null }
        assertTrue(dialog.isShowing)

        etOtp.setText(code)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("Home") { screen.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The profile stores the national number as it was typed, without the dial code.
        assertEquals("9876543210", UserCacheManager(screen).getUserProfile()!!.phoneNumber)
    }

    @Test
    fun invalidNumberSendsNothing() {
        // Five digits fail the phone-number check, so an error dialog shows and no request is
        // sent.
        screen.loginOtpBinding.etPhoneNumber.setText("12345")
        screen.loginOtpBinding.btnSend.performClick()
        assertEquals(screen.getString(R.string.error_invalid_phone_number),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // A refused number must not leave the screen in its submitting state, or the next send
        // would be blocked.
        assertFalse(screen.isSubmitting)
        // Gives the backend thread time to receive any stray request before the test asserts that
        // none arrived.
        Thread.sleep(200)
        assertTrue(backend.requestsTo("generateOTPForLogin").isEmpty())
    }
}
