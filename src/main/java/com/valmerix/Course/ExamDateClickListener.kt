package com.valmerix.Course

import android.app.DatePickerDialog
import android.view.View
import androidx.preference.PreferenceManager
import com.valmerix.datamodels.Course
import com.valmerix.fragment.HeaderPlannerFragment
import java.util.Calendar
import java.util.Locale

/**
 * The planner's empty-state action: with no exam date saved it asks for one (kept in the default
 * prefs as EXAMDATE, yyyy-MM-dd) and refreshes the empty state; otherwise it opens the course sheet.
 */
class ExamDateClickListener(
    val examDate: String?,
    val fragment: HeaderPlannerFragment,
    val courses: List<Course>,
    val actionIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (examDate.isNullOrEmpty()) {
            val today = Calendar.getInstance()
            DatePickerDialog(fragment.requireActivity(), { _, year, month, day ->
                PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity()).edit()
                    .putString("EXAMDATE", String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day))
                    .apply()
                fragment.setUpEmptyState()
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
        } else {
            fragment.showCourseSheet(ArrayList(courses))
        }
    }
}
