/*
 * Runnable that reloads and then syncs the slider's user data, passing the cached profile's token
 * to each call.
 */
package com.valmerix.signin_signup.ui;

public final class UserRefreshRunnable implements Runnable {
    public final ContinueClickListener listener;
    public UserRefreshRunnable(final ContinueClickListener listener)
    {
        this.listener = listener;
    }
    @Override
    public final void run() {
        // The token is read again for each call, so a profile must already be cached.
        SliderActivity.loadUserData(listener.slider, listener.slider.userCacheManager.getUserProfile().getToken(), false);
        SliderActivity.syncUserData(listener.slider, listener.slider.userCacheManager.getUserProfile().getToken());
    }
}
