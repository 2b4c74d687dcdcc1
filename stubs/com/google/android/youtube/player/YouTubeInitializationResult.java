// Stand-in for the YouTube Android Player API (not served by any registry here): only the members this app calls.
package com.google.android.youtube.player;

/**
 * Why initialization failed. The stand-in's player always initializes.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
