package com.valmerix.activity

/** Injector of the splash screen, implemented by the hand-written component. */
interface SplashScreenActivity_GeneratedInjector
