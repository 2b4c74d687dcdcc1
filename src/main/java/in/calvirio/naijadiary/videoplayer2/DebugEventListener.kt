/*
 * Each callback builds one log line from a label, the event's time in seconds from time() and the
 * event's own values, and logs it under the single tag ExoPlayerDebug. Errors go to Log.e with the
 * exception attached, so its stack trace is printed as well. Apart from the player view it
 * measures against, the listener keeps no state and only reads what it is given.
 */
package `in`.calvirio.naijadiary.videoplayer2

import android.util.Log

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize

import java.io.IOException

/**
 * Logs what the player of one player view goes through: state changes, errors, failed loads,
 * dropped frames and the video size against the view's size.
 */
class DebugEventListener(private val mPlayerView: PlayerView) : AnalyticsListener {

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        Log.d(TAG, "state [" + time(eventTime) + "] " + stateName(state))
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        Log.d(TAG, "playing [" + time(eventTime) + "] " + isPlaying)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
        Log.e(TAG, "playerFailed [" + time(eventTime) + "]", error)
    }

    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo,
                             mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        // Only the URI of the failed load goes into the line; mediaLoadData and wasCanceled are
        // not logged.
        Log.e(TAG, "loadError [" + time(eventTime) + "] " + loadEventInfo.uri, error)
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        Log.d(TAG, "droppedFrames [" + time(eventTime) + "] " + droppedFrames + " in " + elapsedMs + " ms")
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        // The view's width and height are read when the event arrives, so both are 0 if the view
        // has not been laid out yet.
        Log.d(TAG, "videoSize [" + time(eventTime) + "] " + videoSize.width + "x" + videoSize.height +
                " in view " + mPlayerView.width + "x" + mPlayerView.height)
    }

    /**
     * realtimeMs is in milliseconds: 83250 ms gives 83.25f, which prints as "83.25". Locale.US
     * keeps the decimal point a dot on devices whose locale uses a comma.
     */
    private fun time(eventTime: AnalyticsListener.EventTime): String =
            String.format(java.util.Locale.US, "%.2f", eventTime.realtimeMs / 1000f)

    /**
     * Any state outside the four player constants prints as "?".
     */
    private fun stateName(state: Int): String = when (state) {
        Player.STATE_IDLE -> "IDLE"
        Player.STATE_BUFFERING -> "BUFFERING"
        Player.STATE_READY -> "READY"
        Player.STATE_ENDED -> "ENDED"
        else -> "?"
    }

    companion object {
        private const val TAG = "ExoPlayerDebug"
    }
}
