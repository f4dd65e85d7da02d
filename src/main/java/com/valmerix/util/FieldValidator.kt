/*
 * Validates the text of an EditText and reports a failure on the field itself. Each check trims
 * the text first. When a check fails, it puts a message on the field through showError and returns
 * false. The empty check is the only one that stays silent. Because showError also requests focus,
 * the field that failed last among several checks is the one that ends up focused.
 */
package com.valmerix.util

import android.content.Context
import android.util.Patterns
import android.widget.EditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.R

/** Checks a form field and shows its error on the field when it fails. */
class FieldValidator(val context: Context) {
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Whitespace-only text counts as empty, and no error is shown here.
     */
    fun isEmpty(editText: EditText): Boolean = editText.text.toString().trim().isEmpty()

    fun isValidEmail(editText: EditText): Boolean {
        val email = editText.text.toString().trim()
        // Emptiness is checked before the pattern, so an empty field gets its own message rather
        // than the invalid-email one.
        if (email.isEmpty()) {
            showError(editText, context.getString(R.string.error_email_field_empty))
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(editText, context.getString(R.string.error_invalid_email))
            return false
        }
        return true
    }

    /**
     * The caller supplies the message, so the same check can serve any required field.
     */
    fun isFieldFilled(editText: EditText, errorMessage: String): Boolean {
        if (isEmpty(editText)) {
            showError(editText, errorMessage)
            return false
        }
        return true
    }

    /** A full name: 3 to 24 characters and at least two words. */
    fun isValidName(editText: EditText): Boolean {
        // Runs of two or more spaces become one before the rules apply, so "Asha   Rao" becomes
        // "Asha Rao", which has 8 characters and two words and passes; tabs are not collapsed.
        val name = editText.text.toString().trim().replace(Regex("[ ]{2,}"), " ")
        if (name.isEmpty()) {
            showError(editText, context.getString(R.string.error_name_field_empty))
            return false
        }
        // "Asha" fails because it is one word, and any name longer than 24 characters fails after
        // the spaces are collapsed.
        if (name.length !in 3..24 || name.split(" ").size < 2) {
            showError(editText, context.getString(R.string.error_invalid_name))
            return false
        }
        return true
    }

    fun showError(editText: EditText, message: String) {
        editText.error = message
        editText.requestFocus()
    }
}
