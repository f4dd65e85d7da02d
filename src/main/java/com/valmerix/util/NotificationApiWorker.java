/*
 * Background WorkManager job that reports a notification to the server. It reads the title, text
 * and type from its input data and combines them with the cached user token and an API key into a
 * request map. It then hands the asynchronous call to SaveNotificationCallback.
 */
package com.valmerix.util;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valmerix.datamodels.ApiResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

import retrofit2.Call;

public class NotificationApiWorker extends Worker {

    public NotificationApiWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        String title = getInputData().getString("title");
        String text = getInputData().getString("text");
        String notiType = getInputData().getString("notiType");

        UserCacheManager cacheManager = new UserCacheManager(context);

        CommonParams.Builder builder = new CommonParams.Builder();
        // adds the "token" and "apiKey" parameters to the builder
        builder.add(cacheManager.getToken(), "token").add("YOUR_API_KEY", "apiKey");
        builder.add(title, "notifHeading");
        builder.add(text, "notifDesc");
        // adds "notifType"
        builder.add(notiType != null ? Integer.parseInt(notiType) : 0, "notifType");
        CommonParams parameters = new CommonParams(builder);
        try {
            Call<ApiResponse> call = RestClient.getApiService().saveNotificationSent_Offline(parameters.getMap());
            // enqueue returns at once, so the worker reports success as soon as the request is
            // queued; the server's answer reaches only the callback and never changes this Result.
            call.enqueue(new SaveNotificationCallback(context, title, text, parameters));
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
        return Result.success();
    }

}
