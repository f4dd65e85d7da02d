/*
 * Gives typed access to the views of the partner-course dialog layout, which is inflated without a
 * parent. inflate checks ten view ids one after another, each behind a null test, and builds the
 * binding only when all ten pass, using the inflated top view as a LinearLayout root. A null at
 * any step skips the rest and falls through to one NullPointerException whose message is built
 * from the id variable, so that variable is reassigned before every lookup. getRoot returns the
 * same root the constructor stored.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.Ids;
import com.valmerix.Layouts;
import com.payu.custombrowser.util.d;

public final class PartnerCourseDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView im3;
    public final ImageView iconImage;
    public final ImageView im1;
    public final ImageView im2;
    public final TextView dialogTitle;
    public final TextView okay;
    public final TextView subheading;
    public final TextView title1;
    public final TextView title3;
    public final TextView title2;

    /**
     * Arguments follow the order inflate passes them, which differs from the field order near the
     * end (title1, title3, then title2), so a caller must match this signature rather than the
     * field list.
     */
    public PartnerCourseDialogBinding(LinearLayout root, ImageView im3, ImageView iconImage, ImageView im1, ImageView im2, TextView dialogTitle, TextView okay, TextView subheading, TextView title1, TextView title3, TextView title2) {
        this.root = root;
        this.im3 = im3;
        this.iconImage = iconImage;
        this.im1 = im1;
        this.im2 = im2;
        this.dialogTitle = dialogTitle;
        this.okay = okay;
        this.subheading = subheading;
        this.title1 = title1;
        this.title3 = title3;
        this.title2 = title2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static PartnerCourseDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the returned view detached, so the caller
        // must add getRoot to a dialog or window itself.
        View view = inflater.inflate(Layouts.dialog_partner_course, null, false);
        int id = Ids.ivIM3;
        ImageView im3 = (ImageView) d.u(id, view);
        if (im3 != null) {
            id = Ids.ivIconImage;
            ImageView iconImage = (ImageView) d.u(id, view);
            if (iconImage != null) {
                id = Ids.ivIm1;
                ImageView im1 = (ImageView) d.u(id, view);
                if (im1 != null) {
                    id = Ids.ivIm2;
                    ImageView im2 = (ImageView) d.u(id, view);
                    if (im2 != null) {
                        id = Ids.tvDialogTitle;
                        TextView dialogTitle = (TextView) d.u(id, view);
                        if (dialogTitle != null) {
                            id = Ids.tvOkay;
                            TextView okay = (TextView) d.u(id, view);
                            if (okay != null) {
                                id = Ids.tvSubheading;
                                TextView subheading = (TextView) d.u(id, view);
                                if (subheading != null) {
                                    id = Ids.tvTitle1;
                                    TextView title1 = (TextView) d.u(id, view);
                                    if (title1 != null) {
                                        id = Ids.tvTitle3;
                                        TextView title3 = (TextView) d.u(id, view);
                                        if (title3 != null) {
                                            id = Ids.tvtile2;
                                            TextView title2 = (TextView) d.u(id, view);
                                            if (title2 != null) {
                                                // The top view is cast without a check, so a layout
                                                // whose root is not a LinearLayout fails here with
                                                // ClassCastException.
                                                return new PartnerCourseDialogBinding((LinearLayout) view, im3, iconImage, im1, im2, dialogTitle, okay, subheading, title1, title3, title2);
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
        // Reached only when a lookup returned null, and id still holds that lookup's id; for
        // example, a null for the okay view leaves id at Ids.tvOkay, so the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
