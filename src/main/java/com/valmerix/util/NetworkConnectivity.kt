package com.valmerix.util

/** Tells whether the device is online; the content viewer only declares it. */
class NetworkConnectivity
