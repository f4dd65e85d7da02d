package com.valmerix.signin_signup.ui

import android.view.View
import com.valmerix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewSignUpActivityTest {

    @Test
    fun opensWithForm() {
        val screen = Robolectric.buildActivity(NewSignUpActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.etFirstName).visibility)
        assertEquals(View.GONE, screen.binding.rlPlaceholder.visibility)
    }
}
