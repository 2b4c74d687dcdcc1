/*
 * A list row for a GIF post that shows it either through an ExoPlayer PlayerView, when the post
 * has a GIF video URL, or as an animated Fresco drawee, and that downloads the media file before
 * it can play. setView sizes the views, then setPostContentView chooses the display path, may
 * start an auto-download, and activates the row if it is at position 0. Playback follows the
 * playGif flag: setActive schedules mPlayGifRunnable one second later, taps toggle the flag, and
 * deactivate, stopExoplayer and gifStopped clear it. setPlayGif applies the flag to whichever path
 * isVideoPlayed selects, and GifPostDownloadListener feeds download progress back, reactivating
 * the row on completion.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.download.PostDownloadListener;
import in.calvirio.naijadiary.common.utils.FileUtils;
import in.calvirio.naijadiary.common.utils.GifPlaybackListener;
import in.calvirio.naijadiary.common.utils.GifPlayerUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView;
import in.calvirio.naijadiary.videoplayer2.SwipeDetector;
import in.calvirio.naijadiary.videoplayer2.TouchableWrapper;

import java.io.File;
import java.util.List;

public class GifListHolder extends BasePostListHolder implements View.OnClickListener, GifPlaybackListener, PermissionListener, DownloadableView {

    private PlayerView mPlayerView;
    private SimpleDraweeView ivThumb;
    private SimpleDraweeView ivGifView;
    public CardView cvGifCard;
    private TextView tvGifButton, tvGifInfo, tvSeeFullPost;
    /**
     * Whether playback should be running; setPlayGif applies it and setGifViewController uses it
     * as the auto-play setting, so set it before calling either.
     */
    private boolean playGif = false;
    private WheelIndicatorView mWheelProgress;
    private AspectRatioFrameLayout mFlPlayer;
    private MyDownloadManager mDownloadManager;
    private ImageView ivCancel;
    /**
     * Recomputed on every bind in setView from the post's scaled height.
     */
    private boolean isTrimNeeded;
    /**
     * Built once and attached to mWrapper on each bind, so taps and long presses on the player
     * surface reach onClick and onLongClick with mPlayerView as the view.
     */
    private final GestureDetector mGestureDetector;

    private void onPlayerLongClick() {
        onLongClick(mPlayerView);
    }

    private void onPlayerClick() {
        onClick(mPlayerView);
    }

    /**
     * True when the post has a GIF video URL; selects the PlayerView path over the drawee
     * animation in setPlayGif and deactivate.
     */
    private boolean isVideoPlayed;

    private TouchableWrapper mWrapper;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that built the
     * holder.
     */
    private Handler mHandler = new Handler();
    /**
     * Delayed start posted by setActive; deactivate and gifStopped remove it, so a row that loses
     * focus before the delay ends does not start playing.
     */
    private Runnable mPlayGifRunnable = new Runnable() {
        @Override
        public void run() {
            playGif = true;
            setPlayGif();
        }
    };

    public GifListHolder(View rowView, PostActionHandler postActionHandler, UserActionHandler userActionHandler,
                         PostActionListener postActionListener) {
        super(rowView, postActionHandler, userActionHandler, postActionListener);
        cvGifCard = (CardView) rowView.findViewById(R.id.cv_gif_card);
        ivGifView = (SimpleDraweeView) rowView.findViewById(R.id.iv_post_gif);
        tvGifButton = (TextView) rowView.findViewById(R.id.tv_button_gif);
        tvGifInfo = (TextView) rowView.findViewById(R.id.tv_gif_info);
        tvSeeFullPost = (TextView) rowView.findViewById(R.id.tv_see_full_post);
        ivCancel = (ImageView) rowView.findViewById(R.id.iv_cancel);
        mWheelProgress = (WheelIndicatorView) rowView.findViewById(R.id.progress_ring);
        mWheelProgress.addWheelIndicatorItem(
                new WheelIndicatorItem(1, ContextCompat.getColor(rowView.getContext(), R.color.download_progress_color)));
        mFlPlayer = (AspectRatioFrameLayout) rowView.findViewById(R.id.video_frame);
        mPlayerView = (PlayerView) rowView.findViewById(R.id.player_view);
        ivThumb = (SimpleDraweeView) rowView.findViewById(R.id.iv_thumb);
        mWrapper = (TouchableWrapper) rowView.findViewById(R.id.video_wrapper);
        playGif = false;
        // Player controls are hidden because taps on the player are handled by the gesture
        // detector below.
        mPlayerView.setUseController(false);
        mGestureDetector = new GestureDetector(rowView.getContext(), new SwipeDetector() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onPlayerClick();
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onPlayerLongClick();
                super.onLongPress(e);
            }
        });
    }

    @Override
    public void setView(Context context, PostAdapter adapter, Post post, boolean isTrending, boolean hideReport) {
        super.setView(context, adapter, post, isTrending, hideReport);
        mWrapper.setGestureDetector(mGestureDetector);
        int imageWidth = mScreenWidth;
        // Height the post would take when scaled to the full screen width; used only to decide
        // whether to crop.
        int imageHeight =
                (int) GlobalUtils.getScaledPostHeight(context, mPost.getWidth(), mPost.getHeight(), imageWidth);
        //Long images processing
        isTrimNeeded = PostUtils.isBitmapTrimNeeded(mScreenHeight, imageHeight);
        // Posts too tall for the screen, as judged by PostUtils, are center-cropped into a frame
        // of screen width by 80% of screen height; for example a 1000px-high screen gives an
        // 800px-high frame instead of the post's own ratio.
        if (isTrimNeeded) {
            ivGifView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            ivGifView.setAspectRatio(GlobalUtils.getAspectRatio(imageWidth, (double) mScreenHeight * 0.8));
        } else {
            ivGifView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            ivGifView.setAspectRatio(GlobalUtils.getAspectRatio(mPost.getWidth(), mPost.getHeight()));
        }
        // The player frame keeps its width and takes its height from the post ratio set two lines
        // below.
        mFlPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        ivThumb.setAspectRatio(GlobalUtils.getAspectRatio(mPost.getWidth(), mPost.getHeight()));
        mFlPlayer.setAspectRatio(GlobalUtils.getAspectRatio(mPost.getWidth(), mPost.getHeight()));

        setPostContentView();
        getPostActionHandler().postViewedIfNot(post);
        getPostActionHandler().postImpressionIfNot(post);
    }

    private void setPostContentView() {
        setCaption();
        boolean isPostMediaFileExists = PostUtils.postMediaFileExists(mPost);
        tvGifButton.setVisibility(View.VISIBLE);
        // The size label shows only while the file is not yet local; a size of zero hides it
        // regardless.
        tvGifInfo.setVisibility(isPostMediaFileExists ? View.GONE : View.VISIBLE);
        if (mPost.getSizeInBytes() == 0) {
            tvGifInfo.setVisibility(View.GONE);
        } else {
            tvGifInfo.setText(PostUtils.parseFileSize(mPost.getSizeInBytes()));
        }
        //Setting Progress Properties
        mWheelProgress.setVisibility(View.GONE);
        ivCancel.setVisibility(View.GONE);
        ivThumb.setImageURI(mPost.getThumbPostUrl());
        tvGifButton.setOnClickListener(this);
        ivGifView.setOnClickListener(this);
        ivGifView.setOnLongClickListener(this);
        // An auto-download can start here, before the display path is chosen; startDownload swaps
        // the play button for the progress wheel.
        if (PostUtils.canTriggerAutoDownload(mContext, mPost)) {
            startDownload();
        }
        // A non-empty video URL selects the player path; otherwise the drawee gets its controller
        // now, so an animatable can exist when setPlayGif runs.
        if (!TextUtils.isEmpty(mPost.getGifPostVideoUrl())) {
            isVideoPlayed = true;
            mFlPlayer.setVisibility(View.VISIBLE);
            ivGifView.setVisibility(View.GONE);
        } else {
            isVideoPlayed = false;
            mFlPlayer.setVisibility(View.GONE);
            ivGifView.setVisibility(View.VISIBLE);
            setGifViewController(isPostMediaFileExists);
        }
        checkPlayFirstViewHolder();
    }

    /**
     * Activates playback for the row at adapter position 0 once its file is local; other rows wait
     * for setActive from the caller.
     */
    private void checkPlayFirstViewHolder() {
        if (PostUtils.postMediaFileExists(mPost) && getAdapterPosition() == 0) {
            setActive(null, getAdapterPosition());
        }
    }

    /**
     * Builds the drawee controller: a local file whose MIME type contains "image" is loaded from
     * disk, while a local file of any other or unknown type falls back to the remote GIF URL.
     * Without a local file, the local thumbnail is the low-res image and the remote thumbnail is
     * the main one. Auto-play takes playGif's value at build time.
     */
    private void setGifViewController(boolean isPostMediaExists) {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setTapToRetryEnabled(true);
        builder.setControllerListener(getMediaSetListener());
        builder.setAutoPlayAnimations(playGif);
        if (isPostMediaExists) {
            String mimeType = FileUtils.getMimeType(mPost.getLocalFilePath().getFileLocalPath());
            if (mimeType != null && mimeType.contains("image")) {
                builder.setUri(Uri.fromFile(new File(mPost.getLocalFilePath().getFileLocalPath())));
            } else {
                builder.setUri(Uri.parse(mPost.getGifPostUrl()));
            }
        } else {
            if (!TextUtils.isEmpty(mPost.getPostLocalProperty().getThumbUrl())) {
                com.facebook.imagepipeline.request.ImageRequest thumbRequest =
                        com.facebook.imagepipeline.request.ImageRequest.fromFile(new File(mPost.getPostLocalProperty().getThumbUrl()));
                builder.setLowResImageRequest(thumbRequest);
            }
            com.facebook.imagepipeline.request.ImageRequest thumbRequest = com.facebook.imagepipeline.request.ImageRequest.fromUri(mPost.getThumbPostUrl());
            if (thumbRequest != null) {
                builder.setFirstAvailableImageRequests(new com.facebook.imagepipeline.request.ImageRequest[]{thumbRequest});
            }
        }
        ivGifView.setController(builder.build());
    }

    /**
     * Acts only while playing: with playGif cleared, setPlayGif pauses the video or stops the
     * animation, and gifStopped restores the overlay.
     */
    @Override
    public void stopExoplayer() {
        super.stopExoplayer();
        if (playGif) {
            playGif = false;
            setPlayGif();
            gifStopped();
        }
    }

    /**
     * Hides the button and info label while playing. On the video path the shared GifPlayerUtil
     * plays or pauses this post in mPlayerView; otherwise the drawee's animatable is started or
     * stopped, and nothing happens if the controller or animatable is not yet available.
     */
    private void setPlayGif() {
        tvGifButton.setVisibility(playGif ? View.GONE : View.VISIBLE);
        tvGifInfo.setVisibility(playGif ? View.GONE : View.VISIBLE);
        if (isVideoPlayed) {
            if (playGif) {
                // Passing this holder as listener is how gifPlaying and gifStopped get called
                // back.
                GifPlayerUtil.INSTANCE.playPost(mPost, mPlayerView, this);
            } else {
                GifPlayerUtil.INSTANCE.pausePost(mPost.getPostId());
            }
        } else {
            if (ivGifView.getController() != null) {
                Animatable animation = ivGifView.getController().getAnimatable();
                if (animation != null) {
                    if (playGif) {
                        animation.start();
                    } else {
                        animation.stop();
                    }
                }
            }
        }
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        super.setActive(newActiveView, newActiveViewPosition);
        // Only the row at the new active position reacts, and only if its file is already local.
        if (newActiveViewPosition != this.getAdapterPosition() || !PostUtils.postMediaFileExists(mPost)) {
            return;
        }
        // If it is already playing, nothing is rescheduled; otherwise the previously played post
        // is released and playback starts one second later.
        if (!playGif) {
            GifPlayerUtil.INSTANCE.releasePreviousPost(mContext.getApplicationContext());
            mHandler.postDelayed(mPlayGifRunnable, 1000);
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        super.deactivate(currentView, position);
        if (position != this.getAdapterPosition()) {
            return;
        }
        // The pending start is cancelled even when nothing is playing yet.
        mHandler.removeCallbacks(mPlayGifRunnable);
        if (playGif) {
            playGif = false;
            GifPlayerUtil.INSTANCE.stopPost(mPost.getPostId());
            // The video path relies on stopPost alone, while the drawee path needs setPlayGif to
            // stop its animation now that playGif is false.
            if (!isVideoPlayed) {
                setPlayGif();
            }
            gifStopped();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // With no local file, the play button starts a download with a notification instead of
            // toggling playback.
            case R.id.tv_button_gif:
                if (PostUtils.postMediaFileExists(mPost)) {
                    playGif = !playGif;
                    setPlayGif();
                } else {
                    MyDownloadManager.getInstance(mContext).showDownloadNotification(mPost);
                    startDownload();
                }
                break;
            case R.id.iv_post_gif:
            case R.id.player_view:
                if (PostUtils.postMediaFileExists(mPost)) {
                    playGif = !playGif;
                    setPlayGif();
                }
                break;
            case R.id.iv_cancel:
                // mDownloadManager stays null until startDownload has run on this holder, so
                // cancel does nothing before then.
                if (mDownloadManager != null) {
                    mDownloadManager.pausePostDownload(mPost);
                    showDownloadView();
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        super.onLongClick(view);
        switch (view.getId()) {
            // A long press on the image or player opens the post and consumes the event; other
            // views return false.
            case R.id.iv_post_gif:
            case R.id.player_view:
                startPostActivity(false);
                return true;
        }
        return false;
    }

    @Override
    public void startDownload() {
        // Without storage permission it only requests it and returns; onPermissionGiven calls back
        // here once it is granted.
        if (ActivityCompat.checkSelfPermission(mContext,
                permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils permissionUtils = new PermissionUtils(this);
            permissionUtils.getPermissions(mContext, new String[]{permission.WRITE_EXTERNAL_STORAGE});
            return;
        }

        tvGifButton.setVisibility(View.GONE);
        mWheelProgress.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancel.setOnClickListener(this);

        // Progress starts from any partial local file, or 0 when there is none.
        PostLocalFile postLocalFile = mPost.getLocalFilePath();
        if (postLocalFile != null) {
            mWheelProgress.setFilledPercent(
                    GlobalUtils.getProgressPercentage(postLocalFile.getBytesSoFar(), postLocalFile.getTotalBytes()));
        } else {
            mWheelProgress.setFilledPercent(0);
        }
        mDownloadManager = MyDownloadManager.getInstance(mContext);
        mDownloadManager.startPostDownload(mPost, "post_list");
        // A new listener object is registered on each call.
        mDownloadManager.addDownloadListener(new GifPostDownloadListener());
    }

    private void showDownloadView() {
        mWheelProgress.setVisibility(View.GONE);
        tvGifButton.setVisibility(View.VISIBLE);
        tvGifInfo.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.GONE);
    }

    /**
     * Only the first result for the storage permission is used; a denial restores the download
     * button.
     */
    @Override
    public void onPermissionGiven(List<PermissionResult> permissionResults) {
        for (PermissionResult permissionResult : permissionResults) {
            if (permission.WRITE_EXTERNAL_STORAGE.equals(permissionResult.getPermission())) {
                if (permissionResult.isGranted()) {
                    startDownload();
                } else {
                    showDownloadView();
                }
                return;
            }
        }
    }

    /**
     * Playback-start callback: hides the overlay and the thumbnail so the player surface shows.
     */
    @Override
    public void gifPlaying() {
        tvGifInfo.setVisibility(View.GONE);
        tvGifButton.setVisibility(View.GONE);
        ivThumb.setVisibility(View.GONE);
    }

    /**
     * Also clears playGif and any pending delayed start, so this callback fully resets the row
     * whether it came from the player or from this holder.
     */
    @Override
    public void gifStopped() {
        playGif = false;
        mHandler.removeCallbacks(mPlayGifRunnable);
        tvGifInfo.setVisibility(View.VISIBLE);
        tvGifButton.setVisibility(View.VISIBLE);
        ivThumb.setVisibility(View.VISIBLE);

    }

    /**
     * Detaches the player and touch handling from the holder's views.
     */
    public void onDestroy() {
        mPlayerView.setPlayer(null);
        mWrapper.setGestureDetector(null);
        ivThumb.setOnClickListener(null);
        ivGifView.setOnClickListener(null);
    }

    private class GifPostDownloadListener implements PostDownloadListener {

        @Override
        public long getPostId() {
            return mPost.getPostId();
        }

        @Override
        public void progress(int bytesSoFar, int totalBytes) {
            // Converts the byte counts to the wheel's fill percentage and redraws it.
            mWheelProgress
                    .setFilledPercent(GlobalUtils.getProgressPercentage(bytesSoFar, totalBytes));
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

        /**
         * Rebuilds the content so the local file is used, resets playGif, then reactivates at this
         * row's own position so setActive schedules playback.
         */
        @Override
        public void completed() {
            showDownloadView();
            setPostContentView();
            playGif = false;
            setActive(null, getAdapterPosition());
        }

    }
}
