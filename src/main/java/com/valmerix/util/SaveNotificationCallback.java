/*
 * Handles the server's reply to the offline notification save. A 2xx response logs two analytics
 * events that carry the notification's title and text. An error response or a transport failure is
 * passed to CommonUtil's API error logger, together with the endpoint name and the request
 * parameters.
 */
package com.valmerix.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.valmerix.datamodels.ApiResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveNotificationCallback implements Callback<ApiResponse> {

    private final Context context;
    private final String title, text;
    private final CommonParams params;

    /**
     * The title and text are kept only for the analytics events, and params only for the error
     * logs.
     */
    public SaveNotificationCallback(Context context, String title, String text, CommonParams params) {
        this.context = context;
        this.title = title;
        this.text = text;
        this.params = params;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        Log.e("bbbb", "MyNotificationPublisher  api success");
        // isSuccessful is true only for HTTP codes 200 to 299; the response body is never read
        // here.
        if (response.isSuccessful()) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            try {
                Bundle eventParams = new Bundle();
                eventParams.putString("Title", title);
                eventParams.putString("text", text);
                firebaseAnalytics.logEvent("notif_off_sent", eventParams);
                // Both events share one Bundle, so each carries identical Title and text values.
                firebaseAnalytics.logEvent("Push_Notification_Received", eventParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CommonUtil.Companion.logApiError(context, CommonUtil.parseApiError(response)
                    , "SaveNotificationSent_Offline", params.toString());
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        Log.e("bbbb", "MyNotificationPublisher  api failed");
        // A transport failure has no HTTP status, so it is recorded as code 500, with "Failed"
        // when the throwable carries no message.
        CommonUtil.Companion.logApiError(context, new APIError(500, t.getMessage() != null ? t.getMessage() : "Failed"),
                "SaveNotificationSent_Offline", params.toString());
    }
}
