/*
 * Binds an image post into a list row, sizing the image view from the post's dimensions and then
 * loading the picture. A post too tall for the screen shows only its top part plus a "see full
 * post" link; any other post shows the whole image at its own aspect ratio. setView works out
 * isTrimNeeded and the scale type before setImage runs, and setImage runs again after the blur
 * overlay is tapped and after a download completes. If the media file is already on the device it
 * is loaded from there. Otherwise a thumbnail placeholder is shown and either a download starts or
 * the thumbnail URL is loaded. Downloads wait for storage permission, and this holder hears both
 * the permission and the download results.
 */
package in.calvirio.naijadiary.common.viewHolders;

import bolts.Continuation;
import bolts.Task;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.download.PostDownloadListener;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;

import java.util.List;
import java.util.concurrent.Callable;

public class ImageListHolder extends BasePostListHolder implements View.OnClickListener, PostDownloadListener,
    PermissionListener, DownloadableView {

  private SimpleDraweeView ivPostImage;
  private TextView tvImageInfo;
  private TextView tvSeeFullPost;
  private ImageView ivDownload;
  /**
   * Set in setView from the scaled post height against the screen height. It is read by
   * setPostContentView for the "see full post" link and by setImage for the placeholder scale
   * type.
   */
  private boolean isTrimNeeded;
  private View blurOverlayLayout;

  public ImageListHolder(View v, PostActionHandler postActionHandler,
      UserActionHandler userActionHandler, PostActionListener postActionListener) {

    super(v, postActionHandler, userActionHandler, postActionListener);

    ivPostImage = v.findViewById(R.id.iv_post_image);
    ivDownload = v.findViewById(R.id.iv_download);
    tvImageInfo = v.findViewById(R.id.tv_image_info);
    tvSeeFullPost = v.findViewById(R.id.tv_see_full_post);
    blurOverlayLayout = v.findViewById(R.id.cl_blur_layout);

    // The progress bar shows while Fresco loads, and setHideWhenZero keeps it hidden until some
    // progress is reported.
    ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
    progressBarDrawable.setPadding(20);
    progressBarDrawable.setBackgroundColor(Color.WHITE);
    progressBarDrawable.setColor(ContextCompat.getColor(ivPostImage.getContext(), R.color.download_progress_color));
    progressBarDrawable.setHideWhenZero(true);

    ivPostImage.setHierarchy(new GenericDraweeHierarchyBuilder(ivPostImage.getResources())
        .setProgressBarImage(progressBarDrawable)
        .setFadeDuration(0)
        .build());

    // Tapping the overlay clears the post's blur flag before rebinding, so
    // checkAddBlurPostProcessor no longer adds the blur step and the overlay is hidden.
    blurOverlayLayout.setOnClickListener((view) -> {
      mPost.setBlurImage(false);
      setImage();
      if (postActionListener != null && mPost != null) {
        postActionListener.onBlurImageShown(mPost.getPostId());
      }
    });
  }

  @Override
  public void setView(Context context, PostAdapter adapter, Post post, boolean isTrending,
      boolean hideReport) {
    super.setView(context, adapter, post, isTrending, hideReport);

    // The post height scaled to the screen width decides whether the image must be trimmed.
    int layoutHeight = (int) GlobalUtils.getScaledPostHeight(context, mPost.getWidth(), mPost.getHeight(),
        mScreenWidth);
    isTrimNeeded = PostUtils.isBitmapTrimNeeded(mScreenHeight, layoutHeight);

    if (isTrimNeeded) {
      // FOCUS_CROP with focus (0,0) keeps the top-left of the image. The view's ratio comes from
      // the screen width and 80% of the screen height, which is 1536 on a 1920-pixel-tall screen.
      PointF focusPoint = new PointF(0.0f, 0.0f);
      ivPostImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
      ivPostImage.getHierarchy().setActualImageFocusPoint(focusPoint);

      ivPostImage
          .setAspectRatio(
              GlobalUtils.getAspectRatio(mScreenWidth, mScreenHeight * 0.8));
    } else {
      // The view takes the post's own ratio, so FIT_XY fills it without distorting the image.
      ivPostImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
      ivPostImage.setAspectRatio(GlobalUtils.getAspectRatio(mPost.getWidth(), mPost.getHeight()));
    }
    setPostContentView();
  }

  private void setPostContentView() {

    setCaption();
    tvImageInfo.setText(PostUtils.parseFileSize(mPost.getSizeInBytes()));

    if (isTrimNeeded) {
      tvSeeFullPost.setVisibility(View.VISIBLE);
      tvSeeFullPost.setOnClickListener(this);
    } else {
      tvSeeFullPost.setVisibility(View.GONE);
      tvSeeFullPost.setOnClickListener(null);
    }

    boolean imageExists = PostUtils.postMediaFileExists(mPost);
    boolean canDownload = canAutoDownloadMedia(mPost);

    // The file-size text shows only when the file is missing and no auto-download will start. The
    // download icon shows whenever the file is missing.
    tvImageInfo.setVisibility(!imageExists && !canDownload ? View.VISIBLE : View.GONE);
    ivDownload.setVisibility(!imageExists ? View.VISIBLE : View.GONE);
    ivDownload.setOnClickListener(!imageExists ? this : null);
    ivPostImage.setOnClickListener(this);

    setImage();
    getPostActionHandler().postViewedIfNot(mPost);
    getPostActionHandler().postImpressionIfNot(mPost);
  }

  public void setImage() {
    // The overlay is kept in step with the post's blur flag on every rebind.
    blurOverlayLayout.setVisibility(mPost.getBlurImage() ? View.VISIBLE : View.GONE);

    boolean isFileExists = PostUtils.postMediaFileExists(mPost);
    boolean canDownload = canAutoDownloadMedia(mPost);

    GenericDraweeHierarchy hierarchy = ivPostImage.getHierarchy();
    // A new controller is built on each call, so a rebind replaces any earlier request on the
    // view.
    PipelineDraweeControllerBuilder controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
    controller.setTapToRetryEnabled(true);
    controller.setControllerListener(getMediaSetListener());

    if (isFileExists) { // download found
      com.facebook.imagepipeline.request.ImageRequest request = PostUtils.getImageRequestFromFile(mContext, mPost);
      controller.setImageRequest(this.checkAddBlurPostProcessor(request));
      ivPostImage.setController(controller.build());
    } else {
      // The placeholder is decoded off the main thread, from the local thumbnail path or else the
      // base64 thumbnail bytes. The continuation runs on UI_THREAD_EXECUTOR because it changes the
      // view's hierarchy. With no thumbnail at all, the stock placeholder is used.
      Task.callInBackground(new Callable<Drawable>() {
        public Drawable call() throws Exception {
          if (!TextUtils.isEmpty(mPost.getPostLocalProperty().getThumbUrl())) {
            return Drawable.createFromPath(mPost.getPostLocalProperty().getThumbUrl());
          } else if (!TextUtils.isEmpty(mPost.getThumbByte())) {
            return new BitmapDrawable(mContext.getResources(),
                GlobalUtils.getBitmapFromBase64(mPost.getThumbByte(), mContext));
          }
          return null;
        }
      }).continueWith(new Continuation<Drawable, Void>() {
        public Void then(Task<Drawable> task) throws Exception {
          Drawable drawable = task.getResult();
          if (drawable != null) {
            ScalingUtils.ScaleType scaleType = (isTrimNeeded) ? ScalingUtils.ScaleType.CENTER_CROP : ScalingUtils.ScaleType.FIT_XY;
            hierarchy.setPlaceholderImage(drawable, scaleType);
          } else {
            hierarchy.setPlaceholderImage(R.drawable.placeholder);
          }
          return null;
        }
      }, Task.UI_THREAD_EXECUTOR);

      // Auto-download hands the view to the download manager. Otherwise only the remote thumbnail
      // is loaded, blurred if the post asks for it.
      if (canDownload) {
        startDownload();
      } else {
        com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequest.fromUri(mPost.getThumbPostUrl());
        controller.setImageRequest(this.checkAddBlurPostProcessor(imageRequest));
        ivPostImage.setController(controller.build());
      }
    }
  }

  private com.facebook.imagepipeline.request.ImageRequest checkAddBlurPostProcessor(com.facebook.imagepipeline.request.ImageRequest request) {
    if (mPost.getBlurImage()) {
      // The blur radius is 50, applied as a Fresco postprocessor on a copy of the request.
      jp.wasabeef.fresco.processors.BlurPostprocessor blurPostProcessor = new jp.wasabeef.fresco.processors.BlurPostprocessor(mContext, 50);
      request = ImageRequestBuilder.fromRequest(request).setPostprocessor(blurPostProcessor).build();
    }
    return request;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // super.onClick handles the shared row actions first. The image and the "see full post" link
    // both open the post screen.
    switch (v.getId()) {
      case R.id.iv_download:
        startDownload();
        break;
      case R.id.iv_post_image:
      case R.id.tv_see_full_post:
        startPostActivity(false);
        break;
    }
  }

  /**
   * Missing storage permission is requested, and the download call below waits for it. A grant in
   * onPermissionGiven calls this method again.
   */
  @Override
  public void startDownload() {

    if (ActivityCompat
        .checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      new PermissionUtils(this)
          .getPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
      return;
    }
    // The icon is hidden once the download is handed off, and showDownloadView brings it back on
    // error, pause or denial.
    ivDownload.setVisibility(View.GONE);
    MyDownloadManager
        .getInstance(mContext)
        .startImagePostDownload(mPost, ivPostImage, this, "post_list");
  }

  @Override
  public void onPermissionGiven(List<PermissionResult> results) {
    // Only the first result for the storage permission is acted on; a denial restores the manual
    // download controls.
    for (PermissionResult result : results) {
      if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(result.getPermission())) {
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
   * Download progress is not shown by this holder.
   */
  @Override
  public void progress(int bytesDownloaded, int totalBytes) {

  }

  private void showDownloadView() {
    tvImageInfo.setVisibility(View.VISIBLE);
    ivDownload.setVisibility(View.VISIBLE);
  }

  @Override
  public long getPostId() {
    return mPost.getPostId();
  }

  @Override
  public void error(Throwable ex) {
    showDownloadView();
  }

  @Override
  public void paused(int downloaded, int total) {
    showDownloadView();
  }

  @Override
  public void completed() {

    setImage();
    tvImageInfo.setVisibility(View.GONE);
    ivDownload.setVisibility(View.GONE);
    getPostActionHandler().postMediaVisibleIfNot(mPost);
  }

}
