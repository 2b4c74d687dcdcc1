/*
 * Row actions the chat list reports to its host: audio toggle, new playback with an AudioListener,
 * seek, retry and cancel.
 */
package in.calvirio.naijadiary.dm.chat.adapters;

import in.calvirio.naijadiary.dm.data.model.MessageModel;

public interface MessageListener {


    void toggleAudio(MessageModel messageModel);

    void playNewAudio(MessageModel messageModel, AudioListener listener);

    void seekToPosition(int seek);

    void onRetry(MessageModel message);

    void onCancel();
}
