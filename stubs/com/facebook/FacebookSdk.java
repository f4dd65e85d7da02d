package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): keeps the logging behaviours it is given. */
public final class FacebookSdk {
    private static final Set<LoggingBehavior> loggingBehaviors = Collections.synchronizedSet(new HashSet<>());

    private FacebookSdk() {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
