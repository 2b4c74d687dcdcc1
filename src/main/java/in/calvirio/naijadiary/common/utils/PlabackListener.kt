/*
 * Adapts ExoPlayer's event callbacks to the two-method PlayerListener. Each event is tagged with
 * the fixed position given at construction, so the receiver can tell which pooled player fired.
 * Only player errors and the ready state are forwarded, and every other event is ignored.
 */
package `in`.calvirio.naijadiary.common.utils

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

class PlabackListener(private val listener: PlayerListener, private val position: Int): Player.EventListener {
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onSeekProcessed() {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {

    }

    /**
     * Every error is forwarded, but the exception itself is dropped.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        listener.onPlaybackError(position)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // playWhenReady is not checked, so readiness is reported even while playback is paused.
        if(playbackState == ExoPlayer.STATE_READY){
            listener.onPlaying(position)
        }
    }
}
