package com.valmerix.retrofit2;

import android.os.Handler;
import android.os.Looper;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client. Its base URL is the system property {@code valmerix.api.url}, so that
 * tests and the start command point it at the local backend.
 */
public final class RestClient {
    private static Retrofit retrofit;
    private static String retrofitUrl;

    private RestClient() {
    }

    public static synchronized Retrofit getRetrofit() {
        String url = System.getProperty("valmerix.api.url", "http://127.0.0.1:8080/");
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofitUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    // callbacks of enqueued calls run on the main thread, as Retrofit does on a device
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApiService() {
        return getRetrofit().create(ApiService.class);
    }
}
