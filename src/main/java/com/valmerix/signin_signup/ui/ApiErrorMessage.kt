package com.valmerix.signin_signup.ui

import com.valmerix.util.CommonUtil
import retrofit2.HttpException
import retrofit2.Response

/** The message of the backend's error answer, or [fallback] when there is none. */
internal fun apiErrorMessage(response: Response<*>?, fallback: String): String =
    response?.let { CommonUtil.parseApiError(it)?.message }?.takeIf { it.isNotEmpty() } ?: fallback

internal fun apiErrorMessage(error: Throwable, fallback: String): String =
    apiErrorMessage((error as? HttpException)?.response(), fallback)
