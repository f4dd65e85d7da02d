/*
 * Inflates layout_planner_courses_bsd with no parent and wraps its root LinearLayout and the
 * RecyclerView rvCourses. inflate throws with the resource name when rvCourses is absent, so a
 * built binding always has both views.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of layout/layout_planner_courses_bsd.xml, written in the style of a generated one. */
public final class LayoutPlannerCoursesBsdBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvCourses;

    public LayoutPlannerCoursesBsdBinding(LinearLayout root, RecyclerView rvCourses) {
        this.root = root;
        this.rvCourses = rvCourses;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutPlannerCoursesBsdBinding inflate(LayoutInflater inflater) {
        // Null parent and false: the new root itself is returned, detached, for a container to add
        // later.
        View view = inflater.inflate(R.layout.layout_planner_courses_bsd, null, false);
        RecyclerView rvCourses = ViewBindings.findChildViewById(view, R.id.rvCourses);
        if (rvCourses == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rvCourses)));
        }
        // Throws ClassCastException if the layout's top view is not a LinearLayout.
        return new LayoutPlannerCoursesBsdBinding((LinearLayout) view, rvCourses);
    }
}
