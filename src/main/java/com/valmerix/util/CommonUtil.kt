package com.valmerix.util

import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.RestClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

/** Helpers that the screens and workers share. */
class CommonUtil {
    companion object {
        @JvmStatic
        fun parseApiError(resp: Response<*>): APIError? {
            val converter = RestClient.getRetrofit().responseBodyConverter<Any>(
                APIError::class.java,
                arrayOfNulls<Annotation>(0)
            ) as Converter<ResponseBody, *>
            return try {
                if (resp.errorBody() != null) {
                    converter.convert(resp.errorBody()!!) as APIError?
                } else {
                    APIError(
                        resp.code(),
                        resp.message()
                    )
                }
            } catch (t: Exception) {
                // This fallback applies only when reading the body throws. Code 0 becomes 900, and
                // an empty message gets a generic text.
                val code = if (resp.code() != 0) resp.code() else 900
                val message = if (resp.message().isNotEmpty()) {
                    resp.message()
                } else {
                    "Something went wrong. Please try again later"
                }
                APIError(
                    code,
                    message
                )
            }
        }
    }
}
