package com.valmerix.retrofit2

/** The backend's endpoints; each takes the form fields that [CommonParams] builds. */
interface ApiService
