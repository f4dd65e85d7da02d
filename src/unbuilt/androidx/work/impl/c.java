/*
 * Adapts several screens to callback interfaces. Each instance keeps one target object, and every
 * interface method casts that target to the screen type it needs and then works on that screen's
 * fields. onItemClick either opens payment for a purchased bundle, reruns a course or question
 * search for a picked category, or starts a quiz. openPhonePe and submitPayment drive the payment
 * screen, and dropSecondItem trims a result pager adapter. Which constructor built the instance
 * decides which of these methods can run without a ClassCastException.
 */
package androidx.work.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.foundation.layout.Y;
import androidx.compose.ui.platform.b1;

import com.valmerix.activity.MyPurchasesActivity;
import com.valmerix.activity.MyPurchasesItemListener;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.activity.PaymentOptionActivity;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.adapter.TestResultAdapter;
import com.valmerix.callback.ActionCallback;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.callback.PhonePeCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.PurchasedBundle;
import com.valmerix.datamodels.Test;
import com.valmerix.fragment.SearchAllFragment;
import com.valmerix.fragment.SearchCoursesFragment;
import com.valmerix.fragment.SearchQuestionsFragment;
import com.valmerix.fragment.StartQuizCallback;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

import java.lang.ref.WeakReference;

/**
 * One object serves the Glide transcoder, the item-click, PhonePe and payment callbacks. kind picks
 * the onItemClick branch, and target must be of the type that branch or method casts to.
 */
public final class c implements com.bumptech.glide.load.resource.transcode.c, ItemClickCallback, PhonePeCallback, ActionCallback {
    // Selects which behaviour onItemClick runs.
    public final int kind;
    public final Object target;

    /**
     * kind is stored exactly as given. The other constructors fix it at 8 or 0 instead.
     */
    public c(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Null in gives null out. Otherwise the resource is wrapped with the Resources in target, so this
     * path needs a c built around Resources.
     */
    @Override // com.bumptech.glide.load.resource.transcode.c
    public com.bumptech.glide.load.engine.u c(com.bumptech.glide.load.engine.u resource, com.bumptech.glide.load.h options) {
        if (resource == null) {
            return null;
        }
        return new com.bumptech.glide.load.resource.bitmap.s((Resources) this.target, resource);
    }

    @Override // com.valmerix.callback.ItemClickCallback
    public void onItemClick(int position, View view) {
        switch (this.kind) {
            case 2:
                MyPurchasesItemListener listener = (MyPurchasesItemListener) this.target;
                Bundle bundle = new Bundle();
                MyPurchasesActivity myPurchasesActivity = listener.activity;
                bundle.putString("catId", myPurchasesActivity.catId);
                bundle.putString("catName", myPurchasesActivity.catName);
                // The bundle id is held as text in bundleList and parsed here, so a non-numeric id
                // throws NumberFormatException. position must be a valid index into bundleList,
                // and courseId is always sent as "0" on this path.
                bundle.putInt("bundleId", Integer.parseInt(((PurchasedBundle) myPurchasesActivity.bundleList.get(position)).getBundleId()));
                bundle.putString("courseId", "0");
                Intent intent = new Intent(myPurchasesActivity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                // The payment screen is started first, then finish removes the purchases screen,
                // so it is no longer on the back stack behind payment.
                myPurchasesActivity.startActivity(intent);
                myPurchasesActivity.finish();
                return;
            case 5:
                SearchCoursesFragment coursesFragment = (SearchCoursesFragment) this.target;
                // All result states are hidden and only the progress layout is shown before the
                // new search.
                coursesFragment.binding.resultList.setVisibility(View.GONE);
                coursesFragment.binding.emptyView.setVisibility(View.GONE);
                coursesFragment.binding.errorView.setVisibility(View.GONE);
                coursesFragment.binding.offlineView.setVisibility(View.GONE);
                coursesFragment.binding.retryView.setVisibility(View.GONE);
                ((LinearLayout) coursesFragment.binding.progressLayout.root).setVisibility(View.VISIBLE);
                // A position of -1 or an empty category list returns here, leaving only the
                // progress layout visible.
                if (position != -1 && coursesFragment.categoryList.size() > 0) {
                    coursesFragment.categoryAdapter.selectedPosition = position;
                    coursesFragment.selectedCategory = coursesFragment.categoryList.get(position).getName();
                    // The match ignores case, so "all" or "ALL" also becomes an empty
                    // selectedCategory.
                    if (coursesFragment.selectedCategory.equalsIgnoreCase("All")) {
                        coursesFragment.selectedCategory = "";
                    }
                    // The query text is read from a static field of SearchResultActivity, not from
                    // this fragment, and it is passed along with the current searchState value.
                    coursesFragment.search(SearchResultActivity.query, coursesFragment.searchState.getValue());
                    coursesFragment.categoryAdapter.g();
                    return;
                }
                return;
            case 6:
                SearchAllFragment allFragment = (SearchAllFragment) this.target;
                // Nothing happens once the fragment is detached, because this branch relies on
                // getActivity() for the dialog, the token and the callback.
                if (allFragment.isAdded()) {
                    allFragment.analytics.logEvent("SearchScr_tests", null);
                    Test test = allFragment.testList.get(position);
                    String quizId = test.getQuizId();
                    String courseId = test.getCourseId();
                    LoadingDialog.show(allFragment.getActivity());
                    // Without an activity the token is sent as an empty string, not null.
                    String token = allFragment.getActivity() != null ? new UserCacheManager(allFragment.getActivity()).getToken() : "";
                    CommonParams.Builder builder = androidx.activity.b.k("apiKey", "YOUR_API_KEY", "token", token);
                    // Builder.add takes the value first and its key second; every add call in this
                    // file uses that order.
                    builder.add(quizId, "quizId");
                    builder.add("", "quizguid");
                    // TextUtils.isEmpty is true for both null and "", so either one is sent as
                    // "-1".
                    builder.add(!TextUtils.isEmpty(courseId) ? courseId : "-1", "CourseID");
                    CommonParams params = Y.i(builder, "sourceUrl", allFragment.sourceUrl, builder);
                    // The quiz request is queued asynchronously. StartQuizCallback gets the
                    // fragment, its activity, the string form of the params and the quiz and
                    // course ids to handle the reply.
                    RestClient.getApi().startQuiz(params.getMap()).enqueue(new StartQuizCallback(allFragment, allFragment.getActivity(), params.toString(), quizId, courseId));
                    return;
                }
                return;
            default:
                // Every kind other than 2, 5 and 6 lands here and casts target to
                // SearchQuestionsFragment.
                SearchQuestionsFragment questionsFragment = (SearchQuestionsFragment) this.target;
                // Any position except -1 runs the search. Unlike kind 5, this path shows no
                // progress layout and does not check for an empty category list, so position must
                // index categoryList.
                if (position != -1) {
                    questionsFragment.analytics.logEvent("SearchScr_questions_tab_cat_filter_click", null);
                    questionsFragment.categoryChanged = true;
                    questionsFragment.categoryAdapter.selectedPosition = position;
                    questionsFragment.selectedCategory = questionsFragment.categoryList.get(position).getName();
                    if (questionsFragment.selectedCategory.equalsIgnoreCase("All")) {
                        questionsFragment.selectedCategory = "";
                    }
                    questionsFragment.search(questionsFragment.searchQuery);
                    questionsFragment.categoryAdapter.g();
                    return;
                }
                return;
        }
    }

    @Override // com.valmerix.callback.PhonePeCallback
    public void openPhonePe(String url) {
        // Any exception is caught and only printed, so the user stays on the payment screen. This
        // includes ActivityNotFoundException when no installed app can handle the intent.
        try {
            LoadingDialog.dismiss();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // setPackage limits the VIEW intent to that one package, so the url is not offered to
            // other apps. The result comes back to the activity's onActivityResult under the fixed
            // request code.
            intent.setPackage("com.phonepe.app");
            ((PaymentOptionActivity) this.target).startActivityForResult(intent, 777);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.valmerix.callback.ActionCallback
    public void submitPayment(String txnId) {
        PaymentOptionActivity paymentOptionActivity = (PaymentOptionActivity) this.target;
        // The transaction id is stored on the activity first, and the builder then reads it back
        // from that field.
        paymentOptionActivity.txnId = txnId;
        // The chosen payment method is mapped to the PaymentThrough value sent with the request.
        String paymentThrough = CommonUtil.Companion.getPaymentThrough(paymentOptionActivity.paymentMethod);
        CommonParams.Builder builder = new CommonParams.Builder();
        android.support.v4.media.session.h.q(paymentOptionActivity.token, builder, "token", "apiKey", "YOUR_API_KEY");
        builder.add(paymentOptionActivity.txnId, "txnid");
        builder.add(paymentOptionActivity.courseId, "CourseId");
        // contentType and ContentId are always sent as empty strings here.
        builder.add("", "contentType");
        builder.add("", "ContentId");
        builder.add(paymentOptionActivity.catId, "CatId");
        builder.add(paymentOptionActivity.catName, "CatName");
        builder.add(paymentOptionActivity.purchasedType, "PurchasedType");
        builder.add(paymentOptionActivity.referralCode, "ReferralCode");
        builder.add(paymentThrough, "PaymentThrough");
        builder.add(paymentOptionActivity.giftName, "GiftName");
        builder.add(paymentOptionActivity.giftEmail, "GiftEmail");
        builder.add(paymentOptionActivity.giftPhone, "GiftPhn");
        CommonParams params = b1.c(paymentOptionActivity.bundleId, builder, "bundleid", builder);
        params.getMap().toString();
        // createPayment receives the raw map holding every field added above, together with the
        // bundle id.
        paymentOptionActivity.paymentViewModel.createPayment(params.getMap());
    }

    /**
     * Holds the context only through a WeakReference, so this instance does not keep the context
     * alive.
     */
    public c(Context context) {
        this.kind = 8;
        this.target = new WeakReference(context);
    }

    @Override // com.valmerix.callback.ActionCallback
    public void dropSecondItem() {
        TestResultActivity testResultActivity = (TestResultActivity) this.target;
        TestResultAdapter adapter = testResultActivity.resultAdapter;
        // The second page and its title are removed together, keeping both lists the same length.
        // With fewer than two pages nothing is removed, but i() on the adapter is still called.
        if (1 < adapter.pages.size()) {
            adapter.pages.remove(1);
            adapter.titles.remove(1);
        }
        testResultActivity.resultAdapter.i();
    }

    /**
     * Kind 0; target holds k.a applied to the main looper.
     */
    public c() {
        this.kind = 0;
        this.target = androidx.core.os.k.a(Looper.getMainLooper());
    }
}
