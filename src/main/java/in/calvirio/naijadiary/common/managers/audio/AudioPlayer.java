/*
 * Plays one audio clip at a time through a single shared MyMediaPlayer held in static state, for a
 * post file, a content Uri or a direct-message model. Each playNewAudio overload runs _init once,
 * resets the player, stores the start time and listener, sets the data source and calls
 * prepareAsync. The prepared callback then starts playback from mStartTime and tells the listener.
 * mPostId and mMessageId record what is loaded, so pause can save a post's seek time in the
 * database and checkIsPlaying can match a message. release and stop tear the player down, and the
 * next playNewAudio sets up a fresh one.
 */
package in.calvirio.naijadiary.common.managers.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import in.calvirio.naijadiary.common.adapters.AudioPlayerListener;
import in.calvirio.naijadiary.common.adapters.MyMediaPlayer;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.dm.data.model.MessageModel;

import java.io.IOException;

public class AudioPlayer {
    /**
     * isInitialized guards _init; isPrepared is set false before each new source and true by the
     * prepared callback.
     */
    private static boolean isInitialized, isPrepared;

    private static AudioPlayerListener mListener;

    private static MyMediaPlayer mMediaPlayer;
    private static MediaMetadataRetriever mMediaMetadataRetriever;
    private static long mPostId;
    private static String mMessageId = "";

    /**
     * Set true once a source is queued, so the prepared callback starts playback without a
     * separate play call.
     */
    private static boolean isPlayAfterAsyncPrepared;
    private static int mStartTime;

    private static void _init() {
        if (!isInitialized) {
            // Lollipop and later take AudioAttributes with the music content type; older versions
            // use the music stream type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                getMediaPlayer().setAudioAttributes(audioAttributes);
            } else {
                getMediaPlayer().setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            isPlayAfterAsyncPrepared = false;

            // Listeners are attached only here, so a player created after release gets them only
            // when _init runs again; release sets isInitialized back to false for that reason.
            addListeners(getMediaPlayer());

            isInitialized = true;
        }
    }


    private static MyMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MyMediaPlayer();
        }
        return mMediaPlayer;
    }

    private static void addListeners(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                // Starts only when a playNewAudio call queued it, using the listener and start
                // time stored before prepareAsync.
                if (isPlayAfterAsyncPrepared) {
                    ((MyMediaPlayer) mp).startAudio(mListener, mStartTime);
                    mListener.onPlayAfterPrepare();
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Checked because resetPlayBack sets the listener to null.
                if (mListener != null)
                    mListener.onComplete();
            }
        });
    }

    public static MediaMetadataRetriever getMediaRetriever() {
        if (mMediaMetadataRetriever == null) {
            mMediaMetadataRetriever = new MediaMetadataRetriever();
        }
        return mMediaMetadataRetriever;
    }


    private static void _releasePlayer() {
        if (mMediaPlayer != null) {
            // The player is paused before release and the reference is nulled, so the next
            // getMediaPlayer call builds a new instance.
            mMediaPlayer.pause();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private static void _releaseMMR() {
        if (mMediaMetadataRetriever != null) {
            // The IOException that MediaMetadataRetriever.release declares is caught and printed
            // so that teardown carries on.
            try { mMediaMetadataRetriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            mMediaMetadataRetriever = null;
        }
    }

    /**
     * reset puts the player back to idle so a new data source can be set; the old listener gets
     * onResetPlayBack and is then dropped, so later callbacks do not reach it.
     */
    public static void resetPlayBack() {
        getMediaPlayer().reset();
        if (mListener != null) {
            mListener.onResetPlayBack();
        }
        mListener = null;
    }

    public static void release() {
        _releasePlayer();
        _releaseMMR();
        // Runs after _releasePlayer, so getMediaPlayer creates a fresh player here; clearing
        // isInitialized makes the next _init set its attributes and listeners.
        resetPlayBack();
        isInitialized = false;
    }

    public static void playNewAudio(long postId, String audioFile, int startTime, AudioPlayerListener audioPlayerListener) {
        _init();
        // Reset comes before the new listener is stored; the other order would notify and then
        // clear the new listener instead of the old one.
        resetPlayBack();
        mStartTime = startTime;
        mListener = audioPlayerListener;
        try {
            isPrepared = false;
            getMediaPlayer().setDataSource(audioFile);
            isPlayAfterAsyncPrepared = true;
            getMediaPlayer().prepareAsync();
            // The post id is recorded only if setDataSource and prepareAsync returned without
            // throwing.
            mPostId = postId;
        } catch (IllegalStateException | IOException | SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void playNewAudio(Context context, Uri audioFile, int startTime, AudioPlayerListener audioPlayerListener) {
        _init();
        resetPlayBack();
        mStartTime = startTime;
        mListener = audioPlayerListener;
        try {
            isPrepared = false;
            getMediaPlayer().setDataSource(context, audioFile);
            isPlayAfterAsyncPrepared = true;
            getMediaPlayer().prepareAsync();
            // -1 fails the mPostId > 0 test in pause, so Uri playback never writes a seek time to
            // the database.
            mPostId = -1;
        } catch (IllegalStateException | IOException | SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    public static void playNewAudio(Context context, MessageModel models, AudioPlayerListener audioPlayerListener) {
        _init();
        resetPlayBack();
        mStartTime = models.getAudioStartTime();
        mListener = audioPlayerListener;
        try {
            isPrepared = false;
            // Uses the remote URL when it is non-empty and falls back to the local file path
            // otherwise.
            String audioFile = !TextUtils.isEmpty(models.getAudioUrl()) ? models.getAudioUrl() : models.getAudioLocalFilePath();
            getMediaPlayer().setDataSource(context, Uri.parse(audioFile));
            isPlayAfterAsyncPrepared = true;
            getMediaPlayer().prepareAsync();
            // Records the server message id when there is one and otherwise the temporary id, the
            // same order checkIsPlaying compares them in.
            if (models.getMessageId() != null) {
                mMessageId = models.getMessageId();
            } else {
                mMessageId = models.getTempMessageId();
            }
        } catch (IllegalStateException | IOException | SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void pause(Context context) {
        getMediaPlayer().pauseAudio();
        // Only positive ids are looked up in the post database; the 0 set by stop and the -1 set
        // for Uri playback skip the write.
        if (mPostId > 0) {
            final PostLocalProperty leftLocalProperty = DaoHelper.getInstance().getSession(context)
                    .getPostLocalPropertyDao().load(mPostId);
            if (leftLocalProperty != null) {
                // The position is read after pauseAudio, so the stored seek time is where playback
                // stopped.
                leftLocalProperty.setAudioSeekTime(getCurrentPosition());
                DaoHelper.getInstance().getSession(context).getPostLocalPropertyDao().update(leftLocalProperty);
            }
        }
    }

    public static void setmPostId(long mPostId) {
        AudioPlayer.mPostId = mPostId;
    }

    public static long getPostId() {
        return mPostId;
    }

    public static String getMessageId() {
        return mMessageId;
    }

    public static void setMessageId(String messageId) {
        AudioPlayer.mMessageId = messageId;
    }

    public static boolean isPlayerPrepared() {
        return isPrepared;
    }

    public static void seekTo(int time) {
        getMediaPlayer().seekTo(time);
    }

    public static int getDuration() {
        return getMediaPlayer().getDuration();
    }

    public static int getCurrentPosition() {
        return getMediaPlayer().getCurrentPosition();
    }

    public static boolean isPlaying() {
        return getMediaPlayer().isPlaying();
    }

    public static void play() {
        // Passes the listener and start time saved by the last playNewAudio or play(int, listener)
        // call.
        getMediaPlayer().startAudio(mListener, mStartTime);
    }

    public static void play(int startTime, AudioPlayerListener audioPlayerListener) {
        mStartTime = startTime;
        mListener = audioPlayerListener;
        getMediaPlayer().startAudio(mListener, mStartTime);
    }

    public static void stop(Context context) {
        // pause runs before release because it needs the live player's position to save the seek
        // time.
        pause(context);
        release();
        setmPostId(0);
        setMessageId("");
    }

    /**
     * Compares stored ids only, not live playback: the model's message id is tried first, then its
     * temporary id. A message that has only a temporary id matches while mMessageId still holds
     * that temporary id.
     */
    public static boolean checkIsPlaying(MessageModel mModels) {
        if (mMessageId == null || mModels == null) {
            return false;
        }
        boolean output = false;
        if (mModels.getMessageId() != null && mModels.getMessageId().equals(mMessageId)) {
            output = true;
        } else if (mModels.getTempMessageId() != null && mModels.getTempMessageId().equals(mMessageId)) {
            output = true;
        }
        return output;
    }
}
