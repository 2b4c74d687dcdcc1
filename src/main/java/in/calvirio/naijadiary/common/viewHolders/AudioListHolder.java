/*
 * Each bind runs setPostContentView, which picks one of two states depending on whether the post's
 * media file exists: a playable state driven by AudioPlayer, or a download state. A download first
 * passes through a storage permission request answered in onPermissionGiven. It then runs in
 * MyDownloadManager, whose AudioPostDownloadListener moves the ring and, on completion, rebuilds
 * the row in the playable state. Playback state is shared through AudioPlayer's static calls,
 * keyed by post id, and startTime is shared between the seek bar listener and playAudio.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.AudioPlayerListener;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.download.PostDownloadListener;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView;

import java.util.List;

/**
 * Feed row for an audio post. The file has to be on disk before it plays: the row offers a
 * download with a progress ring, then play, pause and seeking through the shared AudioPlayer.
 * PostAdapter tags cvAudioCard, the row's root card, so a row scrolled away pauses its audio.
 */
public class AudioListHolder extends BasePostListHolder implements View.OnClickListener,
        PermissionListener, DownloadableView {

    public CardView cvAudioCard;
    private TextView tvDuration;
    private ImageView ivDownload, ivCancel;
    private ImageView ivPlay, ivPause;
    private ImageView ivMicThumb;
    private SeekBar mSeekBar;
    private WheelIndicatorView mWheelProgress;
    /**
     * Null until this row starts a download; afterwards it holds the manager from getInstance,
     * which cancel uses to pause the download.
     */
    private MyDownloadManager mDownloadManager;
    /**
     * Playback position in milliseconds: the seek bar's progress and where playback starts.
     */
    private int startTime;

    public AudioListHolder(View rowView, PostActionHandler postActionHandler, UserActionHandler userActionHandler,
                           PostActionListener postActionListener) {
        super(rowView, postActionHandler, userActionHandler, postActionListener);
        cvAudioCard = (CardView) rowView.findViewById(R.id.cv_audio_card);
        tvDuration = (TextView) rowView.findViewById(R.id.tv_duration);
        ivDownload = (ImageView) rowView.findViewById(R.id.iv_download);
        ivCancel = (ImageView) rowView.findViewById(R.id.iv_cancel);
        ivPlay = (ImageView) rowView.findViewById(R.id.iv_play);
        ivPause = (ImageView) rowView.findViewById(R.id.iv_pause);
        ivMicThumb = (ImageView) rowView.findViewById(R.id.iv_mic_pic);
        mSeekBar = (SeekBar) rowView.findViewById(R.id.seek_bar);
        mWheelProgress = (WheelIndicatorView) rowView.findViewById(R.id.progress_ring);
        // The ring gets one item in the download colour; setFilledPercent later fills it as bytes
        // arrive.
        mWheelProgress.addWheelIndicatorItem(new WheelIndicatorItem(1, ContextCompat.getColor(
                rowView.getContext(), R.color.download_progress_color)));
    }

    @Override
    public void setView(Context context, PostAdapter adapter, Post post, boolean isTrending, boolean hideReport) {
        super.setView(context, adapter, post, isTrending, hideReport);
        setPostContentView();
        getPostActionHandler().postViewedIfNot(post);
        getPostActionHandler().postImpressionIfNot(post);
    }

    private boolean isCurrentAudio() {
        // AudioPlayer is reached only through static calls, so one loaded post id is shared by all
        // rows; this row is current when that id equals its post's.
        return AudioPlayer.getPostId() == mPost.getPostId();
    }

    /**
     * Runs on every bind and again when a download completes, so it resets the download and player
     * widgets for whichever post the row now holds.
     */
    private void setPostContentView() {
        setCaption();
        tvDuration.setText(PostUtils.parseTimeDuration(mPost.getDuration()));
        mWheelProgress.setVisibility(View.GONE);
        ivCancel.setVisibility(View.GONE);
        ivDownload.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);

        // The bar counts milliseconds: a 90 s clip gives a max of 90000.
        mSeekBar.setMax((int) (mPost.getDuration() * 1000L));
        mSeekBar.setOnSeekBarChangeListener(new MySeekChangeListener());

        if (PostUtils.postMediaFileExists(mPost)) {
            // Pause shows only when this post is the loaded one and the player is running; while
            // another post plays, this row shows Play.
            boolean isPlaying = isCurrentAudio() && AudioPlayer.isPlaying();
            ivPlay.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
            ivPause.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
            ivDownload.setVisibility(View.GONE);
            // A post that was paused earlier resumes where it stopped.
            PostLocalProperty localProperty = mPost.getPostLocalProperty();
            // Worked cases: playing at 12500 ms gives 12500; not playing with a saved seek time of
            // 30000 gives 30000; no local property gives 0.
            startTime = isPlaying ? AudioPlayer.getCurrentPosition()
                    : (localProperty != null ? (int) localProperty.getAudioSeekTime() : 0);
            mSeekBar.setEnabled(true);
            mSeekBar.setProgress(startTime);
            PostUtils.setAudioClip(ivMicThumb, mPost);
        } else {
            // Resetting the bar keeps a recycled row from showing the previous post's position.
            startTime = 0;
            mSeekBar.setProgress(0);
            mSeekBar.setEnabled(false);
            ivMicThumb.setBackgroundColor(ContextCompat.getColor(mContext, R.color.audio_background));
            ivMicThumb.setImageResource(R.drawable.ic_mic_white_64dp);
            ivPlay.setVisibility(View.INVISIBLE);
            ivPause.setVisibility(View.INVISIBLE);
            ivDownload.setVisibility(View.VISIBLE);
            // Otherwise the download waits for a tap on ivDownload.
            if (canAutoDownloadMedia(mPost)) {
                startDownload();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass handles the shared post views first; ids not listed here fall through the
        // switch unchanged.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_download:
                MyDownloadManager.getInstance(mContext).showDownloadNotification(mPost);
                startDownload();
                break;
            case R.id.iv_play:
                playAudio();
                break;
            case R.id.iv_pause:
                // Only the icons change; startTime still holds the bar's position for the next
                // play.
                AudioPlayer.pause(mContext);
                ivPause.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_cancel:
                // Cancel pauses the download; a null manager means this row never started one.
                if (mDownloadManager != null) {
                    mDownloadManager.pausePostDownload(mPost);
                    showDownloadView();
                }
                break;
        }
    }

    /**
     * The loaded post resumes in the prepared player; any other post is loaded from its file.
     */
    private void playAudio() {
        PostLocalFile localFile = mPost.getLocalFilePath();
        // Resuming needs both the same post id in AudioPlayer and a prepared player; startTime,
        // the last bar position, is where playback restarts.
        if (isCurrentAudio() && AudioPlayer.isPlayerPrepared()) {
            AudioPlayer.play(startTime, new MyAudioPlayerListener());
        } else if (localFile != null) {
            AudioPlayer.playNewAudio(mPost.getPostId(),
                    String.format("file://%1$s", localFile.getFileLocalPath()),
                    startTime, new MyAudioPlayerListener());
        } else {
            // With no local file record nothing plays and the icons are left as they are.
            return;
        }
        ivPlay.setVisibility(View.INVISIBLE);
        ivPause.setVisibility(View.VISIBLE);
    }

    /**
     * Called from a Download tap, from setPostContentView for automatic downloads and from
     * onPermissionGiven after a grant.
     */
    @Override
    public void startDownload() {
        // The request is asynchronous; onPermissionGiven starts the download once granted.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // This row is the listener; when the context leads to no PermissionRequestInterface,
            // only the system dialog shows and the row keeps its download state.
            new PermissionUtils(this).getPermissions(mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return;
        }

        // The row switches to the progress state before the manager is asked to start.
        ivDownload.setVisibility(View.GONE);
        mWheelProgress.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancel.setOnClickListener(this);

        // A resumed download shows its saved progress; with no local record the ring starts at 0.
        PostLocalFile postLocalFile = mPost.getLocalFilePath();
        if (postLocalFile != null) {
            // The ring starts from the bytes already recorded for the post.
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(
                    postLocalFile.getBytesSoFar(), postLocalFile.getTotalBytes()));
        } else {
            mWheelProgress.setFilledPercent(0);
        }
        mDownloadManager = MyDownloadManager.getInstance(mContext);
        mDownloadManager.startPostDownload(mPost, "post_list");
        // Each call registers a fresh listener object with the shared manager.
        mDownloadManager.addDownloadListener(new AudioPostDownloadListener());
    }

    private void showDownloadView() {
        // Returns to the idle download state; reached on cancel, on a denied permission, on an
        // error and on a paused download.
        mWheelProgress.setVisibility(View.GONE);
        ivCancel.setVisibility(View.GONE);
        ivDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionGiven(List<PermissionResult> permissionResults) {
        // Only the storage entry counts; the loop stops at the first one, and a list without it,
        // or an empty list, changes nothing.
        for (PermissionResult result : permissionResults) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(result.getPermission())) {
                if (result.isGranted()) {
                    startDownload();
                } else {
                    showDownloadView();
                }
                return;
            }
        }
    }

    /**
     * Updates the row only while it still shows the post that is playing; a recycled row bound to
     * another post ignores the callbacks.
     */
    private class MyAudioPlayerListener implements AudioPlayerListener {

        /**
         * Captured when the listener is built, which is when Play is pressed; later compared with
         * mPost to spot a rebind.
         */
        private final long postId = mPost.getPostId();

        private boolean isShowingThisPost() {
            // The null check covers a row with no bound post.
            return mPost != null && mPost.getPostId() == postId;
        }

        @Override
        public void onPlayAfterPrepare() {
        }

        @Override
        public void onAudioPositionChange(int currentPosition) {
            if (isShowingThisPost()) {
                // Milliseconds, the same unit as the bar's max, so no conversion is needed.
                mSeekBar.setProgress(currentPosition);
            }
        }

        @Override
        public void onResetPlayBack() {
            if (isShowingThisPost()) {
                // A reset from the player restores Play only on the row still showing this post.
                ivPause.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete() {
            if (isShowingThisPost()) {
                ivPause.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                // The next play starts from the beginning.
                mSeekBar.setProgress(0);
            }
            // The player is stopped whichever post the row now shows.
            AudioPlayer.stop(mContext);
        }
    }

    private class MySeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user seek, and only in the player that holds this post.
            if (fromUser && isCurrentAudio() && AudioPlayer.isPlayerPrepared()) {
                AudioPlayer.seekTo(progress);
            }
            // Every change counts, including setProgress from onAudioPositionChange, so Play later
            // resumes at whatever the bar shows.
            startTime = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Reads mPost at call time, so after a rebind it reports and updates for the row's current
     * post.
     */
    private class AudioPostDownloadListener implements PostDownloadListener {

        @Override
        public long getPostId() {
            return mPost.getPostId();
        }

        @Override
        public void progress(int bytesSoFar, int totalBytes) {
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(bytesSoFar, totalBytes));
            mWheelProgress.notifyDataSetChanged();
        }

        @Override
        public void error(Throwable throwable) {
            showDownloadView();
        }

        @Override
        public void paused(int bytesSoFar, int totalBytes) {
            showDownloadView();
        }

        @Override
        public void completed() {
            // Rebuilding the row after completion shows Play and hides the ring once the media
            // file is found on disk.
            setPostContentView();
        }
    }
}
