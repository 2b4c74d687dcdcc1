package in.calvirio.naijadiary.common.adapters;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * MediaPlayer that reports its playback position. While started through startAudio, the listener
 * hears onAudioPositionChange on the main thread about every POSITION_INTERVAL_MS until playback
 * pauses, completes, resets or the player is released.
 */
public class MyMediaPlayer extends MediaPlayer {

    private static final long POSITION_INTERVAL_MS = 100L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AudioPlayerListener mListener;

    private final Runnable mPositionTicker = new Runnable() {
        @Override
        public void run() {
            if (mListener == null || !isPlayingSafe()) {
                return;
            }
            mListener.onAudioPositionChange(getCurrentPosition());
            mHandler.postDelayed(this, POSITION_INTERVAL_MS);
        }
    };

    /**
     * Seeks to startTime when it is past the beginning, starts playback and begins position
     * updates for the given listener. The player must be prepared.
     */
    public void startAudio(AudioPlayerListener listener, int startTime) {
        stopTicker();
        mListener = listener;
        if (startTime > 0) {
            seekTo(startTime);
        }
        start();
        mHandler.post(mPositionTicker);
    }

    /**
     * Pauses only a playing player, so it is safe in any state; position updates stop either way.
     */
    public void pauseAudio() {
        stopTicker();
        if (isPlayingSafe()) {
            super.pause();
        }
    }

    /**
     * Also called on players that never started (AudioPlayer pauses before every release), so a
     * player that is not playing is left as it is.
     */
    @Override
    public void pause() throws IllegalStateException {
        pauseAudio();
    }

    @Override
    public void reset() {
        stopTicker();
        super.reset();
    }

    @Override
    public void release() {
        stopTicker();
        mListener = null;
        super.release();
    }

    private void stopTicker() {
        mHandler.removeCallbacks(mPositionTicker);
    }

    private boolean isPlayingSafe() {
        try {
            return isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
