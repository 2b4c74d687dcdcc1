/*
 * Binds an audio post to its row: caption and tags, duration, play and pause buttons, a seek bar,
 * a download button, a cancel button and a progress ring. setView must run first; it loads the
 * post's local-file record, then setPostContentView picks the downloaded or not-downloaded layout.
 * A download tap checks storage permission, re-entering through onPermissionGiven, and starts
 * MyDownloadManager with a listener that drives the ring. Play and pause drive the static
 * AudioPlayer, whose position callbacks move the seek bar. startTime links the seek bar, the
 * restored seek time and the point where playback starts.
 */
package in.calvirio.naijadiary.post.viewHolders;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.AudioPlayerListener;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.download.PostDownloadListener;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.viewHolders.DownloadableView;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView;
import in.calvirio.naijadiary.dao.DaoSession;

import java.util.List;

public class AudioContentHolder extends BasePostContentHolder
        implements View.OnClickListener, PermissionListener, DownloadableView {

    private TextView tvDuration;
    private ImageView ivDownload, ivCancel;
    private WheelIndicatorView mWheelProgress;
    private ImageView ivPlay, ivPause;
    private SeekBar mSeekBar;
    private ImageView ivMicThumb;
    /**
     * Playback start position, in seek bar units. Its default is 0; it is restored from the saved
     * seek time and overwritten by every seek bar change.
     */
    private int startTime;
    /**
     * Null while the post has no download record; reloaded after a download completes.
     */
    private PostLocalFile mPostLocalFile;
    private DaoSession mDaoSession;
    private boolean isAutoDownloadEnabled;
    /**
     * Null until startDownload has run; the cancel handler relies on that check.
     */
    private MyDownloadManager mDownloadManager;

    public AudioContentHolder(View itemView, PostActionHandler postActionHandler) {
        super(postActionHandler);
        tvCaption = itemView.findViewById(R.id.tv_caption);
        tvDuration = itemView.findViewById(R.id.tv_duration);
        ivDownload = itemView.findViewById(R.id.iv_download);
        ivCancel = itemView.findViewById(R.id.iv_cancel);
        mWheelProgress = itemView.findViewById(R.id.progress_ring);
        ivPlay = itemView.findViewById(R.id.iv_play);
        ivPause = itemView.findViewById(R.id.iv_pause);
        mSeekBar = itemView.findViewById(R.id.seek_bar);
        ivMicThumb = itemView.findViewById(R.id.iv_mic_pic);
        flTagChips = itemView.findViewById(R.id.fl_tag_chips);
    }

    @Override
    public void setView(Context context, Post post) {
        this.mContext = context;
        this.mPost = post;
        // This reads the user's auto-download images flag; completed() uses it to choose between
        // showing Play and starting playback at once.
        this.isAutoDownloadEnabled = GlobalUtils.getInstance().getLoggedInUser(mContext).getAutoDownloadImages();
        mDaoSession = DaoHelper.getInstance().getSession(mContext);
        // Load returns null when no record exists for this post id, which selects the
        // not-downloaded branch below.
        mPostLocalFile = mDaoSession.getPostLocalFileDao().load(mPost.getPostId());
        mWheelProgress.addWheelIndicatorItem(new WheelIndicatorItem(1, ContextCompat
                .getColor(mContext, R.color.download_progress_color)));
        setPostContentView();
    }

    private void setPostContentView() {
        setCaption();

        // The same duration, multiplied by 1000, becomes the seek bar maximum further down.
        tvDuration.setText(PostUtils.parseTimeDuration(
                Long.valueOf(mPost.getDuration())
        ));

        // Binding this row stops any clip that is playing, including one from another post.
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop(mContext);
        }

        // Only a record whose download is marked complete counts as playable; a partial download
        // still shows the download button.
        if (mPostLocalFile != null && mPostLocalFile.getDownloadCompleted()) {

            // If audio is being played -> show Pause button
            // Otherwise show Play button
            boolean isPlaying = AudioPlayer.getPostId() == mPost.getPostId() && AudioPlayer.isPlaying();
            ivPlay.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
            ivPause.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);

            // The seek time is restored only when a property row exists; otherwise startTime keeps
            // its current value. The long is narrowed to int to fit SeekBar progress.
            PostLocalProperty postLocalProperty = mDaoSession.getPostLocalPropertyDao().load(mPost.getPostId());
            if (postLocalProperty != null) {
                startTime = (int) postLocalProperty.getAudioSeekTime();
            }
            ivDownload.setVisibility(View.GONE);
            mWheelProgress.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            mSeekBar.setEnabled(true);

            PostUtils.setAudioClip(ivMicThumb, mPost);

        } else {

            // In the not-downloaded state, a generic mic icon on the audio background stands in
            // for the clip thumbnail.
            ivMicThumb.setBackgroundColor(mContext.getResources().getColor(R.color.audio_background));
            ivMicThumb.setImageResource(R.drawable.ic_mic_white_64dp);

            ivDownload.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.INVISIBLE);
            ivPause.setVisibility(View.INVISIBLE);
            ivDownload.setOnClickListener(this);
            mSeekBar.setEnabled(false);
        }

        // Play and pause get listeners in both states; the play handler reads mPostLocalFile, and
        // the play button only becomes visible once a completed record exists.
        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);

        // Example: a duration of 90 gives a maximum of 90000, and a startTime of 45000 puts the
        // thumb halfway.
        mSeekBar.setMax((int) (mPost.getDuration() * 1000L));
        mSeekBar.setProgress(startTime);
        mSeekBar.setOnSeekBarChangeListener(new MySeekChangeListener());
    }

    @Override
    public void startDownload() {
        // The request is asynchronous, so nothing starts here. If access is granted,
        // onPermissionGiven calls startDownload again.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new PermissionUtils(AudioContentHolder.this)
                    .getPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return;
        }

        // Permission is held, so the row switches to the downloading state: the ring and cancel
        // button replace the download button.
        ivDownload.setVisibility(View.GONE);
        mWheelProgress.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancel.setOnClickListener(this);

        // A partial record seeds the ring. For example, 300 of 1200 bytes are passed to
        // getProgressPercentage; with no record, the ring starts empty.
        if (mPostLocalFile != null) {
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(
                    mPostLocalFile.getBytesSoFar(), mPostLocalFile.getTotalBytes()));
        } else {
            mWheelProgress.setFilledPercent(0);
        }

        mDownloadManager = MyDownloadManager.getInstance(mContext);
        mDownloadManager.startPostDownload(mPost, "post_activity");
        // The listener identifies this post to the manager through getPostId.
        mDownloadManager.addDownloadListener(new AudioPostDownloadListener());
    }

    /**
     * Only the storage permission result counts: the loop skips other entries and stops at the
     * first match. If granted, startDownload runs again and now passes its check; if denied, the
     * download button comes back.
     */
    @Override
    public void onPermissionGiven(List<PermissionResult> permissionResults) {
        for (PermissionResult result : permissionResults) {

            boolean allowed = result.isGranted();
            String permission = result.getPermission();

            if (!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }

            if (allowed) {
                startDownload();
            } else {
                showDownloadView();
            }

            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                // The notification is shown before the permission check, so it appears even if the
                // request is then refused.
                MyDownloadManager.getInstance(mContext).showDownloadNotification(mPost);
                startDownload();
                break;

            case R.id.iv_pause:

                // Pausing only swaps the buttons; startTime already holds the last position
                // reported through the seek bar, and the next play uses it.
                AudioPlayer.pause(mContext);
                ivPause.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.VISIBLE);

                break;

            case R.id.iv_play:
                if (AudioPlayer.getPostId() == mPost.getPostId()) {
                    AudioPlayer.play(startTime, new MyAudioPlayerListener());
                } else {
                    AudioPlayer.playNewAudio(mPost.getPostId(),
                            String.format("file://%1$s", mPostLocalFile.getFileLocalPath())
                            , startTime, new MyAudioPlayerListener());
                }
                ivPause.setVisibility(View.VISIBLE);
                ivPause.setOnClickListener(this);
                ivPlay.setVisibility(View.INVISIBLE);
                break;

            // Cancel acts only after this holder started a download; the download is paused, not
            // dropped.
            case R.id.iv_cancel:
                if (mDownloadManager != null) {
                    mDownloadManager.pausePostDownload(mPost);
                    showDownloadView();
                }
        }

    }

    /**
     * Goes back to the not-downloaded controls; INVISIBLE keeps the layout space, unlike the GONE
     * used in the downloaded state.
     */
    private void showDownloadView() {
        mWheelProgress.setVisibility(View.INVISIBLE);
        ivCancel.setVisibility(View.INVISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
    }

    private class MyAudioPlayerListener implements AudioPlayerListener {

        @Override
        public void onPlayAfterPrepare() {
        }

        @Override
        public void onAudioPositionChange(int position) {
            // setProgress fires MySeekChangeListener with fromUser false, which copies the
            // position into startTime without seeking. That is why pausing and resuming pick up
            // where playback stopped.
            mSeekBar.setProgress(position);
        }

        @Override
        public void onComplete() {
            // Through the seek listener, the reset to 0 also sets startTime to 0, so the next play
            // starts from the beginning.
            ivPause.setVisibility(View.INVISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            mSeekBar.setProgress(0);
            AudioPlayer.stop(mContext);
        }

        @Override
        public void onResetPlayBack() {

        }
    }

    private class MySeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Only user drags seek the player; positions that come from playback are not sent back
            // to it.
            if (fromUser) {
                AudioPlayer.seekTo(progress);
            }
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
     * The download listener is matched to this post by its id.
     */
    private class AudioPostDownloadListener implements PostDownloadListener {

        @Override
        public long getPostId() {
            return mPost.getPostId();
        }

        @Override
        public void progress(int bytesSoFar, int totalBytes) {
            // Example: progress(512, 1024) passes both counts to getProgressPercentage, then the
            // ring is asked to redraw with the new fill.
            mWheelProgress.setFilledPercent(
                    GlobalUtils.getProgressPercentage(bytesSoFar, totalBytes));
            mWheelProgress.notifyDataSetChanged();
        }

        @Override
        public void error(Throwable t) {
            // Both error and paused restore the download button, so the user can retry or resume.
            showDownloadView();
            CustomToast.makeText(mContext, "Download Failed!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void paused(int bytesSoFar, int totalBytes) {
            showDownloadView();
        }

        @Override
        public void completed() {
            // The download button was already hidden by startDownload, so only the ring and cancel
            // button need hiding.
            mWheelProgress.setVisibility(View.INVISIBLE);
            ivCancel.setVisibility(View.INVISIBLE);
            mSeekBar.setEnabled(true);
            CustomToast.makeText(mContext, "Download successful!", Toast.LENGTH_SHORT).show();

            // The record is reloaded to get the file path the download wrote; if it is still
            // missing, both play and pause stay hidden.
            mPostLocalFile = mDaoSession.getPostLocalFileDao().load(mPost.getPostId());
            if (mPostLocalFile != null) {
                // With auto-download on, Play is shown and the row waits for a tap. With it off,
                // Pause is shown and playback starts at once from startTime.
                ivPause.setVisibility(isAutoDownloadEnabled ? View.INVISIBLE : View.VISIBLE);
                ivPlay.setVisibility(isAutoDownloadEnabled ? View.VISIBLE : View.INVISIBLE);

                if (!isAutoDownloadEnabled) {
                    AudioPlayer.playNewAudio(mPost.getPostId(),
                            String.format("file://%1$s", mPostLocalFile.getFileLocalPath())
                            , startTime, new MyAudioPlayerListener());
                }
            }
        }
    }
}
