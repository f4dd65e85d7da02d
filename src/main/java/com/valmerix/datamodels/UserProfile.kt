package com.valmerix.datamodels

/** The signed-in user's profile, as the backend sends it and the app caches it. */
data class UserProfile(
    var userId: String = "",
    var token: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phoneNumber: String = "",
    var isdCode: String = "",
    var isCourseJoined: Boolean = false,
)
