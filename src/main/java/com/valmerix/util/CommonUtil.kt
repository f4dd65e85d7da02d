package com.valmerix.util

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.RestClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

/** Helpers that the screens and workers share. */
class CommonUtil {
    companion object {
        /** Whether the device has a connected network. */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }

        /** Logs a failed API call: its name, the error the server gave, and the request's fields. */
        fun logApiError(context: Context, error: APIError?, apiName: String, params: String) {
            Log.e("ApiError", "$apiName failed: ${error?.status} ${error?.message} $params")
        }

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
