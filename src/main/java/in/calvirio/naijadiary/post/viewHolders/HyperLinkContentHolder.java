/*
 * Shows a link post: a title, a description and a preview image that is downloaded before it is
 * shown from local storage; tapping the image or the description opens the post's web page. The
 * constructor inflates a link layout into a frame. setView loads the local file record and the
 * download manager and sets the image aspect ratio, then setPostContentView chooses between file
 * on disk, downloading and idle. Downloads start through a permission-gated startDownload, feed a
 * progress ring through an inner listener, and when finished switch the image to the downloaded
 * file.
 */
package in.calvirio.naijadiary.post.viewHolders;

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

import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.download.PostDownloadListener;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.viewHolders.DownloadableView;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.person_mention.CustomMentionTextView;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorItem;
import in.calvirio.naijadiary.common.views.wheelIndicator.WheelIndicatorView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class HyperLinkContentHolder extends BasePostContentHolder implements View.OnClickListener, PermissionListener, DownloadableView {

    private final FrameLayout flLinkContent;
    /**
     * Set to true both at declaration and in the constructor, so as shown setView applies the
     * aspect ratio on every bind.
     */
    boolean setAspectRatio = true;
    private TextView tvLinkTitle;
    private Button btnClickHere;
    private PostLocalFile mPostLocalFile;
    private SimpleDraweeView ivPostImage;
    private ImageView ivDownload;
    private WheelIndicatorView mWheelProgress;
    private ImageView ivCancel;
    private MyDownloadManager mDownloadManager;
    private TextView tvImageInfo;
    private TextView tvLinkDescription;

    public HyperLinkContentHolder(View view, PostActionHandler postActionHandler) {
        super(postActionHandler);
        flLinkContent = (FrameLayout) view.findViewById(R.id.fl_hyperlink);
        LayoutInflater linkInflater = LayoutInflater.from(view.getContext());
        setAspectRatio = true;
        // The link layout is inflated without a parent and added to flLinkContent; this holder
        // listens for its clicks, and it supplies the title and size label views.
        View linkContentView = linkInflater.inflate(R.layout.item_list_post_link_old, null);
        linkContentView.setOnClickListener(this);
        tvImageInfo = (TextView) linkContentView.findViewById(R.id.tv_image_info);
        tvLinkTitle = (TextView) linkContentView.findViewById(R.id.tv_link_title);
        flLinkContent.addView(linkContentView);
        flTagChips = (FlowLayout) view.findViewById(R.id.fl_tag_chips);
        tvCaption = (CustomMentionTextView) view.findViewById(R.id.tv_caption);
        ivPostImage = (SimpleDraweeView) view.findViewById(R.id.iv_post_image);
        ivDownload = (ImageView) view.findViewById(R.id.iv_download);
        ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        mWheelProgress = (WheelIndicatorView) view.findViewById(R.id.wv_progress);
        tvLinkDescription = (TextView) view.findViewById(R.id.tv_link_description);
    }

    @Override
    public void setView(Context context, Post post) {
        mContext = context;
        mPost = post;
        mPostLocalFile = DaoHelper.getInstance().getSession(context).getPostLocalFileDao().load(mPost.getPostId());
        mDownloadManager = MyDownloadManager.getInstance(mContext);
        if (setAspectRatio) {
            // The post's own ratio is used only when both width and height are non-zero; otherwise
            // the default ratio applies.
            if (mPost.getWidth() != 0 && mPost.getHeight() != 0) {
                ivPostImage.setAspectRatio(GlobalUtils.getAspectRatio(mPost.getWidth(), mPost.getHeight()));
            } else {
                ivPostImage.setAspectRatio(GlobalUtils.getDefaultAspectRatio());
            }
        }
        // Adds one ring item of weight 1.0f in the download colour for setFilledPercent to fill.
        mWheelProgress.addWheelIndicatorItem(new WheelIndicatorItem(1.0f, ContextCompat.getColor(mContext, R.color.download_progress_color)));
        setPostContentView();
    }

    private void setPostContentView() {

        setCaption();
        // Read once here to decide whether the size label needs showing.
        boolean postMediaFileExists = PostUtils.postMediaFileExists(mPost);

        if (tvLinkTitle != null) {
            // An empty hyperlink title falls back to the caption.
            if (TextUtils.isEmpty(mPost.getHyperlinkTitle())) {
                tvLinkTitle.setText(mPost.getCaption());
            } else {
                tvLinkTitle.setText(mPost.getHyperlinkTitle());
            }
        }
        if (tvImageInfo != null) {
            tvImageInfo.setText(PostUtils.parseFileSize(mPost.getSizeInBytes()));
            // The size label shows only while the file still has to be downloaded.
            tvImageInfo.setVisibility(postMediaFileExists ? View.GONE : View.VISIBLE);
        }
        if (PostUtils.postMediaFileExists(mPost)) {
            ivPostImage.setImageURI(String.format("file://%1$s", mPostLocalFile.getFileLocalPath()));
            ivPostImage.setOnClickListener(this);
            ivDownload.setVisibility(View.GONE);
            mWheelProgress.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
        } else if (mDownloadManager.isDownloading(mPost.getPostId())) {
            ivPostImage.setImageURI(String.format("file://%1$s", mPost.getPostLocalProperty().getThumbUrl()));
            ivDownload.setOnClickListener(this);
            addDownloadListener();
        } else {
            // Idle state: thumbnail, size label and download icon, plus an automatic download when
            // PostUtils allows one.
            ivPostImage.setImageURI(String.format("file://%1$s", mPost.getPostLocalProperty().getThumbUrl()));
            tvImageInfo.setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setOnClickListener(this);
            if (PostUtils.canTriggerAutoDownload(mContext, mPost)) {
                startDownload();
            }
        }

        tvLinkDescription.setText(mPost.getHyperlinkDescription());
        // The description opens the same web page as the downloaded image.
        tvLinkDescription.setOnClickListener(this);
    }

    @Override
    public void startDownload() {
        // Without storage permission the request goes to PermissionUtils and the method returns;
        // onPermissionGiven retries on grant or restores the idle view on denial.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new PermissionUtils(this).getPermissions(mContext, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return;
        }
        // The progress views go up before the download starts, and each call registers a new
        // listener.
        setProgressViews();
        mDownloadManager.startPostDownload(mPost, "post_activity");
        mDownloadManager.addDownloadListener(new HyperLinkImageDownloadListener());
    }

    private void setProgressViews() {
        ivDownload.setVisibility(View.GONE);
        mWheelProgress.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancel.setOnClickListener(this);
        // A stored record seeds the ring with the bytes already fetched; otherwise it starts at 0.
        if (mPostLocalFile != null) {
            mWheelProgress.setFilledPercent(GlobalUtils.getProgressPercentage(mPostLocalFile.getBytesSoFar(), mPostLocalFile.getTotalBytes()));
        } else {
            mWheelProgress.setFilledPercent(0);
        }
    }

    /**
     * Used when binding a post whose download is already running.
     */
    private void addDownloadListener() {
        setProgressViews();
        mDownloadManager.addDownloadListener(new HyperLinkImageDownloadListener());
    }

    /**
     * Idle state: the download icon and size label are shown, and the ring and cancel icon are
     * hidden.
     */
    private void showDownloadView() {
        tvImageInfo.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
        mWheelProgress.setVisibility(View.GONE);
        ivCancel.setVisibility(View.GONE);
    }


    @Override
    public void onPermissionGiven(List<PermissionResult> permissionResults) {
        // Acts only on the storage permission result and stops at the first match.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                startDownload();
                break;
            case R.id.tv_link_description:
            case R.id.iv_post_image:
                NavigationUtils.showWebPostActivity(v.getContext(), mPost);
                break;
            // Cancel pauses the download and returns to the idle view, so the download icon can
            // resume it.
            case R.id.iv_cancel:
                if (mDownloadManager != null) {
                    mDownloadManager.pausePostDownload(mPost);
                    showDownloadView();
                }
                break;
        }
    }

    /**
     * Routes the manager's events for the bound post to the image views; progress fills the ring,
     * and an error or pause returns to the idle view.
     */
    private class HyperLinkImageDownloadListener implements PostDownloadListener {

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
            // Hides the progress views and reloads the record. When it exists, the image switches
            // to the downloaded file and becomes tappable. HyperLinkContentHolder.this is needed
            // because a bare this here would be the listener.
            mWheelProgress.setVisibility(View.GONE);
            tvImageInfo.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            mPostLocalFile = DaoHelper.getInstance().getSession(mContext).getPostLocalFileDao().load(mPost.getPostId());
            if (mPostLocalFile != null) {
                ivPostImage.setImageURI(String.format("file://%1$s", mPostLocalFile.getFileLocalPath()));
                ivPostImage.setOnClickListener(HyperLinkContentHolder.this);
            }
        }
    }
}
