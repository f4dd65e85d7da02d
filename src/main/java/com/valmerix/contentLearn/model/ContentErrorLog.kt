package com.valmerix.contentLearn.model

/** A failed content call: what it answered, which API, and the request's fields. */
data class ContentErrorLog(val response: Any, val apiname: String?, val param: String)
