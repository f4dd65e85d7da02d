package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player (YouTubeAndroidPlayerApi.jar, not served by
 * any Maven registry). The content view model only declares a field of this type.
 */
public interface YouTubePlayer {
}
