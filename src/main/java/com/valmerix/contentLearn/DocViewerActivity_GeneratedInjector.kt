package com.valmerix.contentLearn

/** Injector of the document viewer, implemented by the hand-written component. */
interface DocViewerActivity_GeneratedInjector
