package com.valmerix.datamodels

/** The backend's plain answer: a status code and a message. */
data class ApiResponse(val status: Int = 0, val message: String? = null)
