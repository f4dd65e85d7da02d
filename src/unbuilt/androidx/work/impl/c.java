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
 * One object serves the Glide transcoder, the item-click, PhonePe and payment callbacks. a_4 picks
 * the onItemClick branch, and b_4 must be of the type that branch or method casts to.
 */
public final class c implements com.bumptech.glide.load.resource.transcode.c, ItemClickCallback, PhonePeCallback, ActionCallback {
    // Selects which behaviour onItemClick runs.
    public final int a_4;
    public final Object b_4;

    public c(Object obj, int i) {
        this.a_4 = i;
        this.b_4 = obj;
    }

    /**
     * Null in gives null out. Otherwise the resource is wrapped with the Resources in b_4, so this
     * path needs a c built around Resources.
     */
    @Override // com.bumptech.glide.load.resource.transcode.c
    public com.bumptech.glide.load.engine.u c(com.bumptech.glide.load.engine.u resource, com.bumptech.glide.load.h options) {
        if (resource == null) {
            return null;
        }
        return new com.bumptech.glide.load.resource.bitmap.s((Resources) this.b_4, resource);
    }

    @Override // com.valmerix.callback.ItemClickCallback
    public void onItemClick(int position, View view) {
        switch (this.a_4) {
            case 2:
                MyPurchasesItemListener listener = (MyPurchasesItemListener) this.b_4;
                Bundle bundle = new Bundle();
                MyPurchasesActivity myPurchasesActivity = listener.activity;
                bundle.putString("catId", myPurchasesActivity.catId);
                bundle.putString("catName", myPurchasesActivity.catName);
                // position must index bundleList, and the bundle id must be a decimal integer, or
                // parseInt throws NumberFormatException.
                bundle.putInt("bundleId", Integer.parseInt(((PurchasedBundle) myPurchasesActivity.bundleList.get(position)).getBundleId()));
                bundle.putString("courseId", "0");
                Intent intent = new Intent(myPurchasesActivity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                myPurchasesActivity.startActivity(intent);
                // The purchases screen is finished after launching payment, so back navigation
                // does not return to it.
                myPurchasesActivity.finish();
                return;
            case 5:
                SearchCoursesFragment coursesFragment = (SearchCoursesFragment) this.b_4;
                // All result states are hidden (8 is GONE) and only the progress layout is shown
                // (0 is VISIBLE) before the new search.
                coursesFragment.binding.resultList.setVisibility(8);
                coursesFragment.binding.emptyView.setVisibility(8);
                coursesFragment.binding.errorView.setVisibility(8);
                coursesFragment.binding.offlineView.setVisibility(8);
                coursesFragment.binding.retryView.setVisibility(8);
                ((LinearLayout) coursesFragment.binding.progressLayout.root).setVisibility(0);
                String previousCategory = coursesFragment.selectedCategory;
                // Position -1 and an empty category list are ignored.
                if (position != -1 && coursesFragment.categoryList.size() > 0) {
                    coursesFragment.categoryAdapter.selectedPosition = position;
                    coursesFragment.selectedCategory = coursesFragment.categoryList.get(position).getName();
                    // A category named All, in any letter case, is stored as an empty string.
                    if (coursesFragment.selectedCategory.equalsIgnoreCase("All")) {
                        coursesFragment.selectedCategory = "";
                    }
                    coursesFragment.search(SearchResultActivity.query, coursesFragment.searchState.getValue());
                    // The adapter is refreshed after selectedPosition changes so the new selection
                    // is drawn.
                    coursesFragment.categoryAdapter.g();
                    return;
                }
                return;
            case 6:
                SearchAllFragment allFragment = (SearchAllFragment) this.b_4;
                // Runs only while the fragment is attached. getActivity() may still be null, in
                // which case the token falls back to an empty string.
                if (allFragment.isAdded()) {
                    allFragment.analytics.logEvent("SearchScr_tests", null);
                    Test test = allFragment.testList.get(position);
                    String quizId = test.getQuizId();
                    String courseId = test.getCourseId();
                    LoadingDialog.show(allFragment.getActivity());
                    String token = allFragment.getActivity() != null ? new UserCacheManager(allFragment.getActivity()).getToken() : "";
                    CommonParams.Builder builder = androidx.activity.b.k("apiKey", "YOUR_API_KEY", "token", token);
                    builder.add(quizId, "quizId");
                    // quizguid is always sent empty.
                    builder.add("", "quizguid");
                    // A null or empty course id is sent as "-1".
                    builder.add(!TextUtils.isEmpty(courseId) ? courseId : "-1", "CourseID");
                    CommonParams params = Y.i(builder, "sourceUrl", allFragment.sourceUrl, builder);
                    // The callback receives the request text plus the raw quizId and courseId,
                    // even when "-1" was sent.
                    RestClient.getApi().startQuiz(params.getMap()).enqueue(new StartQuizCallback(allFragment, allFragment.getActivity(), params.toString(), quizId, courseId));
                    return;
                }
                return;
            default:
                // Every kind other than 2, 5 and 6 lands here and casts b_4 to
                // SearchQuestionsFragment.
                SearchQuestionsFragment questionsFragment = (SearchQuestionsFragment) this.b_4;
                String lastCategory = questionsFragment.selectedCategory;
                if (position != -1) {
                    questionsFragment.analytics.logEvent("SearchScr_questions_tab_cat_filter_click", null);
                    // categoryChanged is set before the search starts, so the search sees it.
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
        try {
            LoadingDialog.dismiss();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setPackage("com.phonepe.app");
            ((PaymentOptionActivity) this.b_4).startActivityForResult(intent, 777);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.valmerix.callback.ActionCallback
    public void submitPayment(String txnId) {
        PaymentOptionActivity paymentOptionActivity = (PaymentOptionActivity) this.b_4;
        // txnId is stored on the activity before the request is built and is read back from there.
        paymentOptionActivity.txnId = txnId;
        CommonUtil.Companion companion = CommonUtil.Companion;
        String paymentThrough = CommonUtil.Companion.getPaymentThrough(paymentOptionActivity.paymentMethod);
        CommonParams.Builder builder = new CommonParams.Builder();
        android.support.v4.media.session.h.q(paymentOptionActivity.token, builder, "token", "apiKey", "YOUR_API_KEY");
        builder.add(paymentOptionActivity.txnId, "txnid");
        builder.add(paymentOptionActivity.courseId, "CourseId");
        // contentType and ContentId are always sent empty.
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
        // bundleid is added last through b1.c, which also yields the finished params.
        CommonParams params = b1.c(paymentOptionActivity.bundleId, builder, "bundleid", builder);
        params.getMap().toString();
        paymentOptionActivity.paymentViewModel.createPayment(params.getMap());
    }

    /**
     * Kind 8 keeps only a weak reference, so this object does not hold the context alive.
     */
    public c(Context context) {
        this.a_4 = 8;
        this.b_4 = new WeakReference(context);
    }

    @Override // com.valmerix.callback.ActionCallback
    public void dropSecondItem() {
        TestResultActivity testResultActivity = (TestResultActivity) this.b_4;
        TestResultAdapter adapter = testResultActivity.resultAdapter;
        // The second page and its title are removed together to keep both lists aligned. This
        // happens only when there are at least two pages; the adapter is notified either way.
        if (1 < adapter.pages.size()) {
            adapter.pages.remove(1);
            adapter.titles.remove(1);
        }
        testResultActivity.resultAdapter.i();
    }

    /**
     * Kind 0; b_4 holds k.a applied to the main looper.
     */
    public c() {
        this.a_4 = 0;
        this.b_4 = androidx.core.os.k.a(Looper.getMainLooper());
    }
}
