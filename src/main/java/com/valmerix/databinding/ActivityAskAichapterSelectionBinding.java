/*
 * Binds a screen made of a back icon, a title, a loader with its text, and a RecyclerView. inflate
 * creates the layout with no parent and passes it to bind. bind resolves the five child views by
 * ID and throws at the first one it cannot find. The resulting object only hands out these
 * references and the root.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of layout/activity_ask_aichapter_selection.xml, written in the style of a generated one. */
public final class ActivityAskAichapterSelectionBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivBackButton;
    public final ProgressBar loaderAnimation;
    public final RecyclerView rvTestsChapter;
    public final TextView tvLoaderText;
    public final TextView tvTitle;

    public ActivityAskAichapterSelectionBinding(LinearLayout root, ImageView ivBackButton, ProgressBar loaderAnimation, RecyclerView rvTestsChapter, TextView tvLoaderText, TextView tvTitle) {
        this.root = root;
        this.ivBackButton = ivBackButton;
        this.loaderAnimation = loaderAnimation;
        this.rvTestsChapter = rvTestsChapter;
        this.tvLoaderText = tvLoaderText;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the caller attaches getRoot itself, for instance through
     * setContentView.
     */
    public static ActivityAskAichapterSelectionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_ask_aichapter_selection, null, false));
    }

    /**
     * The checks run in field order, so when several IDs are absent the message names ivBackButton
     * first, then loaderAnimation, and so on down the list.
     */
    public static ActivityAskAichapterSelectionBinding bind(View view) {
        ImageView ivBackButton = ViewBindings.findChildViewById(view, R.id.ivBackButton);
        if (ivBackButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.ivBackButton)));
        }
        ProgressBar loaderAnimation = ViewBindings.findChildViewById(view, R.id.loaderAnimation);
        if (loaderAnimation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.loaderAnimation)));
        }
        RecyclerView rvTestsChapter = ViewBindings.findChildViewById(view, R.id.rvTestsChapter);
        if (rvTestsChapter == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rvTestsChapter)));
        }
        TextView tvLoaderText = ViewBindings.findChildViewById(view, R.id.tvLoaderText);
        if (tvLoaderText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvLoaderText)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvTitle)));
        }
        // The passed view is cast to LinearLayout and stored as root, so a view of another type
        // fails here even after all five lookups succeed.
        return new ActivityAskAichapterSelectionBinding((LinearLayout) view, ivBackButton, loaderAnimation, rvTestsChapter, tvLoaderText, tvTitle);
    }
}
