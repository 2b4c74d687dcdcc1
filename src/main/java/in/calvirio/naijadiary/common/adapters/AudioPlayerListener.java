/*
 * Callbacks for audio playback: start after preparation, position updates, reset and completion.
 */
package in.calvirio.naijadiary.common.adapters;

public interface AudioPlayerListener {
    void onPlayAfterPrepare();

    void onAudioPositionChange(int currentPosition);

    void onResetPlayBack();

    void onComplete();

}
