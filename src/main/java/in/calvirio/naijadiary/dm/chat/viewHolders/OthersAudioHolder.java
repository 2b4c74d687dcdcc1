/*
 * Row holder for an audio message received from the other person. Each bind stores the message and
 * listener, shows the clip length and send time, and restores the seek bar to the message's saved
 * playback position. It chooses the play or pause icon from the shared AudioPlayer state. Taps on
 * play/pause and user drags on the seek bar are forwarded to the MessageListener. The
 * AudioListener callbacks let the player push completion, pause, play and position updates back
 * into this row.
 */
package in.calvirio.naijadiary.dm.chat.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;
import in.calvirio.naijadiary.dm.chat.ChatUtils;
import in.calvirio.naijadiary.dm.chat.adapters.AudioListener;
import in.calvirio.naijadiary.dm.chat.adapters.MessageListener;
import in.calvirio.naijadiary.dm.data.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OthersAudioHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AudioListener {

    private ImageView ivPlayPause;
    private SeekBar mSeekBar;
    private TextView tvDuration;
    private TextView tvMsgTime;
    /**
     * Replaced on each bind of a recycled holder; the seek listener and the player callbacks all
     * act on whichever message is bound at the time.
     */
    private MessageModel mMessageModel;
    private MessageListener mMessageListener;

    public OthersAudioHolder(View itemView) {
        super(itemView);
        ivPlayPause = itemView.findViewById(R.id.iv_play_pause);
        mSeekBar = itemView.findViewById(R.id.seek_bar);
        tvDuration = itemView.findViewById(R.id.tv_duration);
        tvMsgTime = itemView.findViewById(R.id.tv_message_time);
    }

    public void setView(MessageModel messageModel, MessageListener messageListener) {
        mMessageModel = messageModel;
        mMessageListener = messageListener;

        // Length in milliseconds. When it is null, the duration label is not updated and the seek
        // bar max becomes 0. For example, 83500 ms is passed to parseTimeDuration as 83.5 seconds.
        Long messageDuration = messageModel.getAudioLengthInMillis();
        if (messageDuration != null)
            tvDuration.setText(ChatUtils.parseTimeDuration(((float) messageDuration / 1000)));

        // Formats the timestamp in English 12-hour time, so a message at 15:07 shows "3:07 PM".
        String timeString = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(messageModel.getTimeStampInMillis());
        tvMsgTime.setText(timeString);

        ivPlayPause.setOnClickListener(this);

        // The listener is detached before setMax and setProgress, because both can move the
        // progress. With the listener attached, onProgressChanged would write that move into the
        // message's saved start time.
        mSeekBar.setOnSeekBarChangeListener(null);
        mSeekBar.setMax(messageDuration != null ? messageDuration.intValue() : 0);
        mSeekBar.setProgress(messageModel.getAudioStartTime());
        mSeekBar.setOnSeekBarChangeListener(new MySeekChangeListener());

        // The pause icon is shown only when the player reports playing and checkIsPlaying matches
        // this message; every other case shows the play icon.
        if (AudioPlayer.isPlaying() && AudioPlayer.checkIsPlaying(mMessageModel)) {
            ivPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
        } else {
            ivPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
        }
    }

    private class MySeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user seek the player. Updates pushed in through seekToPosition
            // arrive with fromUser false, so they just record the position.
            if (fromUser) {
                mMessageListener.seekToPosition(progress);
            }
            // Storing the position on the model lets the next bind of this message restore the
            // seek bar to it.
            mMessageModel.setAudioStartTime(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play_pause) {
            // If the player's current clip is this message, playback is toggled. Otherwise the
            // clip is started fresh, and this holder is passed along to receive its callbacks.
            if (AudioPlayer.checkIsPlaying(mMessageModel))
                mMessageListener.toggleAudio(mMessageModel);
            else
                mMessageListener.playNewAudio(mMessageModel, this);
        }
    }

    @Override
    public void onComplete() {
        // Resets the saved position so the next play or bind of this message starts from zero.
        mMessageModel.setAudioStartTime(0);
        mSeekBar.setProgress(0);
        ivPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
    }

    @Override
    public void onPause() {
        ivPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
    }

    @Override
    public void onPlay() {
        ivPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
    }

    @Override
    public void seekToPosition(int position) {
        // This runs through the attached seek listener with fromUser false, so the model's start
        // time follows playback without triggering another seek.
        mSeekBar.setProgress(position);
    }
}
