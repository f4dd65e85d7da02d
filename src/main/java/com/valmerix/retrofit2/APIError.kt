package com.valmerix.retrofit2

/** An error the backend answers with, or one made from a failed call. */
data class APIError(val status: Int = 0, val message: String? = null)
