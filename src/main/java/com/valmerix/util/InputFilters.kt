package com.valmerix.util

import android.text.InputFilter

/** Input filters of the sign-in fields, and the streak sign-up switch. */
object InputFilters {

    /** Keeps only the characters an email address may hold. */
    @JvmField
    val emailFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || it in "@._-+" }
        if (kept.length == end - start) null else kept
    }

    /** Drops spaces. */
    @JvmField
    val noSpaceFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filterNot { it.isWhitespace() }
        if (kept.length == end - start) null else kept
    }

    /** Drops emoji and other symbols that no field takes. */
    @JvmField
    val default_filter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filterNot {
            Character.getType(it) == Character.SURROGATE.toInt() || Character.getType(it) == Character.OTHER_SYMBOL.toInt()
        }
        if (kept.length == end - start) null else kept
    }

    /** Whether sign-up goes through the streak course picker first. */
    @JvmField
    var streakEnabled = false

    @JvmStatic
    fun isStreakEnabled(): Boolean = streakEnabled
}
