/*
 * Sorts each Retrofit outcome. A 2xx response passes its body, which can be null, to success. A
 * non-2xx response or a failed call becomes an APIError. The private fail method logs it when
 * logError is set and toasts it when showError is set and both a message and an activity exist. It
 * then always hands the error to the subclass.
 */
package com.valmerix.retrofit2;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands a successful body to {@link #success} and anything else, as an
 * {@link APIError}, to {@link #error}; it can show the error and log the failed call's name and params.
 */
public abstract class ResponseResolver<T> implements Callback<T> {
    private final Activity activity;
    private final boolean showError;
    private final boolean logError;
    private final String apiName;
    private final String params;

    public ResponseResolver(Activity activity, boolean showError, boolean logError, String apiName, String params) {
        this.activity = activity;
        this.showError = showError;
        this.logError = logError;
        this.apiName = apiName;
        this.params = params;
    }

    public abstract void success(T t);

    public abstract void error(APIError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(response.body());
            return;
        }
        String message = response.message();
        try {
            // A 400 with body {"message":"Card declined"} gives APIError(400, "Card declined"). A
            // body that is missing, is not JSON or lacks a message keeps the HTTP reason phrase.
            message = new JSONObject(response.errorBody().string()).optString("message", message);
        } catch (Exception ignored) {
        }
        fail(new APIError(response.code(), message));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Status 0 marks a call that got no HTTP answer, such as a failed connection.
        fail(new APIError(0, t.getMessage()));
    }

    private void fail(APIError apiError) {
        if (logError) {
            Log.e("ResponseResolver", apiName + " failed: " + apiError + " for " + params);
        }
        if (showError && activity != null && apiError.getMessage() != null) {
            Toast.makeText(activity, apiError.getMessage(), Toast.LENGTH_SHORT).show();
        }
        error(apiError);
    }
}
