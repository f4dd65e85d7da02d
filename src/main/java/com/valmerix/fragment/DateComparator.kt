package com.valmerix.fragment

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Orders the week labels that [HeaderPlannerFragment.formatWeekLabel] makes ("This Week (Mar 3 - 9, 2025)",
 * "Mar 31 - Apr 6, 2025", ...) by the date their week starts. The int is the minifier's index of
 * this comparator; it has only this one.
 */
class DateComparator(val actionIndex: Int) : Comparator<String> {

    override fun compare(a: String, b: String): Int = weekStart(a).compareTo(weekStart(b))

    private fun weekStart(label: String): Long {
        val range = label.substringAfter("(").removeSuffix(")")
        val start = range.substringBefore(" - ")
        val year = range.substringAfterLast(", ")
        return SimpleDateFormat("MMM d yyyy", Locale.ENGLISH).parse("$start $year")!!.time
    }
}
