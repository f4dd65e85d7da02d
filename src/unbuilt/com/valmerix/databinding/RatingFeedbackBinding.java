package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.Ids;
import com.payu.custombrowser.util.d;

/**
 * Holds a ConstraintLayout root plus sixteen child views: five rating labels, five stars, a
 * comment row with its input, a submit view and three titles.
 */
public final class RatingFeedbackBinding implements ViewBinding {
    public final TextView average;
    public final TextView bad;
    public final LinearLayout comment;
    public final TextView excellent;
    public final TextView good;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final TextView submit;
    public final TextView subtitle;
    public final TextView title;
    public final TextView title1;
    public final EditText userInput;
    public final TextView veryBad;
    public final ConstraintLayout root;

    /**
     * Parameter order differs from field order: userInput comes third and comment comes after the
     * stars. bind passes arguments by position, so both must change together.
     */
    public RatingFeedbackBinding(ConstraintLayout root, TextView average, TextView bad, EditText userInput, TextView excellent, TextView good, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, LinearLayout comment, TextView submit, TextView subtitle, TextView title, TextView title1, TextView veryBad) {
        this.root = root;
        this.average = average;
        this.bad = bad;
        this.userInput = userInput;
        this.excellent = excellent;
        this.good = good;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.comment = comment;
        this.submit = submit;
        this.subtitle = subtitle;
        this.title = title;
        this.title1 = title1;
        this.veryBad = veryBad;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Lookups run in a fixed order and stop at the first null result. The method either returns a
     * complete binding or throws, never a partial one.
     */
    public static RatingFeedbackBinding bind(View view) {
        // id is set before each lookup so that the exception message names the view that was
        // missing.
        int id = Ids.average;
        TextView textView = (TextView) d.u(id, view);
        if (textView != null) {
            id = Ids.bad;
            TextView textView2 = (TextView) d.u(id, view);
            if (textView2 != null) {
                // This view must be an EditText in the layout. Otherwise the cast throws
                // ClassCastException instead of the missing-view exception.
                id = Ids.etUserInput;
                EditText editText = (EditText) d.u(id, view);
                if (editText != null) {
                    id = Ids.excellent;
                    TextView textView3 = (TextView) d.u(id, view);
                    if (textView3 != null) {
                        id = Ids.good;
                        TextView textView4 = (TextView) d.u(id, view);
                        if (textView4 != null) {
                            // ivStar1 to ivStar5 map to star1 to star5 in the same order. Keep
                            // them aligned when adding or removing stars.
                            id = Ids.ivStar1;
                            ImageView imageView = (ImageView) d.u(id, view);
                            if (imageView != null) {
                                id = Ids.ivStar2;
                                ImageView imageView2 = (ImageView) d.u(id, view);
                                if (imageView2 != null) {
                                    id = Ids.ivStar3;
                                    ImageView imageView3 = (ImageView) d.u(id, view);
                                    if (imageView3 != null) {
                                        id = Ids.ivStar4;
                                        ImageView imageView4 = (ImageView) d.u(id, view);
                                        if (imageView4 != null) {
                                            id = Ids.ivStar5;
                                            ImageView imageView5 = (ImageView) d.u(id, view);
                                            if (imageView5 != null) {
                                                id = Ids.llComment;
                                                LinearLayout linearLayout = (LinearLayout) d.u(id, view);
                                                if (linearLayout != null) {
                                                    id = Ids.tvSubmit;
                                                    TextView textView5 = (TextView) d.u(id, view);
                                                    if (textView5 != null) {
                                                        id = Ids.tvSubtitle;
                                                        TextView textView6 = (TextView) d.u(id, view);
                                                        if (textView6 != null) {
                                                            id = Ids.tvTitle;
                                                            TextView textView7 = (TextView) d.u(id, view);
                                                            if (textView7 != null) {
                                                                id = Ids.tvTitle1;
                                                                TextView textView8 = (TextView) d.u(id, view);
                                                                if (textView8 != null) {
                                                                    id = Ids.veryBad;
                                                                    TextView textView9 = (TextView) d.u(id, view);
                                                                    if (textView9 != null) {
                                                                        // The root cast needs the layout's top element to be
                                                                        // a ConstraintLayout.
                                                                        return new RatingFeedbackBinding((ConstraintLayout) view, textView, textView2, editText, textView3, textView4, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, textView5, textView6, textView7, textView8, textView9);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The resource name of id makes the failure readable in
        // a crash log.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
