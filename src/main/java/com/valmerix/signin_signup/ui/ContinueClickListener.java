/*
 * Click handler that finishes sign-in from the slider screen. It caches the given profile and
 * records the login time. If a course is joined, it opens the home screen, refreshing user data
 * and following a saved deep link. Otherwise it opens course joining with the user's first name.
 * The slider activity is finished in every case.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.UserProfile;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

public final class ContinueClickListener implements View.OnClickListener {
    public final SliderActivity slider;
    public final UserProfile profile;
    public ContinueClickListener(SliderActivity slider, UserProfile profile){
        this.slider = slider;
        this.profile = profile;
    }
    @Override
    public final void onClick(View view) {
        if(slider.isFromLogout){
            slider.firebaseAnalytics.logEvent("Slider_logout_continue_as", null);
        }
        UserCacheManager.Companion.getInstance(slider).saveUserProfile(profile);
        CommonUtil.Companion.onLoginSuccess(slider);
        // The login time is stored in milliseconds since the epoch.
        slider.defaultPreferences.edit().putLong("LOGIN_DATE_TIME", System.currentTimeMillis()).apply();
        if (profile.isCourseJoined()) {
            // The refresh runs only when the slider's cache already holds a profile, because the
            // runnable reads that profile's token.
            if(slider.userCacheManager!=null && slider.userCacheManager.getUserProfile()!=null){
                slider.runOnUiThread(new UserRefreshRunnable(this));
            }
            slider.startActivity(new Intent(slider,HomeActivity.class));
            if(!TextUtils.isEmpty(slider.deepLink)){
                Uri deepLinkUri =  Uri.parse(slider.deepLink);
                CommonUtil.Companion.trackDeepLink(slider, slider.deepLink, slider.userCacheManager.getUserId());
                CommonUtil.Companion.openDeepLink(deepLinkUri, slider, "");
                // Removes the clicked_link preference once the deep link has been tracked and
                // opened.
                slider.defaultPreferences.edit().remove("clicked_link").apply();
            }
        }
        else{
            Intent intent =  new Intent(slider, JoinNewCourseActivity.class);
            intent.putExtra("first_name", slider.firstName);
            slider.startActivity(intent);
        }
        slider.finish();
    }
}
