/*
 * Receives playback, control-visibility, buffering and error events, which ExoplayerEventListener
 * sends from ExoPlayer state changes.
 */
package `in`.calvirio.naijadiary.videoplayer2.callback

interface PlayerListener {
	fun playbackResumeState()
	fun playbackPauseState()
    fun playbackEndState()
	fun hidePlayerControls()
	fun showPlayerControls()
	fun showBuffering()
	fun hideBuffering()
	fun onPlayerError(exception : Exception?)
}
