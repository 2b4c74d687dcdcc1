/*
 * Two no-argument callbacks an implementer receives when GIF playback stops or starts.
 */
package `in`.calvirio.naijadiary.common.utils

interface GifPlaybackListener {
    fun gifStopped()
    fun gifPlaying()
}
