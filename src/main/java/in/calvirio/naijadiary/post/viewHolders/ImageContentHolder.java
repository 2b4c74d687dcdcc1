/*
 * Shows an image post in a post card. It sizes the image to the screen width and loads it from the
 * downloaded file when there is one; otherwise it shows a thumbnail and either starts a download
 * or loads the remote thumbnail. setView binds the post and must run before any click or download
 * callback, because they all read mPost. Downloads first pass a storage-permission check:
 * PermissionUtils answers through onPermissionGiven, and the download manager answers through
 * error, paused and completed, which toggle the download button and size label and reload the
 * image. A blur overlay hides flagged images until tapped, except in the feed.
 */
package in.calvirio.naijadiary.post.viewHolders;

import bolts.Task;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.ShowBlurListener;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.download.PostDownloadListener;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.viewHolders.DownloadableView;

import java.util.List;

public class ImageContentHolder extends BasePostContentHolder
        implements View.OnClickListener, PostDownloadListener, PermissionListener, DownloadableView {

    private TextView tvImageInfo;
    private SimpleDraweeView ivPostImage;
    private ImageView ivDownload;
    /**
     * When true, the overlay stays hidden and no blur postprocessor is added, so flagged images
     * show unblurred.
     */
    private boolean isFromFeed;
    /**
     * Covers the image with the same size, so a blurred image has to be tapped before it is
     * revealed.
     */
    private final View blurOverlayLayout;

    public ImageContentHolder(View itemView, PostActionHandler postActionHandler,
                              boolean isFromFeed, ShowBlurListener showBlurListener) {
        super(postActionHandler);
        this.isFromFeed = isFromFeed;
        tvCaption = itemView.findViewById(R.id.tv_title);
        ivPostImage = itemView.findViewById(R.id.iv_post_image);
        ivDownload = itemView.findViewById(R.id.iv_download);
        tvImageInfo = itemView.findViewById(R.id.tv_image_info);
        flTagChips = itemView.findViewById(R.id.fl_tag_chips);
        blurOverlayLayout=itemView.findViewById(R.id.cl_blur_layout);


        // The drawee shows this bar while an image loads; hideWhenZero keeps it hidden until
        // progress is reported, and a fade duration of 0 swaps images without animation.
        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
        progressBarDrawable.setPadding(20);
        progressBarDrawable.setBackgroundColor(Color.WHITE);
        progressBarDrawable.setColor(ContextCompat.getColor(ivPostImage.getContext(), R.color.download_progress_color));
        progressBarDrawable.setHideWhenZero(true);
        ivPostImage.setHierarchy(new GenericDraweeHierarchyBuilder(ivPostImage.getResources())
                .setProgressBarImage(progressBarDrawable).setFadeDuration(0).build());


        // Tapping the overlay reports the revealed post to the listener, clears the blur flag on
        // the Post itself and reloads, so setImage hides the overlay and requests the image
        // without blur; a later bind of the same Post object stays unblurred.
        blurOverlayLayout.setOnClickListener(v -> {
            if(showBlurListener!=null){
                showBlurListener.onBlurImageShown(mPost.getPostId());
            }
            ImageContentHolder.this.mPost.setBlurImage(false);
            setImage();
        });


    }

    @Override
    public void setView(Context context, Post post) {
        this.mContext = context;
        this.mPost = post;
        setPostContentView();
    }

    private void setPostContentView() {
        setCaption();

        Context context = ivPostImage.getContext();

        // Image and overlay get the same width and scaled height from the post's own dimensions,
        // so the overlay lines up exactly with the image.
        int screenWidth = GlobalUtils.getScreenWidth(context);
        ivPostImage.setLayoutParams(
                new FrameLayout.LayoutParams(
                        screenWidth,
                        (int) GlobalUtils.getScaledPostHeight(context, mPost.getWidth(), mPost.getHeight(), screenWidth)));
        blurOverlayLayout.setLayoutParams(
                new FrameLayout.LayoutParams(
                        screenWidth,
                        (int) GlobalUtils.getScaledPostHeight(context, mPost.getWidth(), mPost.getHeight(), screenWidth)));

        boolean postMediaFileExists = PostUtils.postMediaFileExists(mPost);
        // The size label and download button are only shown while no local file exists.
        tvImageInfo.setText(PostUtils.parseFileSize(mPost.getSizeInBytes()));
        tvImageInfo.setVisibility(postMediaFileExists ? View.GONE : View.VISIBLE);
        ivDownload.setVisibility(postMediaFileExists ? View.GONE : View.VISIBLE);

        // Once the file exists, the hidden button gets no listener, so it cannot start a second
        // download.
        ivDownload.setOnClickListener(postMediaFileExists ? null : this);
        // Always set, but onClick ignores image taps until the file exists.
        ivPostImage.setOnClickListener(this);




        setImage();
    }

    private void setImage() {

        blurOverlayLayout.setVisibility(mPost.getBlurImage() && !isFromFeed ? View.VISIBLE : View.GONE);

        boolean postMediaFileExists = PostUtils.postMediaFileExists(mPost);

        GenericDraweeHierarchy hierarchy = ivPostImage.getHierarchy();
        // A new controller is built on every call; tap-to-retry lets the user reload a failed
        // request by tapping the image.
        PipelineDraweeControllerBuilder draweeController = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        draweeController.setTapToRetryEnabled(true);
        if (postMediaFileExists) {
            com.facebook.imagepipeline.request.ImageRequest imageRequest = PostUtils.getImageRequestFromFile(mContext, mPost);
            draweeController.setImageRequest(checkAddBlurPostProcessor(imageRequest));
            ivPostImage.setController(draweeController.build());
        } else {
            // The local thumbnail is decoded off the UI thread and set as placeholder back on the
            // UI thread, since views may only be changed there; without a local thumbnail the
            // bundled placeholder is used.
            if (!TextUtils.isEmpty(mPost.getPostLocalProperty().getThumbUrl())) {
                // load the local thumbnail in the background and show it as placeholder
                Task.callInBackground(() -> Drawable.createFromPath(ImageContentHolder.this.mPost.getPostLocalProperty().getThumbUrl()))
                       .continueWith(task -> {
                           hierarchy.setPlaceholderImage(task.getResult());
                           return null;
                           }, Task.UI_THREAD_EXECUTOR);
            } else {
                hierarchy.setPlaceholderImage(R.drawable.placeholder);

            }

            // With auto-download allowed, the image is fetched now and completed() later reloads
            // it from the file; otherwise only the remote thumbnail loads and the user must tap
            // the download button.
            if (PostUtils.canTriggerAutoDownload(mContext, mPost)) {
                startDownload();
            } else {
                com.facebook.imagepipeline.request.ImageRequest request = checkAddBlurPostProcessor(com.facebook.imagepipeline.request.ImageRequest.fromUri(mPost.getThumbPostUrl()));
                draweeController.setImageRequest(request);
                ivPostImage.setController(draweeController.build());
            }
        }
    }

    /**
     * Returns the request unchanged unless the post is flagged for blur and the holder is not in
     * the feed; then it copies the request with a BlurPostprocessor of strength 50, so the decoded
     * bitmap is blurred before display.
     */
    private com.facebook.imagepipeline.request.ImageRequest checkAddBlurPostProcessor(com.facebook.imagepipeline.request.ImageRequest imageRequest) {
        if (mPost.getBlurImage() && !isFromFeed) {
            final jp.wasabeef.fresco.processors.BlurPostprocessor blurProcessor = new jp.wasabeef.fresco.processors.BlurPostprocessor(mContext, 50);
            return ImageRequestBuilder.fromRequest(imageRequest)
                    .setPostprocessor(blurProcessor)
                    .build();
        }
        return imageRequest;
    }

    @Override
    public void startDownload() {
        // Without write-storage permission this only asks for it; on grant onPermissionGiven calls
        // startDownload again. With permission it hides the button and hands the post, the image
        // view and this listener to the download manager under a source label.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils permissionUtils = new PermissionUtils(this);
            permissionUtils.getPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            setProgressViews();
            MyDownloadManager.getInstance(mContext).startImagePostDownload(this.mPost, ivPostImage, this  , "post_activity");
        }
    }

    private void setProgressViews() {
        ivDownload.setVisibility(View.GONE);
    }

    /**
     * Restores the size label and button after a denied permission, a failure or a pause, so the
     * user can try again.
     */
    private void showDownloadView() {
        tvImageInfo.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionGiven(List<PermissionResult> permissionResults) {
        // Only the first write-storage result is acted on; if the list has none, nothing changes
        // and the button stays as it was.
        for (PermissionResult permissionResult : permissionResults) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionResult.getPermission())) {
                if (permissionResult.isGranted()) {
                    startDownload();
                } else {
                    showDownloadView();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
                startDownload();
                break;
            case R.id.iv_post_image:
                // Before the file exists a tap on the image does nothing, as the photo viewer
                // needs a local path.
                if (!PostUtils.postMediaFileExists(mPost)) {
                    return;
                }
                NavigationUtils.startPhotoViewActivity(mContext, ivPostImage, mPost.getLocalFilePath().getFileLocalPath());
                break;
            default:
                break;
        }
    }

    @Override
    public void progress(int progress, int total) {
    }

    /**
     * Reads the bound post, so it must not be called before setView.
     */
    @Override
    public long getPostId() {
        return mPost.getPostId();
    }

    @Override
    public void error(Throwable ex) {
        showDownloadView();
    }

    @Override
    public void paused(int completed, int total) {
        showDownloadView();
    }

    @Override
    public void completed() {
        // setImage now finds the file and loads it from disk; label and button are hidden because
        // the download is done.
        setImage();
        tvImageInfo.setVisibility(View.GONE);
        ivDownload.setVisibility(View.GONE);
    }
}
