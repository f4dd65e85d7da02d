package com.valmerix.activity

import android.view.View
import com.valmerix.R
import com.valmerix.fragment.HeaderPlannerFragment

/**
 * "Set planner" on the weekly planner header: runs the planner's own action, which asks for an
 * exam date when none is set and otherwise opens the course sheet.
 */
class ScheduleClickListener(val fragment: HeaderPlannerFragment, val actionIndex: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.setUpEmptyState()
        fragment.requireView().findViewById<View>(R.id.tvOkay).performClick()
    }
}
