/*
 * Binds a bottom-sheet layout made of a course-type icon and label and a RecyclerView. bind looks
 * up the three child views under the given view, throws a NullPointerException naming the first ID
 * it cannot find, and casts the view to LinearLayout as the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of layout/fragment_ask_ai_course_bottom_sheet.xml, written in the style of a generated one. */
public final class AskAiCourseBottomSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivCourseType;
    public final RecyclerView rvCourseData;
    public final TextView tvCourseType;

    public AskAiCourseBottomSheetBinding(LinearLayout root, ImageView ivCourseType, RecyclerView rvCourseData, TextView tvCourseType) {
        this.root = root;
        this.ivCourseType = ivCourseType;
        this.rvCourseData = rvCourseData;
        this.tvCourseType = tvCourseType;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The caller supplies an already inflated view, such as the result of a fragment's
     * onCreateView. It must be the layout's top LinearLayout, not its parent.
     */
    public static AskAiCourseBottomSheetBinding bind(View view) {
        ImageView ivCourseType = ViewBindings.findChildViewById(view, R.id.ivCourseType);
        if (ivCourseType == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.ivCourseType)));
        }
        RecyclerView rvCourseData = ViewBindings.findChildViewById(view, R.id.rvCourseData);
        if (rvCourseData == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rvCourseData)));
        }
        TextView tvCourseType = ViewBindings.findChildViewById(view, R.id.tvCourseType);
        if (tvCourseType == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvCourseType)));
        }
        // The cast to LinearLayout happens only after all three lookups have passed.
        return new AskAiCourseBottomSheetBinding((LinearLayout) view, ivCourseType, rvCourseData, tvCourseType);
    }
}
