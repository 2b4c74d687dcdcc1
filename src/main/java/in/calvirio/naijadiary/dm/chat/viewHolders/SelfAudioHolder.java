/*
 * Row holder for an audio message the user sent. Binding works like the received-audio row: it
 * shows the duration, restores the seek bar to the saved position and chooses the play or pause
 * icon from AudioPlayer. In addition, the time label reflects the delivery state. It shows
 * "sending" text, the time with a sent, delivered or read icon, or a red tap-to-retry prompt. Taps
 * on play/pause go to the MessageListener. A tap on the retry prompt resends through the listener,
 * marks the message as sending and passes its temporary id to the ChatAdapter's notifyItem. The
 * AudioListener callbacks push play, pause, completion and position updates back into the row.
 */
package in.calvirio.naijadiary.dm.chat.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;
import in.calvirio.naijadiary.dm.chat.ChatUtils;
import in.calvirio.naijadiary.dm.chat.adapters.AudioListener;
import in.calvirio.naijadiary.dm.chat.adapters.ChatAdapter;
import in.calvirio.naijadiary.dm.chat.adapters.MessageListener;
import in.calvirio.naijadiary.dm.data.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SelfAudioHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AudioListener {

    private ImageView ivPlayPause;
    private SeekBar mSeekBar;
    private TextView tvDuration;
    private TextView tvMsgTime;
    private MessageModel mMessageModel;
    private MessageListener mMessageListener;
    /**
     * Kept from the last bind because the retry tap in onClick needs the adapter to redraw this
     * message.
     */
    private ChatAdapter mChatAdapter;

    public SelfAudioHolder(View itemView) {
        super(itemView);
        ivPlayPause = itemView.findViewById(R.id.iv_play_pause);
        mSeekBar = itemView.findViewById(R.id.seek_bar);
        tvDuration = itemView.findViewById(R.id.tv_duration);
        tvMsgTime = itemView.findViewById(R.id.tv_message_time);
    }

    public void setView(Context context, MessageModel messageModel, MessageListener messageListener,
                        ChatAdapter chatAdapter) {
        mMessageModel = messageModel;
        mMessageListener = messageListener;
        mChatAdapter = chatAdapter;

        // Length in milliseconds. When it is null, the label is not updated and the seek bar max
        // becomes 0. For example, 5000 ms is passed to parseTimeDuration as 5.0 seconds.
        Long messageDuration = messageModel.getAudioLengthInMillis();
        if (messageDuration != null)
            tvDuration.setText(ChatUtils.parseTimeDuration(((float) messageDuration / 1000)));

        String timeString = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(messageModel.getTimeStampInMillis());
        // Each case sets the click listener, text, color and left icon, since a recycled holder
        // may still carry the previous message's setup. A status that matches no case leaves all
        // four properties as they were.
        switch (messageModel.getMessageStatus()) {

            // While the message is sending, the time and delivery icon are hidden in favour of the
            // sending text.
            case ChatUtils.MESSAGE_STATUS_SENDING:
                tvMsgTime.setOnClickListener(null);
                tvMsgTime.setText(context.getString(R.string.msg_sending));
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.chat_time_grey));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;

            case ChatUtils.MESSAGE_STATUS_SENT:
                tvMsgTime.setOnClickListener(null);
                tvMsgTime.setText(timeString);
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.chat_time_grey));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_sent_grey_16dp, 0, 0, 0);
                break;

            case ChatUtils.MESSAGE_STATUS_DELIVERED:
                tvMsgTime.setOnClickListener(null);
                tvMsgTime.setText(timeString);
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.chat_time_grey));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delivered_grey_16dp, 0, 0, 0);
                break;

            case ChatUtils.MESSAGE_STATUS_READ:
                tvMsgTime.setOnClickListener(null);
                tvMsgTime.setText(timeString);
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.chat_time_grey));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_read_16dp, 0, 0, 0);
                break;

            // This is the only status that makes the time label clickable, which routes taps to
            // the retry branch of onClick.
            case ChatUtils.MESSAGE_STATUS_RETRY:
                tvMsgTime.setOnClickListener(this);
                tvMsgTime.setText(context.getString(R.string.tap_to_retry));
                tvMsgTime.setTextColor(ContextCompat.getColor(context, R.color.red));
                tvMsgTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        ivPlayPause.setOnClickListener(this);

        // The listener is detached so that setMax and setProgress here cannot write a moved
        // progress into the model through onProgressChanged.
        mSeekBar.setOnSeekBarChangeListener(null);
        mSeekBar.setMax(messageDuration != null ? messageDuration.intValue() : 0);
        mSeekBar.setProgress(messageModel.getAudioStartTime());
        mSeekBar.setOnSeekBarChangeListener(new MySeekChangeListener());
        // The pause icon is shown only when the player reports playing and checkIsPlaying matches
        // this message.
        if (AudioPlayer.isPlaying() && AudioPlayer.checkIsPlaying(mMessageModel)) {
            ivPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
        } else {
            ivPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
        }
    }

    private class MySeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user seek the player. Updates pushed in by seekToPosition arrive
            // with fromUser false and only record the position.
            if (fromUser) {
                mMessageListener.seekToPosition(progress);
            }
            // Keeps the model's start time current, so the next bind restores the seek bar to this
            // point.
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
        switch (v.getId()) {
            case R.id.iv_play_pause:
                // A message that is already the player's clip is toggled; any other message starts
                // as a new clip, with this holder as its listener.
                if (AudioPlayer.checkIsPlaying(mMessageModel))
                    mMessageListener.toggleAudio(mMessageModel);
                else
                    mMessageListener.playNewAudio(mMessageModel, this);
                break;
            // Reached only in the retry state, the only state where the label has this listener.
            // The message is resent, flipped to sending locally, and then its row is refreshed by
            // temporary id so the next bind shows the sending state.
            case R.id.tv_message_time:
                mMessageListener.onRetry(mMessageModel);
                mMessageModel.setMessageStatus(ChatUtils.MESSAGE_STATUS_SENDING);
                mChatAdapter.notifyItem(mMessageModel.getTempMessageId(), true);
                break;
        }
    }

    @Override
    public void onComplete() {
        // Resets the saved position so the next play or bind of this message starts at zero.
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
        // Goes through the seek listener with fromUser false, so the model follows playback
        // without seeking the player again.
        mSeekBar.setProgress(position);
    }
}
