package com.valmerix.util

/** Helpers that the screens and workers share. */
class CommonUtil {
    companion object
}
