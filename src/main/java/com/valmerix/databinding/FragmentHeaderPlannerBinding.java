/*
 * Holds the fragment_header_planner layout's root FrameLayout and seven child views. inflate
 * builds the tree with no parent, looks up each id from a fixed array, throws naming the first one
 * absent, and casts the found views by position into the constructor. The public constructor takes
 * views as given and checks none of them.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of layout/fragment_header_planner.xml, written in the style of a generated one. */
public final class FragmentHeaderPlannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final ConstraintLayout clEmptyState;
    public final ConstraintLayout clMainView;
    public final RecyclerView rvToday;
    public final TextView tv1;
    public final TextView tvEmptyPlanner;
    public final TextView tvOkay;
    public final TextView tvSetPlanner;

    public FragmentHeaderPlannerBinding(FrameLayout root, ConstraintLayout clEmptyState, ConstraintLayout clMainView,
            RecyclerView rvToday, TextView tv1, TextView tvEmptyPlanner, TextView tvOkay, TextView tvSetPlanner) {
        this.root = root;
        this.clEmptyState = clEmptyState;
        this.clMainView = clMainView;
        this.rvToday = rvToday;
        this.tv1 = tv1;
        this.tvEmptyPlanner = tvEmptyPlanner;
        this.tvOkay = tvOkay;
        this.tvSetPlanner = tvSetPlanner;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentHeaderPlannerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_header_planner, null, false);
        // The order here must match the casts below: index 2 must be rvToday because found[2] is
        // cast to RecyclerView, so reordering ids without the casts throws ClassCastException.
        int[] ids = {R.id.clEmptyState, R.id.clMainView, R.id.rvToday, R.id.tv1, R.id.tvEmptyPlanner, R.id.tvOkay,
                R.id.tvSetPlanner};
        View[] found = new View[ids.length];
        // Stops at the first missing id, so only that one appears in the error even when several
        // are absent.
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root cast throws ClassCastException unless the layout's top view is a FrameLayout.
        return new FragmentHeaderPlannerBinding((FrameLayout) view, (ConstraintLayout) found[0],
                (ConstraintLayout) found[1], (RecyclerView) found[2], (TextView) found[3], (TextView) found[4],
                (TextView) found[5], (TextView) found[6]);
    }
}
