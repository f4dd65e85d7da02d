package com.google.android.gms.common.api;

/** Stand-in for Play services' result status (Google Sign-In is a sign-in service, not rebuilt here). */
public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }
}
