/*
 * Starts the home screen with seeded default preferences and a course_scheduler_cache store, then
 * checks what the planner header shows. A cached plan shows only when the top course id list is
 * also present. Its rows are grouped under This Week and Next Week headers whose ranges weekRange
 * rebuilds. With no plan, the empty state asks for the exam date, and picking a date stores it and
 * changes the button text. With a date already set, the same button opens a sheet of courses. The
 * static week label formatter is checked across month and year boundaries.
 */
package com.valmerix.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.valmerix.R
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.ScheduleItem
import com.valmerix.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HeaderPlannerFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun startHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Idles the main looper so work posted during setup has run before the test reads views.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** The texts the user sees under [view], in order. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Monday is written as MMM d. Sunday gets only its day when both fall in the same month,
     * otherwise its own MMM d, and Monday's year closes the range. For example, Monday 2019-01-28
     * gives "Jan 28 - Feb 3, 2019".
     */
    private fun weekRange(monday: LocalDate): String {
        val sunday = monday.plusDays(6)
        val month = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)
        val end = if (sunday.month == monday.month) "${sunday.dayOfMonth}" else sunday.format(month)
        return "${monday.format(month)} - $end, ${monday.year}"
    }

    @Test
    fun cachedPlanShowsThisAndNextWeekWithTheirSlots() {
        // LocalDate.with(DayOfWeek.MONDAY) stays inside the ISO week, which starts on Monday, so
        // on a Sunday it returns the Monday six days earlier.
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        val nextMonday = monday.plusWeeks(1)
        // The top course ids must be present for the cached plan to show; the third test leaves
        // them out and gets the empty state.
        prefs.edit().putString("top10_courseIds_json", Gson().toJson(listOf("c1", "c2"))).apply()
        val plan = mapOf(
            "c1" to listOf(ScheduleItem("Physics", "$monday", "${monday.plusDays(2)}", 20f, false)),
            "c2" to listOf(ScheduleItem("Chemistry", "$nextMonday", "${nextMonday.plusDays(1)}", 0f, false)),
        )
        app.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE).edit()
            .putString("HEADER_COURSE_PLANNER_DATA", Gson().toJson(plan)).apply()

        val home = startHome()

        assertEquals(View.GONE, home.findViewById<View>(R.id.clEmptyState).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvSetPlanner).visibility)
        // Each week header is followed by its slot, whose text is the course name, a line break,
        // and its start and end dates.
        assertEquals(
            listOf(
                "This Week (${weekRange(monday)})", "Physics\n$monday to ${monday.plusDays(2)}",
                "Next Week (${weekRange(nextMonday)})", "Chemistry\n$nextMonday to ${nextMonday.plusDays(1)}",
            ),
            texts(home.findViewById<RecyclerView>(R.id.rvToday)),
        )
    }

    @Test
    fun noPlanShowsEmptyStateThatAsksForTheExamDate() {
        // The category name is placed inside the empty-state question.
        prefs.edit().putString("catName", "CBSE 10").apply()
        val home = startHome()

        assertEquals(View.GONE, home.findViewById<View>(R.id.clMainView).visibility)
        assertEquals(
            listOf(
                "When do you plan to give \n CBSE 10 exam?",
                "Choose your exam date and we’ll build the \n perfect study plan for you.",
                "Set Exam date",
            ),
            texts(home.findViewById(R.id.clEmptyState)),
        )

        home.findViewById<View>(R.id.tvOkay).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so month 2 is March and the stored date is 2027-03-09.
        picker.updateDate(2027, 2, 9)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2027-03-09", prefs.getString("EXAMDATE", ""))
        assertEquals("Set a new study plan", home.findViewById<TextView>(R.id.tvOkay).text.toString())
    }

    @Test
    fun aPlanWithoutTopCourseIdsShowsTheEmptyState() {
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        val plan = mapOf("c1" to listOf(ScheduleItem("Physics", "$monday", "${monday.plusDays(2)}", 20f, false)))
        app.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE).edit()
            .putString("HEADER_COURSE_PLANNER_DATA", Gson().toJson(plan)).apply()

        val home = startHome()

        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.clEmptyState).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.clMainView).visibility)
    }

    @Test
    fun examDateSetOpensSheetWithTheFittingCoursesOfTheCategory() {
        // The five courses differ in the case of the category name, the category itself, the
        // title, and the lesson and chapter counts, and only course 5 has a cached schedule; of
        // them, only the first is expected in the sheet.
        val courses = listOf(
            Course(id = "1", title = "Science Full Course", categoryName = "cbse 10", catId = "44", lessonCount = 30, chapterCount = 10, hours = 5),
            Course(id = "2", title = "Science Mock Tests", categoryName = "CBSE 10", catId = "44", lessonCount = 30, chapterCount = 10, hours = 5),
            Course(id = "3", title = "Maths Basics", categoryName = "CBSE 10", catId = "44", lessonCount = 20, chapterCount = 15, hours = 5),
            Course(id = "4", title = "English", categoryName = "CBSE 12", catId = "45", lessonCount = 30, chapterCount = 10, hours = 5),
            Course(id = "5", title = "History", categoryName = "CBSE 10", catId = "44", lessonCount = 30, chapterCount = 10, hours = 5),
        )
        prefs.edit().putString("EXAMDATE", "2027-03-09").putString("catName", "CBSE 10").putString("catId", "44")
            .putString("enrolled_course", Gson().toJson(courses)).apply()
        // Gives course 5 a schedule entry holding an empty list.
        app.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE).edit()
            .putString("courseSchedule5", "[]").apply()
        val home = startHome()

        home.findViewById<View>(R.id.tvOkay).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val list = sheet.findViewById<RecyclerView>(R.id.rvCourses)!!
        assertEquals(listOf("Science Full Course"), texts(list))
    }

    @Test
    fun weekLabelSpansMonthAndYearAndStartsOnMonday() {
        // The expected labels below still run Monday through Sunday under this default.
        Locale.setDefault(Locale.US) // a locale whose weeks start on Sunday
        assertEquals("Mar 11 - 17, 2019", HeaderPlannerFragment.formatWeekLabel("2019-03-13"))
        assertEquals("Jan 28 - Feb 3, 2019", HeaderPlannerFragment.formatWeekLabel("2019-01-31"))
        // 2020-01-01 falls in the week of Monday 2019-12-30, and the label takes that Monday's
        // year, so every date from Dec 30 to Jan 5 gives the 2019 label.
        assertEquals("Dec 30 - Jan 5, 2019", HeaderPlannerFragment.formatWeekLabel("2020-01-01"))
        assertEquals("Dec 30 - Jan 5, 2019", HeaderPlannerFragment.formatWeekLabel("2020-01-05"))
    }
}
