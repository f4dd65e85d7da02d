/*
 * Lists the enrolled courses of one category in a bottom sheet. onCreateView does all the work. It
 * logs a view event and parses the enrolled courses stored as JSON in the default shared
 * preferences. It then filters them by category, content count and title keywords, and sets the
 * header icon, text and contentType from courseType. Finally it hands the list to
 * AskAiCourseAdapter together with a CourseSelectListener built on this fragment. groupId,
 * filteredCourses and contentType are public and are only set inside onCreateView, so reading them
 * earlier gives their defaults.
 */
package com.valmerix.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.activity.CourseSelectListener
import com.valmerix.adapter.AskAiCourseAdapter
import com.valmerix.databinding.AskAiCourseBottomSheetBinding
import com.valmerix.datamodels.Course
import com.valmerix.util.FirebaseAnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * An empty groupId is allowed. onCreateView then replaces it with the stored "catId". Both values
 * travel in the arguments, so the framework can recreate the sheet with its no-argument constructor.
 */
class AskAiCourseBottomSheetFragment() : BaseBottomSheetFragment() {
    /**
     * Nothing is stored in fields here; courseType is read from the arguments on every access, and
     * groupId is copied from them in onCreateView.
     */
    constructor(courseType: Int, groupId: String) : this() {
        arguments = Bundle().apply { putInt("courseType", courseType); putString("groupId", groupId) }
    }

    /**
     * Computed on each read, so it survives recreation. requireArguments throws if no bundle was
     * set, and a bundle without the key yields 0.
     */
    val courseType: Int get() = requireArguments().getInt("courseType")
    private var binding: AskAiCourseBottomSheetBinding? = null
    private var prefs: SharedPreferences? = null
    private var adapter: AskAiCourseAdapter? = null
    private var enrolledCoursesJson: String? = null
    var groupId: String = ""
    var filteredCourses: ArrayList<Course> = ArrayList()
    var contentType: String = ""

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ask_ai_course_bottom_sheet, container, false)
        binding = AskAiCourseBottomSheetBinding.bind(view)
        // Reassigns the shared analytics holder each time the view is created, so the logEvent
        // below has an instance even if nothing else set one.
        FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        // shared preferences for the hosting activity
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        enrolledCoursesJson = Gson().toJson(ArrayList<Course>())

        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent("AskAI_bsd_course_view", null)

        // A missing key falls back to an empty JSON list, so parsing yields an empty list and the
        // sheet shows no courses.
        enrolledCoursesJson = prefs!!.getString("enrolled_course", Gson().toJson(ArrayList<Course>()))
        // The TypeToken keeps the generic element type so that Gson builds Course objects rather
        // than untyped maps.
        val listType = object : TypeToken<List<Course>>() {}.type
        val enrolledCourses: List<Course> = Gson().fromJson(enrolledCoursesJson, listType)
        // The !! throws if the arguments lack groupId. If the stored catId is also empty, groupId
        // stays empty and only courses with an empty catId can match.
        groupId = requireArguments().getString("groupId")!!
        if (groupId.isEmpty())
            groupId = prefs!!.getString("catId", "")!!

        // A course is dropped if its title contains any of these, ignoring case. Matching is by
        // substring, so "Daily" also removes a title such as "Daily Quiz Series", and "PPT"
        // matches anywhere inside a word.
        val excludedKeywords = listOf(
            "How to", "Formula",
            "Mock", "Daily",
            "NCERT Textbook", "NCERT Solution", "NCERT solutions", "Chapter Notes",
            "Practice Questions", "Short & long", "Very Short", "Short question", "Short answer",
            "Syllabus", "Mindmap", "NCERT Exemplar", "Diagrams", "Worksheet", "PPT", "Flashcard", "Infographic",
            "Previous Year", "Past Year", "DPP", "NCERT Based Tests", "One-Shot",
            "Mnemonics", "Revision Notes", "Tips & Tricks"
        )

        // Filtering the courses based on the groupId and the excludedKeywords
        filteredCourses = enrolledCourses.filterTo(ArrayList()) { course ->
            course.catId.equals(groupId, ignoreCase = true) &&
                    course.contentCount > 10 &&
                    excludedKeywords.none { keyword ->
                        course.title.contains(keyword, ignoreCase = true)
                    }
        }

        // A course is kept only if its catId matches ignoring case and it has more than 10 items.
        // A course with exactly 10 is excluded.
        // A courseType outside 1 to 6 keeps the layout's own icon and text, and contentType stays
        // "".
        when (courseType) {
            // Each branch sets the icon, the header text and contentType together; only case 3
            // sets "test", and cases 1, 2, 4, 5 and 6 set "doc".
            1 -> {
                binding!!.ivCourseType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        com.valmerix.R.drawable.ic_round_flashcard_course
                    )
                )
                binding!!.tvCourseType.text = getString(R.string.select_course_to_create_flashcard)
                contentType = "doc"
            }

            2 -> {
                binding!!.ivCourseType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        com.valmerix.R.drawable.ic_round_studyplan_course
                    )
                )
                binding!!.tvCourseType.text = getString(R.string.select_course_to_create_studyplan)
                contentType = "doc"
            }

            3 -> {
                binding!!.ivCourseType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        com.valmerix.R.drawable.ic_round_test_course
                    )
                )
                binding!!.tvCourseType.text = getString(R.string.select_course_to_create_test)
                contentType = "test"
            }

            4 -> {
                binding!!.ivCourseType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        com.valmerix.R.drawable.ic_round_notes_mindmap
                    )
                )
                binding!!.tvCourseType.text = getString(R.string.select_course_to_create_notes)
                contentType = "doc"
            }

            5 -> {
                binding!!.ivCourseType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        com.valmerix.R.drawable.ic_round_notes_course
                    )
                )
                binding!!.tvCourseType.text = getString(R.string.select_course_to_create_summary)
                contentType = "doc"
            }

            6 -> {
                binding!!.ivCourseType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        com.valmerix.R.drawable.ic_round_notes_video
                    )
                )
                binding!!.tvCourseType.text = getString(R.string.select_course_to_create_video)
                contentType = "doc"
            }
        }
        //Rv Adapter
        binding!!.rvCourseData.layoutManager = LinearLayoutManager(activity)
        // The listener is built only after filteredCourses and contentType have their final values
        // for this view.
        val clickListener = CourseSelectListener(this)
        adapter = AskAiCourseAdapter(requireActivity(), filteredCourses, "", clickListener)
        // Set once from the filtered size, so three kept courses give 3. Nothing in this fragment
        // updates it afterwards.
        adapter!!.itemCount = filteredCourses.size
        binding!!.rvCourseData.adapter = adapter

        // This is the same view inflated at the top, now with its list and header filled in.
        return binding!!.root
    }
}
