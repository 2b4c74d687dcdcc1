/*
 * A list row for a link post where tapping the preview image, description or inflated card opens
 * the web post, and a separate control downloads the post's media with a progress wheel and cancel
 * button. The constructor inflates an extra link card into fl_hyperlink, setView fixes the image
 * ratio, and setPostContentView fills the text and builds the Fresco controller, possibly starting
 * an auto-download. startDownload, onPermissionGiven and HyperLinkImageDownloadListener form the
 * download cycle, and completion rebuilds the content so the local file is shown.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.download.PostDownloadListener;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView;

import java.io.File;
import java.util.List;

public class HyperLinkListHolder extends BasePostListHolder implements View.OnClickListener, PermissionListener, DownloadableView {

    private TextView tvLinkTitle, tvImageInfo, tvLinkDescription;
    private SimpleDraweeView ivPostImage;
    private ImageView ivDownload, ivCancel;
    private WheelIndicatorView mWheelProgress;
    /**
     * Set true in the constructor; setView applies the image ratio only while it is true.
     */
    boolean setAspectRatio = true;
    private FrameLayout flLinkContent;
    private Button btnClickHere;
    private MyDownloadManager mDownloadManager;

    public HyperLinkListHolder(View itemView, PostActionHandler postActionHandler, UserActionHandler userActionHandler, PostActionListener postActionListener) {
        super(itemView, postActionHandler, userActionHandler, postActionListener);
        flLinkContent = (FrameLayout) itemView.findViewById(R.id.fl_hyperlink);
        LayoutInflater inflater =
                LayoutInflater.from(itemView.getContext());
        setAspectRatio = true;
        // Inflated without a parent and attached by addView below, so the card's root layout
        // params from XML are not applied.
        View view = inflater.inflate(R.layout.item_list_post_link_old, null);
        // Taps on the card reach onClick, which opens the web post only if the card's id is one of
        // the link ids there.
        view.setOnClickListener(this);
        // Looked up in the inflated card rather than the row, and null-checked wherever they are
        // used.
        tvImageInfo = (TextView) view.findViewById(R.id.tv_image_info);
        tvLinkTitle = (TextView) view.findViewById(R.id.tv_link_title);
        flLinkContent.addView(view);
        // The remaining views are looked up in the row itself, not in the inflated card.
        ivPostImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_post_image);
        ivDownload = (ImageView) itemView.findViewById(R.id.iv_download);
        ivCancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
        mWheelProgress = (WheelIndicatorView) itemView.findViewById(R.id.wv_progress);
        mWheelProgress.addWheelIndicatorItem(
                new WheelIndicatorItem(1, ContextCompat.getColor(itemView.getContext(), R.color.download_progress_color)));
        tvLinkDescription = (TextView) itemView.findViewById(R.id.tv_link_description);
    }

    @Override
    public void setView(Context context, PostAdapter adapter, Post post, boolean isTrending, boolean hideReport) {
        super.setView(context, adapter, post, isTrending, hideReport);
        int imageWidth = mScreenWidth;
        if (setAspectRatio) {
            // A post with zero width or height gets the default ratio instead.
            if (mPost.getWidth() != 0 && mPost.getHeight() != 0) {
                ivPostImage.setAspectRatio(GlobalUtils.getAspectRatio(mPost.getWidth(), mPost.getHeight()));
            } else {
                ivPostImage.setAspectRatio(GlobalUtils.getDefaultAspectRatio());
            }
        }
        setPostContentView();
        getPostActionHandler().postViewedIfNot(post);
        getPostActionHandler().postImpressionIfNot(post);
    }

    private void setPostContentView() {
        setCaption();
        boolean isPostMediaFileExists = PostUtils.postMediaFileExists(mPost);
        if (tvLinkTitle != null) {
            // The title falls back to the caption when the post has no link title.
            if (TextUtils.isEmpty(mPost.getHyperlinkTitle())) {
                tvLinkTitle.setText(mPost.getCaption());
            } else {
                tvLinkTitle.setText(mPost.getHyperlinkTitle());
            }
        }

        if (tvImageInfo != null) {
            tvImageInfo.setText(PostUtils.parseFileSize(mPost.getSizeInBytes()));
            tvImageInfo.setVisibility(isPostMediaFileExists ? View.GONE : View.VISIBLE);
        }
        tvLinkDescription.setText(mPost.getHyperlinkDescription());
        // This request is replaced by the controller set at the end of this method.
        ivPostImage.setImageURI(String.format("file://%1$s", mPost.getPostLocalProperty().getThumbUrl()));
        ivDownload.setVisibility(isPostMediaFileExists ? View.GONE : View.VISIBLE);
        // Once the file is local the download icon is hidden and stops receiving clicks.
        ivDownload.setOnClickListener(isPostMediaFileExists ? null : this);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setControllerListener(getMediaSetListener());

        if (!TextUtils.isEmpty(mPost.getPostLocalProperty().getThumbUrl())) {
            com.facebook.imagepipeline.request.ImageRequest thumbRequest =
                    com.facebook.imagepipeline.request.ImageRequest.fromFile(new File(mPost.getPostLocalProperty().getThumbUrl()));
            builder.setLowResImageRequest(thumbRequest);
        }
        // A local file becomes the main image; otherwise the remote thumbnail is used and an
        // auto-download may start.
        if (isPostMediaFileExists) {
            builder.setFirstAvailableImageRequests(new com.facebook.imagepipeline.request.ImageRequest[]{
                    com.facebook.imagepipeline.request.ImageRequest.fromFile(new File(mPost.getLocalFilePath().getFileLocalPath()))});
        } else {
            com.facebook.imagepipeline.request.ImageRequest thumbRequest = com.facebook.imagepipeline.request.ImageRequest.fromUri(mPost.getThumbPostUrl());
            if (thumbRequest != null) {
                builder.setFirstAvailableImageRequests(new com.facebook.imagepipeline.request.ImageRequest[]{thumbRequest});
            }
            if (canAutoDownloadMedia(mPost)) {
                startDownload();
            }
        }

        ivPostImage.setController(builder.build());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Taps on the card, preview image or description all open the web post.
            case R.id.fl_root_link:
            case R.id.iv_post_image:
            case R.id.tv_link_description:
                NavigationUtils.showWebPostActivity(mContext, mPost);
                break;
            case R.id.iv_cancel:
                // mDownloadManager is null until startDownload has run on this holder, so cancel
                // does nothing before then.
                if (mDownloadManager != null) {
                    mDownloadManager.pausePostDownload(mPost);
                    showDownloadView();
                }
                break;
            case R.id.iv_download:
                startDownload();
                break;
            default:
                break;
        }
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

        ivDownload.setVisibility(View.GONE);
        mWheelProgress.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancel.setOnClickListener(this);

        // Progress starts from any partial local file, or 0 when there is none; a new listener is
        // registered on each call.
        PostLocalFile postLocalFile = mPost.getLocalFilePath();
        if (postLocalFile != null) {
            mWheelProgress.setFilledPercent(
                    GlobalUtils.getProgressPercentage(postLocalFile.getBytesSoFar(), postLocalFile.getTotalBytes()));
        } else {
            mWheelProgress.setFilledPercent(0);
        }
        mDownloadManager = MyDownloadManager.getInstance(mContext);
        mDownloadManager.startPostDownload(mPost, "post_list");
        mDownloadManager.addDownloadListener(new HyperLinkImageDownloadListener());
    }

    /**
     * Only the first result for the storage permission is used; a denial restores the download
     * controls.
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

    private class HyperLinkImageDownloadListener implements PostDownloadListener {

        @Override
        public long getPostId() {
            return mPost.getPostId();
        }

        @Override
        public void progress(int bytesSoFar, int totalBytes) {
            mWheelProgress
                    .setFilledPercent(GlobalUtils.getProgressPercentage(bytesSoFar, totalBytes));
            mWheelProgress.notifyDataSetChanged();
        }

        /**
         * Unlike paused, a failure also shows a short toast.
         */
        @Override
        public void error(Throwable throwable) {
            showDownloadView();
            CustomToast.makeText(mContext, "Download Failed!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void paused(int bytesSoFar, int totalBytes) {
            showDownloadView();
        }

        /**
         * Rebuilding the content picks up the local file and hides the download icon.
         */
        @Override
        public void completed() {
            showDownloadView();
            setPostContentView();
        }


    }

    /**
     * Returns the row to its idle download state with the info label, download icon and no
     * progress wheel.
     */
    private void showDownloadView() {
        if (tvImageInfo != null) {
            tvImageInfo.setVisibility(View.VISIBLE);
        }
        ivDownload.setVisibility(View.VISIBLE);
        mWheelProgress.setVisibility(View.GONE);
        ivCancel.setVisibility(View.GONE);
    }
}
