/*
 * Wraps an already-inflated rating and feedback view with a ConstraintLayout root and exposes its
 * sixteen child views as final fields. bind is the only factory and checks each required id in a
 * fixed sequence: average, bad, etUserInput, excellent, good, the five star images, llComment,
 * tvSubmit, tvSubtitle, tvTitle, tvTitle1 and finally veryBad. It constructs the binding only
 * after every check has passed. The first null ends the chain and is reported through one shared
 * NullPointerException naming the id assigned last. Nothing here inflates the layout, so the
 * caller handles inflation and passes the resulting view in.
 */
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

public final class RatingFeedbackBinding implements ViewBinding {
    public final TextView average;
    public final TextView bad;
    public final LinearLayout comment;
    public final TextView excellent;
    public final TextView good;
    /**
     * bind fills star1 to star5 from ivStar1 to ivStar5 in that order, so the number in each field
     * matches the number in its id.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final TextView submit;
    public final TextView subtitle;
    public final TextView title;
    public final TextView title1;
    /**
     * This is the only EditText, read from Ids.etUserInput; it comes third in the constructor,
     * between bad and excellent, not where the field is declared.
     */
    public final EditText userInput;
    public final TextView veryBad;
    public final ConstraintLayout root;

    /**
     * The parameter order is root, average, bad, userInput, excellent, good, the five stars,
     * comment, submit, subtitle, title, title1, veryBad, matching bind's lookup order rather than
     * the field declarations; because many arguments are TextViews, a swapped pair still compiles.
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
     * The view must already contain every id below; a view from another layout ends in the
     * NullPointerException at the bottom and never yields a partial binding.
     */
    public static RatingFeedbackBinding bind(View view) {
        int id = Ids.average;
        TextView average = (TextView) d.u(id, view);
        if (average != null) {
            id = Ids.bad;
            TextView bad = (TextView) d.u(id, view);
            if (bad != null) {
                id = Ids.etUserInput;
                EditText userInput = (EditText) d.u(id, view);
                if (userInput != null) {
                    id = Ids.excellent;
                    TextView excellent = (TextView) d.u(id, view);
                    if (excellent != null) {
                        id = Ids.good;
                        TextView good = (TextView) d.u(id, view);
                        if (good != null) {
                            id = Ids.ivStar1;
                            ImageView star1 = (ImageView) d.u(id, view);
                            if (star1 != null) {
                                id = Ids.ivStar2;
                                ImageView star2 = (ImageView) d.u(id, view);
                                if (star2 != null) {
                                    id = Ids.ivStar3;
                                    ImageView star3 = (ImageView) d.u(id, view);
                                    if (star3 != null) {
                                        id = Ids.ivStar4;
                                        ImageView star4 = (ImageView) d.u(id, view);
                                        if (star4 != null) {
                                            id = Ids.ivStar5;
                                            ImageView star5 = (ImageView) d.u(id, view);
                                            if (star5 != null) {
                                                // The comment container is checked before the title
                                                // texts, so a layout missing both llComment and
                                                // tvTitle reports llComment.
                                                id = Ids.llComment;
                                                LinearLayout comment = (LinearLayout) d.u(id, view);
                                                if (comment != null) {
                                                    id = Ids.tvSubmit;
                                                    TextView submit = (TextView) d.u(id, view);
                                                    if (submit != null) {
                                                        id = Ids.tvSubtitle;
                                                        TextView subtitle = (TextView) d.u(id, view);
                                                        if (subtitle != null) {
                                                            id = Ids.tvTitle;
                                                            TextView title = (TextView) d.u(id, view);
                                                            if (title != null) {
                                                                id = Ids.tvTitle1;
                                                                TextView title1 = (TextView) d.u(id, view);
                                                                if (title1 != null) {
                                                                    id = Ids.veryBad;
                                                                    TextView veryBad = (TextView) d.u(id, view);
                                                                    if (veryBad != null) {
                                                                        // Reachable only when all sixteen lookups were
                                                                        // non-null; the root cast assumes the passed view is
                                                                        // a ConstraintLayout.
                                                                        return new RatingFeedbackBinding((ConstraintLayout) view, average, bad, userInput, excellent, good, star1, star2, star3, star4, star5, comment, submit, subtitle, title, title1, veryBad);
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
        // id holds the id of the failed lookup. For example, if ivStar3 is absent, the chain stops
        // right after ivStar2 succeeds and the message carries the resource name of Ids.ivStar3.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
