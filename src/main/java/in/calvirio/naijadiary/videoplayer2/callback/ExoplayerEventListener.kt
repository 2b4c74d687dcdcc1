/*
 * Turns ExoPlayer state changes and errors into calls on a PlayerListener and ignores every other
 * player event. Buffering shows the loader and hides controls. Ready hides the loader, reports
 * resume or pause from playWhenReady, and shows controls on every ready except the first. Ended
 * reports the end state. The first-ready flag belongs to the instance, so a fresh listener is
 * needed for that behaviour to apply again.
 */
package `in`.calvirio.naijadiary.videoplayer2.callback

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

class ExoplayerEventListener(val listener : PlayerListener) : Player.EventListener{
	companion object {
		val TAG : String = "ExoplayerEventListener"
	}
	
	/**
	 * Stays true until the first STATE_READY arrives and is never set back to true.
	 */
	private var isFirstTime = true
	
	override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
		// Only these three states are handled; any other value is ignored.
		when(playbackState){
			
			Player.STATE_BUFFERING -> {
				//Show Loading
				listener.showBuffering()
				
				//Hide Player controls
				listener.hidePlayerControls()
			}
			
			Player.STATE_READY -> {
				//Hide Loading
				listener.hideBuffering()
				
				//Show Player controls, except on the first ready state
				if (!isFirstTime) listener.showPlayerControls() else isFirstTime = false
				
				// playWhenReady tells whether the ready player is actually playing or sitting
				// paused.
				if (playWhenReady)
					listener.playbackResumeState()
				else
					listener.playbackPauseState()
			}

            Player.STATE_ENDED -> {
                listener.playbackEndState()
            }

		}
	}
	
	/**
	 * Passes the ExoPlaybackException on as a plain Exception.
	 */
	override fun onPlayerError(error: ExoPlaybackException) {
		listener.onPlayerError(error)
	}
	
	/**
	 * The remaining callbacks are required by Player.EventListener and do nothing here.
	 */
	override fun onLoadingChanged(isLoading: Boolean) {}
	
	override fun onPositionDiscontinuity(reason: Int) {}
	
	override fun onRepeatModeChanged(repeatMode: Int) {}
	
	override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}
	
	override fun onSeekProcessed() {}
	
	override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
	
	override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
	
	override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
}
