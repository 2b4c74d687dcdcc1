/*
 * Callbacks keyed by a player's position in a pool, implemented by GifPlayerUtil.
 */
package `in`.calvirio.naijadiary.common.utils

interface PlayerListener{
    fun onPlaybackError(position: Int)
    fun onPlaying(position: Int)
}
