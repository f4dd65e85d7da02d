package com.valmerix.home

/** Injector of the home screen, implemented by the hand-written component. */
interface HomeActivity_GeneratedInjector {
    fun injectHomeActivity(activity: HomeActivity)
}
