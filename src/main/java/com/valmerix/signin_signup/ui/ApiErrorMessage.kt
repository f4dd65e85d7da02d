package com.valmerix.signin_signup.ui

import com.google.gson.Gson
import com.valmerix.retrofit2.APIError
import retrofit2.HttpException
import retrofit2.Response

/** The message of the backend's error answer, or [fallback] when there is none. */
internal fun apiErrorMessage(response: Response<*>?, fallback: String): String = try {
    response?.errorBody()?.string()?.let { Gson().fromJson(it, APIError::class.java)?.message } ?: fallback
} catch (e: Exception) {
    fallback
}

internal fun apiErrorMessage(error: Throwable, fallback: String): String =
    apiErrorMessage((error as? HttpException)?.response(), fallback)
