/*
 * Each week label becomes a row whose slot views are rebuilt on every bind from slotsByWeek. A
 * slot's title is looked up in the flat course list to pick its colour, so slots of one course
 * share a colour.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.datamodels.ScheduleItem

/**
 * The weekly planner: one row per week label with that week's slots, each slot in its course's
 * colour (courses are the flat id, title pairs of [courses], in order).
 */
class DayScheduleAdapter(
    val activity: FragmentActivity,
    val slotsByWeek: HashMap<String, ArrayList<ScheduleItem>>,
    val courses: ArrayList<String>,
    val weekLabels: ArrayList<String>,
    val colors: ArrayList<Int>,
) : RecyclerView.Adapter<DayScheduleAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvWeekLabel: TextView = view.findViewById(R.id.tvWeekLabel)
        val llSlots: LinearLayout = view.findViewById(R.id.llSlots)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_planner_week, parent, false))

    override fun getItemCount() = weekLabels.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val label = weekLabels[position]
        holder.tvWeekLabel.text = label
        // Holders are recycled, so old slot views are cleared first; a label missing from the map
        // gives an empty row.
        holder.llSlots.removeAllViews()
        for (slot in slotsByWeek[label].orEmpty()) {
            val row = LayoutInflater.from(activity).inflate(R.layout.item_planner_slot, holder.llSlots, false) as TextView
            row.text = activity.getString(R.string.planner_slot, slot.getTitle(), slot.getStartDate(), slot.getEndDate())
            // Titles sit at odd indices, so a title at index 3 gives course 1; a title not in the
            // list gives -1 / 2, which is 0 in integer division.
            val course = courses.indexOf(slot.getTitle()) / 2
            // Colours repeat past the end of the list: course 5 with 4 colours takes colours[1].
            // colors must not be empty, as its size is the divisor.
            row.setBackgroundColor(colors[course.coerceAtLeast(0) % colors.size])
            holder.llSlots.addView(row)
        }
    }
}
