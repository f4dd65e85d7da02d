package com.valmerix.activity

import com.valmerix.fragment.HeaderPlannerFragment

/**
 * Receives the courses picked in the planner's course sheet. [courses] is the sheet's flat list of
 * id, title pairs; the picked ids are kept in [selectedCourseIds] for the fragment's next study plan.
 */
class CourseSelectionCallback(
    val actionIndex: Int,
    val courses: ArrayList<String>,
    val fragment: HeaderPlannerFragment,
) {
    val selectedCourseIds = ArrayList<String>()

    /** Picks or drops the course at [position]; a single-choice sheet keeps only the latest pick. */
    fun onCourseClicked(position: Int, multiSelect: Boolean) {
        val id = courses[position * 2]
        if (!selectedCourseIds.remove(id)) {
            if (!multiSelect) selectedCourseIds.clear()
            selectedCourseIds.add(id)
        }
    }

    fun isSelected(position: Int): Boolean = selectedCourseIds.contains(courses[position * 2])
}
