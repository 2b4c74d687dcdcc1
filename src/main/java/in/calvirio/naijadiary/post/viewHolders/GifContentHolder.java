/*
 * Shows a GIF post either as an animated Fresco image or, when the post has a GIF video URL, as a
 * video that GifPlayerUtil plays in a PlayerView. setView loads the post's local file record and
 * the download manager. setPostContentView then picks one of three states (done, downloading or
 * idle), may start an automatic download, and schedules playback once the media file is on disk.
 * Downloads first pass a storage permission check and report progress to a ring through an inner
 * listener; on completion they reload the record and bind again. The playGif flag is toggled by
 * taps or set by a delayed runnable, and setPlayGif reads it to start or stop whichever player is
 * in use.
 */
package in.calvirio.naijadiary.post.viewHolders;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.download.PostDownloadListener;
import in.calvirio.naijadiary.common.utils.GifPlaybackListener;
import in.calvirio.naijadiary.common.utils.GifPlayerUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.viewHolders.DownloadableView;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.person_mention.CustomMentionTextView;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView;
import in.calvirio.naijadiary.videoplayer2.SwipeDetector;
import in.calvirio.naijadiary.videoplayer2.TouchableWrapper;

import java.io.File;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class GifContentHolder extends BasePostContentHolder implements View.OnClickListener, GifPlaybackListener, PermissionListener, DownloadableView {

    private TextView tvGifInfo;
    private SimpleDraweeView ivGifView;
    private TextView tvGifButton;
    private WheelIndicatorView mWheelProgress;
    private ImageView ivCancel;
    private PostLocalFile mPostLocalFile;
    /**
     * True while the GIF or video should be playing; setPlayGif reads it to hide or show the play
     * button and to start or stop playback.
     */
    private boolean playGif;
    private MyDownloadManager mDownloadManager;
    /**
     * Picks the player for the bound post: true means a video through GifPlayerUtil inside
     * mFlPlayer, false means the Fresco animatable in ivGifView.
     */
    private boolean isVideoPlayed = false;
    private AspectRatioFrameLayout mFlPlayer;
    private PlayerView mPlayerView;
    private TouchableWrapper mWrapper;
    private boolean isTrimNeeded;
    private Handler mHandler = new Handler();
    /**
     * Runs 500 ms after binding when the media file exists, and acts only if playGif is still
     * false, so playback that a tap has already started is not set up twice.
     */
    private Runnable mGifPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (!playGif) {
                playGif = true;
                setPlayGif();
            }
        }
    };
    private SimpleDraweeView ivThumb;

    public GifContentHolder(View view, PostActionHandler postActionHandler) {
        super(postActionHandler);
        tvCaption = (CustomMentionTextView) view.findViewById(R.id.tv_caption);
        ivGifView = (SimpleDraweeView) view.findViewById(R.id.iv_post_gif);
        tvGifButton = (TextView) view.findViewById(R.id.tv_post_gif_btn);
        tvGifInfo = (TextView) view.findViewById(R.id.tv_gif_info);
        ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        mWheelProgress = (WheelIndicatorView) view.findViewById(R.id.progress_ring);
        flTagChips = (FlowLayout) view.findViewById(R.id.fl_tag_chips);
        mFlPlayer = (AspectRatioFrameLayout) view.findViewById(R.id.fl_player);
        mPlayerView = (PlayerView) view.findViewById(R.id.player_view);
        ivThumb = (SimpleDraweeView) view.findViewById(R.id.iv_thumb);
        mWrapper = (TouchableWrapper) view.findViewById(R.id.video_wrapper);
        playGif = false;
        // The built-in controls are off, so a tap on the video reaches the toggle in onClick
        // instead of opening a controller.
        mPlayerView.setUseController(false);
        // Single taps caught by the wrapper are sent on as a click on mPlayerView, whose id lands
        // in the player_view case of onClick.
        mWrapper.setGestureDetector(new GestureDetector(view.getContext(), new SwipeDetector() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onClick(mPlayerView);
                return super.onSingleTapUp(e);
            }
        }));
    }

    @Override
    public void setView(Context context, Post post) {
        mContext = context;
        mPost = post;
        int screenWidth = GlobalUtils.getScreenWidth(context);
        // The GIF view spans the screen width, with a height scaled from the post's width and
        // height so the post keeps its proportions.
        ivGifView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, (int) GlobalUtils.getScaledPostHeight(context, mPost.getWidth(), mPost.getHeight(), screenWidth)));
        // Loads the stored download record for this post id; it is null when none exists, which
        // the null checks below rely on.
        mPostLocalFile = DaoHelper.getInstance().getSession(context).getPostLocalFileDao().load(mPost.getPostId());
        mDownloadManager = MyDownloadManager.getInstance(mContext);
        mFlPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        ivThumb.setAspectRatio(GlobalUtils.getAspectRatio(mPost.getWidth(), mPost.getHeight()));
        mFlPlayer.setAspectRatio(GlobalUtils.getAspectRatio(mPost.getWidth(), mPost.getHeight()));
        // Gives the ring one item of weight 1.0f in the download colour, which setFilledPercent
        // later fills.
        mWheelProgress.addWheelIndicatorItem(new WheelIndicatorItem(1.0f, ContextCompat.getColor(mContext, R.color.download_progress_color)));
        setPostContentView();
    }

    private void setPostContentView() {
        setCaption();
        tvGifInfo.setText(PostUtils.parseFileSize(mPost.getSizeInBytes()));
        ivThumb.setImageURI(mPost.getThumbPostUrl());
        // A finished download makes both the button and the image tappable. During a download,
        // progress views and a listener are attached, and the button listens too so the download
        // can be started again after a cancel. Otherwise only the button listens,
        // and a tap on it starts the download.
        if (mPostLocalFile != null && mPostLocalFile.getDownloadCompleted()) {
            mWheelProgress.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            tvGifButton.setOnClickListener(this);
            ivGifView.setOnClickListener(this);
        } else if (mDownloadManager.isDownloading(mPost.getPostId())) {
            tvGifButton.setOnClickListener(this);
            addDownloadListener();
        } else {
            tvGifButton.setOnClickListener(this);
        }
        // Read once, before any automatic download begins, so the controller choice and the
        // delayed playback below use the state at bind time.
        boolean postMediaFileExists = PostUtils.postMediaFileExists(mPost);
        if (PostUtils.canTriggerAutoDownload(mContext, mPost)) {
            startDownload();
        }
        // A non-empty GIF video URL switches to the video player and hides the image view;
        // otherwise the Fresco image is shown and gets its own controller.
        if (!TextUtils.isEmpty(mPost.getGifPostVideoUrl())) {
            isVideoPlayed = true;
            mFlPlayer.setVisibility(View.VISIBLE);
            ivGifView.setVisibility(View.GONE);
        } else {
            isVideoPlayed = false;
            mFlPlayer.setVisibility(View.GONE);
            ivGifView.setVisibility(View.VISIBLE);
            setGifViewController(postMediaFileExists);
        }
        // if gif file is locally available then play that
        if (postMediaFileExists) {
            // Releases whatever post GifPlayerUtil was playing before, then queues
            // mGifPlayRunnable to start this one after 500 ms.
            GifPlayerUtil.INSTANCE.releasePreviousPost(mContext.getApplicationContext());
            mHandler.postDelayed(mGifPlayRunnable, 500);
        }
    }

    private void setGifViewController(boolean postMediaFileExists) {
        // With the file on disk, the controller loads the local GIF directly. Without it, a
        // locally stored thumbnail serves as the low-resolution request when its path is
        // non-empty, and the remote thumbnail URL is the main request.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        if (postMediaFileExists) {
            controllerBuilder.setUri(Uri.fromFile(new File(mPost.getLocalFilePath().getFileLocalPath())));
        } else {
            if (!TextUtils.isEmpty(mPost.getPostLocalProperty().getThumbUrl())) {
                controllerBuilder.setLowResImageRequest(com.facebook.imagepipeline.request.ImageRequest.fromFile(new File(mPost.getPostLocalProperty().getThumbUrl())));
            }
            com.facebook.imagepipeline.request.ImageRequest thumbImageRequest = com.facebook.imagepipeline.request.ImageRequest.fromUri(mPost.getThumbPostUrl());
            // The first-available list is only set when fromUri actually built a request.
            if (thumbImageRequest != null) {
                controllerBuilder.setFirstAvailableImageRequests(new com.facebook.imagepipeline.request.ImageRequest[]{thumbImageRequest});
            }
        }
        ivGifView.setController(controllerBuilder.build());
    }

    private void setPlayGif() {
        // The size label is hidden while playing, and also for a reported size of 0 bytes even
        // when stopped.
        tvGifButton.setVisibility(playGif ? View.GONE : View.VISIBLE);
        tvGifInfo.setVisibility(playGif || mPost.getSizeInBytes() == 0 ? View.GONE : View.VISIBLE);
        // Video posts are started and stopped through GifPlayerUtil by post id. Image posts use
        // the current controller's Animatable, and nothing happens when the controller or its
        // animatable is null.
        if (isVideoPlayed) {
            if (playGif) {
                GifPlayerUtil.INSTANCE.playPost(mPost, mPlayerView, this);
            } else {
                GifPlayerUtil.INSTANCE.stopPost(mPost.getPostId());
            }
        } else {
            if (ivGifView.getController() != null) {
                Animatable anim = ivGifView.getController().getAnimatable();
                if (anim != null) {
                    if (playGif) {
                        anim.start();
                    } else {
                        anim.stop();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel pauses the download rather than removing it, then swaps the ring back for the
            // play button and size label.
            case R.id.iv_cancel:
                if (mDownloadManager != null) {
                    mDownloadManager.pausePostDownload(mPost);
                    showDownloadView();
                }
                break;
            // Taps on the image or the video toggle playback only once the media file exists on
            // disk; before that they do nothing.
            case R.id.iv_post_gif:
            case R.id.player_view:
                if (PostUtils.postMediaFileExists(mPost)) {
                    playGif = !playGif;
                    checkPlayGif();
                    setPlayGif();
                }
                break;

            // After a completed download the button toggles playback; otherwise it shows the
            // download notification and starts the download, which also resumes one paused by
            // cancel.
            case R.id.tv_post_gif_btn:
                if (mPostLocalFile != null && mPostLocalFile.getDownloadCompleted()) {
                    playGif = !playGif;
                    checkPlayGif();
                    setPlayGif();
                } else {
                    MyDownloadManager.getInstance(mContext).showDownloadNotification(mPost);
                    startDownload();
                }
                break;
        }

    }

    /**
     * Forces playGif to true whenever the play button is showing, so a tap while it shows always
     * starts playback. Example: after gifStopped the button is visible while playGif may still be
     * true; the toggle flips it to false, this sets it back to true, and setPlayGif starts the
     * player.
     */
    private void checkPlayGif() {
        if (tvGifButton.getVisibility() == View.VISIBLE) {
            playGif = true;
        }
    }

    @Override
    public void startDownload() {
        // Without storage permission the request goes to PermissionUtils and the method returns.
        // onPermissionGiven then calls startDownload again on grant, or restores the button on
        // denial.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new PermissionUtils(this).getPermissions(mContext, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return;
        }
        // The progress views go up before the download starts, and each call registers a new
        // listener with the manager.
        setProgressViews();
        mDownloadManager.startPostDownload(mPost, "post_activity");
        mDownloadManager.addDownloadListener(new GifPostDownloadListener());
    }

    private void setProgressViews() {
        tvGifButton.setVisibility(View.GONE);
        mWheelProgress.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancel.setOnClickListener(this);
        // A stored record seeds the ring with the bytes already fetched, so a resumed download
        // starts at its earlier percentage; with no record the ring starts empty.
        if (mPostLocalFile != null) {
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(mPostLocalFile.getBytesSoFar(), mPostLocalFile.getTotalBytes()));
        } else {
            mWheelProgress.setFilledPercent(0);
        }
    }

    /**
     * Used when binding a post whose download is already running, so the ring and cancel icon come
     * back and progress keeps arriving.
     */
    private void addDownloadListener() {
        setProgressViews();
        mDownloadManager.addDownloadListener(new GifPostDownloadListener());
    }

    /**
     * Idle state: the ring and cancel icon are hidden, and the play button and size label are
     * shown.
     */
    private void showDownloadView() {
        mWheelProgress.setVisibility(View.GONE);
        tvGifButton.setVisibility(View.VISIBLE);
        tvGifInfo.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.GONE);
    }


    @Override
    public void onPermissionGiven(List<PermissionResult> permissionResults) {
        // Only the storage permission result is acted on, and the loop stops at the first match; a
        // list without that permission changes nothing.
        for (PermissionResult result : permissionResults) {
            if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(result.getPermission())) {
                if (result.isGranted()) {
                    startDownload();
                } else {
                    showDownloadView();
                }
                break;
            }
        }
    }

    /**
     * GifPlayerUtil calls this back, since playPost is given this holder; it hides the overlay and
     * the thumbnail so the video can be seen.
     */
    @Override
    public void gifPlaying() {
        tvGifInfo.setVisibility(View.GONE);
        tvGifButton.setVisibility(View.GONE);
        ivThumb.setVisibility(View.GONE);
    }

    /**
     * Brings back the thumbnail, play button and size label when the player stops.
     */
    @Override
    public void gifStopped() {
        tvGifInfo.setVisibility(View.VISIBLE);
        tvGifButton.setVisibility(View.VISIBLE);
        ivThumb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed start so it cannot run after destroy, then releases every
        // player GifPlayerUtil holds.
        mHandler.removeCallbacks(mGifPlayRunnable);
        GifPlayerUtil.INSTANCE.releaseAll();
    }

    /**
     * Routes the manager's events for the bound post, matched through getPostId, to this holder's
     * views.
     */
    private class GifPostDownloadListener implements PostDownloadListener {

        @Override
        public long getPostId() {
            return mPost.getPostId();
        }

        @Override
        public void progress(int bytesSoFar, int totalBytes) {
            // Turns the byte counts into a percentage for the ring and redraws it.
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(bytesSoFar, totalBytes));
            mWheelProgress.notifyDataSetChanged();
        }

        @Override
        public void error(Throwable e) {
            showDownloadView();
            CustomToast.makeText(mContext, "Download Failed!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void paused(int bytesSoFar, int totalBytes) {
            showDownloadView();
        }

        @Override
        public void completed() {
            // Hides the progress views and reloads the now-completed record, then binds again.
            // setPostContentView then takes its finished branch and schedules playback if the file
            // exists.
            mWheelProgress.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            tvGifInfo.setVisibility(View.GONE);
            mPostLocalFile = DaoHelper.getInstance().getSession(mContext).getPostLocalFileDao().load(mPost.getPostId());
            setPostContentView();
        }
    }
}
