package com.valmerix.retrofit2

import com.google.gson.JsonElement
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.UserProfile
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's endpoints; each takes the form fields that [CommonParams] builds. */
interface ApiService {
    // sign-in, OTP login and sign-up
    @FormUrlEncoded
    @POST("signIn")
    fun signIn(@FieldMap params: Map<String, String>): Observable<UserProfile>

    @FormUrlEncoded
    @POST("socialLogin")
    fun socialLogin(@FieldMap params: Map<String, String>): Observable<UserProfile>

    @FormUrlEncoded
    @POST("generateOTPForLogin")
    fun generateOTPForLogin(@FieldMap params: Map<String, String>): Observable<ApiResponse>

    @FormUrlEncoded
    @POST("verifyOTPForLogin")
    fun verifyOTPForLogin(@FieldMap params: Map<String, String>): Observable<UserProfile>

    @FormUrlEncoded
    @POST("signUp")
    fun signUp(@FieldMap params: Map<String, String>): Call<UserProfile>

    @FormUrlEncoded
    @POST("getServerKeys")
    fun getServerKeys(@FieldMap params: Map<String, String>): Call<Map<String, String>>

    @FormUrlEncoded
    @POST("forgotPassword")
    fun forgotPassword(@FieldMap params: Map<String, String>): Observable<ApiResponse>

    @FormUrlEncoded
    @POST("contactSupport")
    fun contactSupport(@FieldMap params: Map<String, String>): Observable<ApiResponse>

    @FormUrlEncoded
    @POST("getSliders")
    fun getSliders(@FieldMap params: Map<String, String>): Observable<JsonElement>

    @FormUrlEncoded
    @POST("getUserProfile")
    fun getUserProfile(@FieldMap params: Map<String, String>): Observable<JsonElement>

    @FormUrlEncoded
    @POST("syncUserData")
    fun syncUserData(@FieldMap params: Map<String, String>): Observable<ApiResponse>
}
