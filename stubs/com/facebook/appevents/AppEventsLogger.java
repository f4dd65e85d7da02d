package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook's AppEventsLogger (com.facebook.android:facebook-core), which cannot report
 * under Robolectric: it records the event names it is given.
 */
public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        events.add(eventName);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(eventName);
    }
}
