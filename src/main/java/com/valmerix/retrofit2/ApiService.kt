package com.valmerix.retrofit2

import com.valmerix.datamodels.ApiResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's endpoints; each takes the form fields that [CommonParams] builds. */
interface ApiService {
    // Background workers: streaks, time spent on content, offline notifications
    @FormUrlEncoded
    @POST("saveStreakData")
    fun saveStreakData(@FieldMap params: Map<String, String>): Call<ApiResponse>

    @FormUrlEncoded
    @POST("saveTimeSpentContent")
    fun saveTimeSpentContent(@FieldMap params: Map<String, String>): Call<ApiResponse>

    @FormUrlEncoded
    @POST("saveNotificationSent_Offline")
    fun saveNotificationSent_Offline(@FieldMap params: Map<String, String>): Call<ApiResponse>
}
