package com.valmerix.signin_signup.ui

import android.view.View
import com.valmerix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginOtpActivityTest {

    @Test
    fun opensWithPhoneField() {
        val screen = Robolectric.buildActivity(LoginOtpActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.etPhoneNumber).visibility)
        assertEquals(View.GONE, screen.loginOtpBinding.rlPlaceholder.visibility)
    }
}
