/*
 * Routes a click to one of three actions chosen by actionIndex, casting target, firstArg and
 * secondArg to the types that action needs, so a wrong pairing fails with ClassCastException only
 * when the view is tapped. Index 0 opens the practice test from SubCourseActivity, raises a saved
 * open counter and closes the sheet. Index 1 builds a remove-category bottom sheet for
 * LearnFragmentNew and hands its two buttons to DialogDismissListener and
 * RemoveCategoryClickListener. Any other index opens PaymentBaseActivity from an Activity and
 * notifies an ItemClickCallback, or calls p.Y when offline.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.lazy.layout.p
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.R
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.activity.RemoveCategoryClickListener
import com.valmerix.activity.TestActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.payu.custombrowser.util.d
import kotlin.jvm.internal.Ref

/** Click listener with two extra arguments; [actionIndex] selects the action run on [target]. */
class ContextClickHandler(
    @JvmField val target: Any,
    @JvmField val firstArg: Any,
    @JvmField val secondArg: Any,
    @JvmField val actionIndex: Int
) : View.OnClickListener {

    /**
     * Nothing is checked before the casts in each branch, so the constructor arguments must match
     * what the chosen index expects.
     */
    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                val subCourseActivity = target as SubCourseActivity
                // The count lives in element 0 of an array object, so the increment below changes
                // that same array for anyone else holding it, not a local copy.
                val practiceOpenCount = firstArg as IntArray
                val sheet = secondArg as BottomSheetDialog
                val intent = Intent(subCourseActivity.context(), TestActivity::class.java)
                intent.putExtra("ChapterIdPracticeTest", subCourseActivity.viewModel().chapterId)
                intent.putExtra("ChapterNamePracticeTest", subCourseActivity.viewModel().chapterName)
                intent.putExtra("isFromPracticeTest", true)
                intent.putExtra("bundleId", subCourseActivity.bundleId)
                intent.putExtra("isActiveSubscriptionOfCourseID", subCourseActivity.viewModel().isActiveSubscription.getValue())
                // Incremented before saving, so the stored value includes this open: a count of 2
                // becomes 3 in both the array and the "practiceOpenCount" preference.
                practiceOpenCount[0]++
                subCourseActivity.viewModel().getDefaultPreferences().edit()
                    .putInt("practiceOpenCount", practiceOpenCount[0]).apply()
                FirebaseAnalytics.getInstance(subCourseActivity.context()).logEvent("PrctRev_atmpt_instr_okay", null)
                // The test screen is started before the sheet is dismissed, and the intent carries
                // values read from the view model at click time.
                subCourseActivity.startActivity(intent)
                sheet.dismiss()
            }
            1 -> {
                val fragment = target as LearnFragmentNew
                // Both holders are read through element only when the sheet is built, so the name
                // and id are whatever they hold at click time.
                val catNameRemoved = firstArg as Ref.ObjectRef<String>
                val catIdRemoved = secondArg as Ref.ObjectRef<String>
                val sheetView = fragment.layoutInflater.inflate(R.layout.bottomsheet_remove_category, null, false)
                // Every view of the layout must be present, else the id of the missing one is reported
                var missingId = R.id.ivSwitchDayMode
                // The checks are nested so missingId always holds the last id tried; if the lookup
                // for tvRemove gives null, missingId is R.id.tvRemove when the throw below runs.
                if (d.u(missingId, sheetView) as ImageView? != null) {
                    missingId = R.id.tvCancel
                    val tvCancel = d.u(missingId, sheetView) as TextView?
                    if (tvCancel != null) {
                        missingId = R.id.tvRemove
                        val tvRemove = d.u(missingId, sheetView) as TextView?
                        if (tvRemove != null) {
                            missingId = R.id.tvRemoveCat
                            val tvRemoveCat = d.u(missingId, sheetView) as TextView?
                            if (tvRemoveCat != null) {
                                missingId = R.id.tvRemoveMessage
                                if (d.u(missingId, sheetView) as TextView? != null) {
                                    // The inflated root is cast to ConstraintLayout, so the
                                    // layout's root must be of that type.
                                    val layout = sheetView as ConstraintLayout
                                    val bottomSheet = BottomSheetDialog(fragment.requireActivity())
                                    bottomSheet.setContentView(layout)
                                    // The sheet title is filled only after all five checks pass,
                                    // using the category name held at click time.
                                    tvRemoveCat.text = "Remove ${catNameRemoved.element} from My Courses?"
                                    tvCancel.setOnClickListener(DialogDismissListener(bottomSheet, 6))
                                    tvRemove.setOnClickListener(RemoveCategoryClickListener(bottomSheet, fragment, catIdRemoved))
                                    bottomSheet.show()
                                    // Returning here skips the throw below, which is reached only
                                    // when one of the five checks found null.
                                    return
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its resource name so the exception
                // message names the absent view.
                val resourceName = sheetView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val joinNewCourseActivity = target as Activity
                val callback = firstArg as ItemClickCallback
                val sheet = secondArg as BottomSheetDialog
                // Only when connected are the payment screen started, the callback told and the
                // sheet dismissed; offline the sheet stays open.
                if (!CommonUtil.isNetworkConnected(joinNewCourseActivity)) {
                    p.Y(joinNewCourseActivity)
                } else {
                    val bundle = Bundle()
                    // catId and catName come from static fields on CommonUtil, not from the
                    // clicked item, while courseId is always "0".
                    bundle.putString("catId", CommonUtil.catId)
                    bundle.putString("catName", CommonUtil.catName)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "ValmeRix Pricing Content Tab")
                    val intent = Intent(joinNewCourseActivity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    joinNewCourseActivity.startActivity(intent)
                    // The callback gets position 0 and the clicked view, after the payment
                    // activity has been started.
                    callback.onItemClick(0, v)
                    sheet.dismiss()
                }
            }
        }
    }
}
