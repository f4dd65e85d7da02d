/*
 * Shows a weekly study-plan header. onResume reads a JSON map of course ids to schedule items from
 * a private preferences file, walks every day of each slot for the top-listed courses, and groups
 * the slots under week labels built by formatWeekLabel before handing them to a day-schedule list.
 * When there is no saved plan, or no top course has one, it switches to an empty state whose texts
 * depend on whether the stored exam date is empty. That state's button gets up to five enrolled
 * courses chosen by filterCourses. onAttach and onCreateView must run first, because they set the
 * activity, binding, preference files and top course ids that later methods read with !!.
 */
package com.valmerix.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.Course.ExamDateClickListener
import com.valmerix.R
import com.valmerix.activity.CourseSelectionCallback
import com.valmerix.activity.ScheduleClickListener
import com.valmerix.activity.StudyPlanHost
import com.valmerix.adapter.CourseTitleAdapter
import com.valmerix.adapter.DayScheduleAdapter
import com.valmerix.databinding.FragmentHeaderPlannerBinding
import com.valmerix.databinding.LayoutPlannerCoursesBsdBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.ScheduleItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat

class HeaderPlannerFragment : Fragment() {

    /**
     * Set in onCreateView and read with !! by onResume and setUpEmptyState, so neither may run
     * before the view is created.
     */
    private var binding: FragmentHeaderPlannerBinding? = null
    private var activity: FragmentActivity? = null
    private lateinit var analytics: FirebaseAnalytics
    private var coursePrefs: SharedPreferences? = null
    private var defaultPrefs: SharedPreferences? = null
    private var helper : StudyPlanHost? = null
    /**
     * Ordered ids decoded in onCreateView; their order decides which planned courses are picked
     * first, and the nine-id cap in onResume counts entries of this list.
     */
    private var topCourseIds : List<String>? = null
    /**
     * Incremented only on resumes that find saved plan JSON, so the scroll to the current week
     * happens on the first such resume only.
     */
    private var resumeCount = 0

    /**
     * Stores the host activity before onCreateView, which dereferences it with !!.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        analytics = FirebaseAnalytics.getInstance(requireActivity())

        binding = FragmentHeaderPlannerBinding.inflate(layoutInflater)

        // This file holds both the saved planner JSON and the per-course "courseSchedule<id>"
        // entries that filterCourses checks.
        coursePrefs = activity!!.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE)
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity!!)

        binding!!.tvSetPlanner.setOnClickListener(ScheduleClickListener(this,7))
        // A missing key falls back to "[]", which gives an empty list, so onResume then finds no
        // planned course and shows the empty state.
        topCourseIds = Gson().fromJson(
            defaultPrefs!!.getString("top10_courseIds_json", "[]"),
            object : TypeToken<List<String>>() {}.type
        )
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // An empty string and "{}" both mean no plan; anything else is parsed as a map from course
        // id to its schedule items.
        val savedJson = coursePrefs!!.getString("HEADER_COURSE_PLANNER_DATA","")!!

        if (savedJson.isEmpty() || savedJson == "{}"){
            setUpEmptyState()
            binding!!.clEmptyState.visibility = View.VISIBLE
            binding!!.clMainView.visibility = View.GONE
        }else {
            resumeCount++
            savedJson.let {json->
                if (json.isNotEmpty()){
                    val gson = Gson()
                    val type = object : TypeToken<Map<String, ArrayList<ScheduleItem>>>() {}.type
                    val map: Map<String, ArrayList<ScheduleItem>> = gson.fromJson(json, type)
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    // Label of the current week, such as "This Week (…)". Every day not given its
                    // own label below is filed under it, and it is also the key used to find the
                    // scroll position.
                    val today = formatWeekLabel(sdf.format(Date()))
                    val resultMap = HashMap<String, ArrayList<ScheduleItem>>()
                    val weekLabels = mutableSetOf<String>()
                    var plannedCourseCount = 0
                    var checkedCourseIdCount = 0
                    val listOfCourses = ArrayList<String>()
                    // Walks ids in topCourseIds order and scans the whole map for an equal key, so
                    // a course's plan is shown only if its id is in the top list.
                    outerLoop@ for(topCourseId in topCourseIds!!){
                        for ((uId, scheduleList) in map) {
                            if (topCourseId == uId){
                                plannedCourseCount++
                                listOfCourses.add(uId)
                                listOfCourses.add(scheduleList[0].getTitle())
                                for (slot in scheduleList){
                                    val start = sdf.parse(slot.getStartDate())
                                    val end = sdf.parse(slot.getEndDate())

                                    val calRunner = Calendar.getInstance()

                                    calRunner.time = start

                                    // Steps one day at a time from start to end inclusive, so a
                                    // three-day slot runs the body three times.
                                    while (!calRunner.time.after(end)) {
                                        val dateStr = sdf.format(calRunner.time)
                                        val nextMondayCal = Calendar.getInstance()
                                        nextMondayCal.firstDayOfWeek = Calendar.MONDAY
                                        nextMondayCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                                        nextMondayCal.add(Calendar.WEEK_OF_YEAR, +1)
                                        // Formatting and then parsing drops the time of day, so
                                        // next is midnight at the start of next week's Monday.
                                        val next = sdf.parse(sdf.format(nextMondayCal.time))
                                        // A day gets its own week label when the slot is at 100
                                        // progress but not completed, or when the day is not
                                        // before next (next week's Monday at the start of the
                                        // day). Every other day collapses into the current week's
                                        // label, so past and current days share one bucket.
                                        val label = if ((slot.getProgress() == 100f && !slot.isCompleted()) || !calRunner.time.before(next)) formatWeekLabel(dateStr) else today
                                        val dayList = resultMap.getOrPut(label) { ArrayList() }
                                        // A slot spanning several days of one future week reaches
                                        // the same label once per day; the contains check keeps a
                                        // single entry for it under that label.
                                        if (!dayList.contains(slot))
                                            dayList.add(slot)
                                        weekLabels.add(label)
                                        calRunner.add(Calendar.DATE, 1)
                                    }
                                }
                            }
                        }
                        // Stop after nine top course ids or five planned courses
                        if (++checkedCourseIdCount == 9 || plannedCourseCount == 5){
                            // If each of the first five ids has a plan, the loop stops after the
                            // fifth id; if plans are sparse, it stops after the ninth id, whatever
                            // was found.
                            break@outerLoop
                        }
                    }

                    // The same sorted list is passed to the adapter and used for todayIndex, so
                    // the scroll position matches the order of the rows.
                    val sortedKeys = weekLabels.sortedWith(DateComparator(0))
                    // Five ARGB colors; toInt keeps the bit pattern of values above Int.MAX_VALUE.
                    val colors = arrayListOf(0xFFFEF1C3.toInt(), 0xFFFED2C3.toInt(), 0xFFE0F8CD.toInt(), 0xFFC3D9FE.toInt(), 0xFFF5D3FF.toInt())
                    binding?.rvToday?.layoutManager = LinearLayoutManager(context)
                    binding?.rvToday?.adapter = DayScheduleAdapter(activity!!, resultMap, listOfCourses, ArrayList(sortedKeys), colors)
                    val todayIndex= sortedKeys.indexOf(today)
                    if (todayIndex != -1 && resumeCount == 1) {
                        // post delays the scroll until the RecyclerView has been laid out with the
                        // new adapter.
                        binding?.rvToday?.post {
                            binding?.rvToday?.layoutManager?.scrollToPosition(todayIndex)
                        }
                    }
                    // The set-planner link stays visible while three or fewer courses are planned
                    // and becomes INVISIBLE, still keeping its space, from four on.
                    if (plannedCourseCount <= 3) {
                        binding?.tvSetPlanner?.setVisibility(View.VISIBLE)
                    } else {
                        binding?.tvSetPlanner?.setVisibility(View.INVISIBLE)
                    }
                    // Saved JSON can be non-empty yet hold no top course, so the empty state is
                    // still needed on this branch.
                    if (plannedCourseCount == 0) {
                        binding!!.clEmptyState.setVisibility(View.VISIBLE)
                        binding!!.clMainView.setVisibility(View.GONE)
                        setUpEmptyState()
                    } else {
                        binding!!.clEmptyState.setVisibility(View.GONE)
                        binding!!.clMainView.setVisibility(View.VISIBLE)
                    }
                }
            }
            // Refreshes the bottom-sheet course list only if showCourseSheet has already created
            // its adapter; before that the field is null and nothing happens.
            adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setUpEmptyState() {

        // Both defaults are "", so a missing exam date takes the "Set Exam date" branch below.
        val examDate = defaultPrefs!!.getString("EXAMDATE","")
        val catName = defaultPrefs!!.getString("catName","")
        val catId = defaultPrefs!!.getString("catId","")
        // A missing enrolled list falls back to the JSON of an empty list, which decodes to no
        // courses.
        val enrolledJson = defaultPrefs!!.getString("enrolled_course", Gson().toJson(ArrayList<Course>()))
        val enrolledCourses: List<Course> = Gson().fromJson(
            enrolledJson,
            object : TypeToken<List<Course>>() {}.type
        )
        var filteredCourseList: List<Course> = filterCourses(catName, enrolledCourses)
        // Keeps the first five matches in enrolled order; subList returns a view of the same list.
        if (filteredCourseList.size > 5) {
            filteredCourseList = filteredCourseList.subList(0,5)
        }

        if (examDate == ""){
            binding!!.tvEmptyPlanner.text = "When do you plan to give \n "+catName+" exam?"
            binding!!.tv1.text = "Choose your exam date and we’ll build the \n perfect study plan for you."
            binding!!.tvOkay.text = "Set Exam date"
        }else{
            binding!!.tvEmptyPlanner.text = "Set up your weekly study plan"
            binding!!.tv1.text = "Choose your courses and we’ll plan them \n around your exam date."
            binding!!.tvOkay.text = "Set a new study plan"
        }
        // Both branches attach the same listener with the stored exam date; only the texts differ.
        binding!!.tvOkay.setOnClickListener(ExamDateClickListener(examDate, this, filteredCourseList, 4))
    }

    /**
     * Lists the given courses in a bottom sheet and keeps the list's adapter in a field, so that
     * onResume can refresh it.
     */
    fun showCourseSheet(filteredCourseList : ArrayList<Course>) {

        val bottomSheetDialog = BottomSheetDialog(activity!!, R.style.AppBottomSheetDialogTheme3)
        val courseBinding = LayoutPlannerCoursesBsdBinding.inflate(activity!!.layoutInflater)

        // Same flat layout as listOfCourses in onResume: two entries per course, id first, then
        // title.
        var courseIdsAndTitles : ArrayList<String> = ArrayList()
        for (course in filteredCourseList){
            courseIdsAndTitles.add(course.id)
            courseIdsAndTitles.add(course.title)
        }

        val callback = CourseSelectionCallback(2, courseIdsAndTitles, this)
        adapter = CourseTitleAdapter(activity!!, courseIdsAndTitles, callback, true)
        courseBinding.rvCourses.adapter = adapter
        courseBinding.rvCourses.layoutManager = LinearLayoutManager(activity!!)

        bottomSheetDialog.setContentView(courseBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * Stays null until showCourseSheet runs; onResume reads it only through ?.
     */
    private var adapter: CourseTitleAdapter? = null

    companion object {

        /**
         * Turns a "yyyy-MM-dd" date into the range of its Monday-to-Sunday week. The range gets a
         * This, Next or Last Week prefix when that week is 0, 1 or -1 weeks from the current week.
         */
        fun formatWeekLabel(dateStr: String): String {
            val locale = Locale.ENGLISH
            val sdfInput = SimpleDateFormat("yyyy-MM-dd", locale)
            val sdfDay = java.text.SimpleDateFormat("d", locale)
            val sdfMonth = java.text.SimpleDateFormat("MMM", locale)
            val sdfYear = java.text.SimpleDateFormat("yyyy", locale)

            val date = sdfInput.parse(dateStr) ?: return ""
            val calendar = Calendar.getInstance()
            calendar.time = date

            // The Monday picked lies in the calendar's current week, which starts on Monday.
            calendar.firstDayOfWeek = Calendar.MONDAY
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            val weekStart = calendar.time

            // Sunday is six days after the Monday, so weekEnd closes the range.
            calendar.add(Calendar.DATE, 6)
            val weekEnd = calendar.time

            val startMonth = sdfMonth.format(weekStart)
            val endMonth = sdfMonth.format(weekEnd)

            // A week crossing a month shows both month names, as "MMM d - MMM d, yyyy"; otherwise
            // the month appears once, as "MMM d - d, yyyy". The year always comes from the Monday.
            val dateRange: String = if (startMonth != endMonth) {
                "${startMonth} ${sdfDay.format(weekStart)} - ${endMonth} ${sdfDay.format(weekEnd)}, ${sdfYear.format(weekStart)}"
            } else {
                "${sdfMonth.format(weekStart)} ${sdfDay.format(weekStart)} - ${sdfDay.format(weekEnd)}, ${sdfYear.format(weekStart)}"
            }

            // Midnight on Monday of the current week, the base against which the given date's week
            // is measured.
            val todayCal = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                firstDayOfWeek = Calendar.MONDAY
                set(Calendar.DAY_OF_WEEK, firstDayOfWeek) // Set to first day of the week
            }
            val todayWeekStart = todayCal.timeInMillis

            val specialCal = Calendar.getInstance().apply {
                time = date // use actual date (not Monday of week!)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                firstDayOfWeek = Calendar.MONDAY
                set(Calendar.DAY_OF_WEEK, firstDayOfWeek) // Set to first day of the week
            }
            val specialWeekStart = specialCal.timeInMillis

            // 7*24*60*60*1000 = 604,800,000 ms. Rounded, so a daylight-saving hour between the two
            // Mondays does not change the week count.
            val weekDiff = Math.round((specialWeekStart - todayWeekStart) / (7 * 24 * 60 * 60 * 1000.0)).toInt()

            // A date two weeks ahead gives Mondays 1,209,600,000 ms apart, so weekDiff is 2 and
            // the bare range comes back without a prefix.
            return when (weekDiff) {
                0 -> "This Week ($dateRange)"
                1 -> "Next Week ($dateRange)"
                -1 -> "Last Week ($dateRange)"
                else -> dateRange
            }
        }
    }

    /**
     * Keeps enrolled courses of the given category whose titles contain none of the words below,
     * ignoring case, whose lesson and chapter counts plus hours exceed 40, and which have no
     * stored schedule yet.
     */
    private fun filterCourses(exam: String?, enrolledCourses: List<Course>): ArrayList<Course> {
        val filterWords = listOf(
            "How to",
            "Formula",
            "Mock",
            "NCERT Textbook",
            "NCERT Solution",
            "NCERT solutions",
            "Chapter Notes",
            "Practice Questions",
            "Short & long",
            "Very Short",
            "Short question",
            "Short answer",
            "Syllabus",
            "Mindmap",
            "NCERT Exemplar",
            "Diagrams",
            "Worksheet",
            "PPT",
            "Flashcard",
            "Infographic",
            "Previous Year",
            "Past Year",
            "DPP",
            "NCERT Based Tests",
            "One-Shot",
            "Mnemonics",
            "Revision Notes",
            "Tips & Tricks",
            "Daily"
        )

        val filteredCourseList = ArrayList<Course>()

        for (course in enrolledCourses) {

            // The category name must match the exam name, ignoring case; courses of other
            // categories are skipped without further checks.
            if (course.categoryName.equals(exam, ignoreCase = true)) {

                val shouldSkip = filterWords.any { word ->
                    course.title.contains(word, ignoreCase = true)
                }
                if (shouldSkip) continue

                // With lessonCount 20 and chapterCount 10, the total is 30; adding 15 hours gives
                // 45, which passes, whereas 10 hours gives 40, which does not.
                val totalContent =
                    course.lessonCount.toInt() + course.chapterCount.toInt()

                if (totalContent + course.hours > 40) {
                    val scheduleKey = "courseSchedule${course.id}"
                    val storedSchedule = coursePrefs!!.getString(scheduleKey, "")

                    // Only courses whose "courseSchedule<id>" entry is missing or empty are
                    // offered, so courses that already have a schedule are left out.
                    if (storedSchedule == "") {
                        filteredCourseList.add(course)
                    }
                }
            }
        }
        return filteredCourseList
    }

}
