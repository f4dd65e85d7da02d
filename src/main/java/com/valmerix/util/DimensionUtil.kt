/*
 * Converts dp to whole pixels with the screen density, so 10 dp at density 2.75 gives 27.5, which
 * rounds to 28.
 */
package com.valmerix.util

import android.content.Context

/** Converts sizes between units. */
object DimensionUtil {
    @JvmStatic
    fun convertFromDpToPx(context: Context, dp: Int): Int =
        Math.round(dp * context.resources.displayMetrics.density)
}
