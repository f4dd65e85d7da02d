/*
 * Wraps an existing view-all-plans layout with a LinearLayout root and keeps its CardView and
 * RecyclerView. bind requires three ids in order (cvViewAllPlans, rlViewMorePlans,
 * tvViewAllPlans), and the third is only checked for presence, never stored.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.Ids;
import com.payu.custombrowser.util.d;

public final class ViewAllPlansBinding implements ViewBinding {
    public final LinearLayout root;
    public final CardView viewAllPlansCard;
    public final RecyclerView viewMorePlansList;

    public ViewAllPlansBinding(LinearLayout root, CardView viewAllPlansCard, RecyclerView viewMorePlansList) {
        this.root = root;
        this.viewAllPlansCard = viewAllPlansCard;
        this.viewMorePlansList = viewMorePlansList;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ViewAllPlansBinding bind(View view) {
        int id = Ids.cvViewAllPlans;
        CardView cardView = (CardView) d.u(id, view);
        if (cardView != null) {
            id = Ids.rlViewMorePlans;
            RecyclerView recyclerView = (RecyclerView) d.u(id, view);
            if (recyclerView != null) {
                id = Ids.tvViewAllPlans;
                // id is assigned before this test, so a missing tvViewAllPlans is reported under
                // its own name; on success the root is cast to LinearLayout without a type check.
                if (d.u(id, view) != null) {
                    return new ViewAllPlansBinding((LinearLayout) view, cardView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
