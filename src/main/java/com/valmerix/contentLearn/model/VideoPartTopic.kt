package com.valmerix.contentLearn.model

/** A topic within a video's parts; the content view model only keeps a list of them. */
class VideoPartTopic
