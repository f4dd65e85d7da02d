package com.facebook;

/** Stand-in for the Facebook SDK's logging behaviours (only the one the app names). */
public enum LoggingBehavior {
    INCLUDE_ACCESS_TOKENS
}
