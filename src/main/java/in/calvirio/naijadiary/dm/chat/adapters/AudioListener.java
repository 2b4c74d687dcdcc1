/*
 * Callbacks for playback events of one audio item: play, pause, completion and seek.
 */
package in.calvirio.naijadiary.dm.chat.adapters;

public interface AudioListener {

    void onPlay();

    void onPause();

    void onComplete();

    void seekToPosition(int seek);
}
