/*
 * Holds direct references to one screen's views: an input field, send and back icons, a title and
 * a create label, a loader with its text, and an error panel with an image, title and subtitle.
 * inflate builds the layout without a parent and hands it to bind. bind looks up each view by ID
 * and stops at the first one it cannot find, so a binding exists only when all eleven child views
 * are present. Callers then use the public fields instead of repeating findViewById.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of layout/activity_ai_more_feature.xml, written in the style of a generated one. */
public final class ActivityAiMoreFeatureBinding implements ViewBinding {
    /**
     * The layout's top view, which getRoot also returns; bind fills it with the view passed in,
     * cast to LinearLayout.
     */
    public final LinearLayout root;
    /**
     * Its declared type must match the element in the layout, or the generic lookup fails with a
     * ClassCastException when the result is assigned.
     */
    public final LinearLayout clErrorView;
    public final EditText etChat;
    public final ImageView ivBackButton;
    public final ImageView ivError;
    public final ImageView ivSend;
    public final ProgressBar loaderAnimation;
    public final TextView tvCreate;
    public final TextView tvErrorSubtitle;
    public final TextView tvErrorTitle;
    public final TextView tvLoaderText;
    public final TextView tvTitle;

    public ActivityAiMoreFeatureBinding(LinearLayout root, LinearLayout clErrorView, EditText etChat, ImageView ivBackButton, ImageView ivError, ImageView ivSend, ProgressBar loaderAnimation, TextView tvCreate, TextView tvErrorSubtitle, TextView tvErrorTitle, TextView tvLoaderText, TextView tvTitle) {
        this.root = root;
        this.clErrorView = clErrorView;
        this.etChat = etChat;
        this.ivBackButton = ivBackButton;
        this.ivError = ivError;
        this.ivSend = ivSend;
        this.loaderAnimation = loaderAnimation;
        this.tvCreate = tvCreate;
        this.tvErrorSubtitle = tvErrorSubtitle;
        this.tvErrorTitle = tvErrorTitle;
        this.tvLoaderText = tvLoaderText;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's own layout_ attributes
     * from the XML take no effect until a caller adds it to a parent.
     */
    public static ActivityAiMoreFeatureBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_ai_more_feature, null, false));
    }

    /**
     * Looks up each child below the given view in a fixed order. The first null ends the bind with
     * a NullPointerException whose message ends with the full resource name of the missing ID, for
     * example com.valmerix:id/etChat.
     */
    public static ActivityAiMoreFeatureBinding bind(View view) {
        LinearLayout clErrorView = ViewBindings.findChildViewById(view, R.id.clErrorView);
        if (clErrorView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.clErrorView)));
        }
        EditText etChat = ViewBindings.findChildViewById(view, R.id.etChat);
        if (etChat == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.etChat)));
        }
        ImageView ivBackButton = ViewBindings.findChildViewById(view, R.id.ivBackButton);
        if (ivBackButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.ivBackButton)));
        }
        ImageView ivError = ViewBindings.findChildViewById(view, R.id.ivError);
        if (ivError == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.ivError)));
        }
        ImageView ivSend = ViewBindings.findChildViewById(view, R.id.ivSend);
        if (ivSend == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.ivSend)));
        }
        ProgressBar loaderAnimation = ViewBindings.findChildViewById(view, R.id.loaderAnimation);
        if (loaderAnimation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.loaderAnimation)));
        }
        TextView tvCreate = ViewBindings.findChildViewById(view, R.id.tvCreate);
        if (tvCreate == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvCreate)));
        }
        TextView tvErrorSubtitle = ViewBindings.findChildViewById(view, R.id.tvErrorSubtitle);
        if (tvErrorSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvErrorSubtitle)));
        }
        TextView tvErrorTitle = ViewBindings.findChildViewById(view, R.id.tvErrorTitle);
        if (tvErrorTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvErrorTitle)));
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
        // The view passed in becomes root, so bind must receive the layout's top LinearLayout, not
        // a parent that holds it; any other type throws ClassCastException here, after all lookups
        // have passed.
        return new ActivityAiMoreFeatureBinding((LinearLayout) view, clErrorView, etChat, ivBackButton, ivError, ivSend, loaderAnimation, tvCreate, tvErrorSubtitle, tvErrorTitle, tvLoaderText, tvTitle);
    }
}
