package com.valmerix.activity

import android.content.Intent
import com.valmerix.fragment.AskAiCourseBottomSheetFragment

/**
 * A course picked in the AI tools' course sheet: opens the chapter screen for that course with the
 * sheet's tool (CREATE_TYPE) and content type (COURSE_TYPE), and closes the sheet.
 */
class CourseSelectListener(private val fragment: AskAiCourseBottomSheetFragment) {

    fun onCourseClicked(position: Int) {
        val course = fragment.filteredCourses[position]
        val intent = Intent(fragment.requireActivity(), AskAIChapterSelectionActivity::class.java)
        intent.putExtra("courseId", course.id)
        intent.putExtra("courseName", course.title)
        intent.putExtra("subjectName", course.categoryName ?: "")
        intent.putExtra("CREATE_TYPE", fragment.courseType)
        intent.putExtra("COURSE_TYPE", fragment.contentType)
        fragment.startActivity(intent)
        fragment.dismiss()
    }
}
