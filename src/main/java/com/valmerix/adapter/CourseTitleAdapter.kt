/*
 * Shows each course title from the flat id, title list as a checkbox whose tick comes from
 * CourseSelectionCallback; a tap updates the callback's selection and then redraws every row.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.CourseSelectionCallback

/** The planner's course sheet: one checkable row per course of a flat id, title list. */
class CourseTitleAdapter(
    val activity: FragmentActivity,
    val courses: ArrayList<String>,
    val callback: CourseSelectionCallback,
    val multiSelect: Boolean,
) : RecyclerView.Adapter<CourseTitleAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cbCourseTitle: CheckBox = view.findViewById(R.id.cbCourseTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_planner_course_title, parent, false))

    /**
     * Two entries per course: a list of 6 strings gives 3 rows, and an odd trailing entry gets no
     * row.
     */
    override fun getItemCount() = courses.size / 2

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.cbCourseTitle.text = courses[position * 2 + 1]
        holder.cbCourseTitle.isChecked = callback.isSelected(position)
        holder.cbCourseTitle.setOnClickListener {
            // Every row is redrawn because a single-choice pick clears the earlier selection,
            // whose checkbox would otherwise stay ticked.
            callback.onCourseClicked(holder.bindingAdapterPosition, multiSelect)
            notifyDataSetChanged()
        }
    }
}
