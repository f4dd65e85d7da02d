package com.valmerix.sqlite

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

/** ContentValues from key/value pairs (null values kept as null). */
fun values(vararg pairs: Pair<String, Any?>) = ContentValues().apply {
    for ((key, value) in pairs) when (value) {
        null -> putNull(key)
        is Int -> put(key, value)
        else -> put(key, value.toString())
    }
}

/** One column of the rows at [uri], in _id order. */
fun ContentResolver.column(uri: Uri, name: String): List<String?> =
    query(uri, arrayOf(name), null, null, "_id")!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }
