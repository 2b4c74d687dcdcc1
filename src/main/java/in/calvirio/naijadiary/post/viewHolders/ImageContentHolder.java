package in.calvirio.naijadiary.post.viewHolders;

import a.i;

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

import com.facebook.drawee.a.a.d_2;
import com.facebook.drawee.e.j;
import com.facebook.drawee.f.a_2;
import com.facebook.drawee.f.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.n.c_2;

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
    private boolean isFromFeed;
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


        j roundingParams = new j();
        roundingParams.c(20);
        roundingParams.b(Color.WHITE);
        roundingParams.a(ContextCompat.getColor(ivPostImage.getContext(), R.color.download_progress_color));
        roundingParams.a(true);
        ivPostImage.setHierarchy(new b_2(ivPostImage.getResources())
                .d(roundingParams).a(0).s());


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
        tvImageInfo.setText(PostUtils.parseFileSize(mPost.getSizeInBytes()));
        tvImageInfo.setVisibility(postMediaFileExists ? View.GONE : View.VISIBLE);
        ivDownload.setVisibility(postMediaFileExists ? View.GONE : View.VISIBLE);

        ivDownload.setOnClickListener(postMediaFileExists ? null : this);
        ivPostImage.setOnClickListener(this);




        setImage();
    }

    private void setImage() {

        blurOverlayLayout.setVisibility(mPost.getBlurImage() && !isFromFeed ? View.VISIBLE : View.GONE);

        boolean postMediaFileExists = PostUtils.postMediaFileExists(mPost);

        a_2 hierarchy = ivPostImage.getHierarchy();
        d_2 draweeController = com.facebook.drawee.a.a.b_2.a();
        draweeController.a(true);
        if (postMediaFileExists) {
            com.facebook.imagepipeline.n.b_2 imageRequest = PostUtils.getImageRequestFromFile(mContext, mPost);
            draweeController.b(checkAddBlurPostProcessor(imageRequest));
            ivPostImage.setController(draweeController.k());
        } else {
            if (!TextUtils.isEmpty(mPost.getPostLocalProperty().getThumbUrl())) {
                // load the local thumbnail in the background and show it as placeholder
                i.a(() -> Drawable.createFromPath(ImageContentHolder.this.mPost.getPostLocalProperty().getThumbUrl()))
                       .a(task -> {
                           hierarchy.b(task.e());
                           return null;
                           });
            } else {
                hierarchy.a(R.drawable.placeholder);

            }

            if (PostUtils.canTriggerAutoDownload(mContext, mPost)) {
                startDownload();
            } else {
                com.facebook.imagepipeline.n.b_2 request = checkAddBlurPostProcessor(com.facebook.imagepipeline.n.b_2.a(mPost.getThumbPostUrl()));
                draweeController.b(request);
                ivPostImage.setController(draweeController.k());
            }
        }
    }

    private com.facebook.imagepipeline.n.b_2 checkAddBlurPostProcessor(com.facebook.imagepipeline.n.b_2 imageRequest) {
        if (mPost.getBlurImage() && !isFromFeed) {
            final jp.a.a.a.a_2 blurProcessor = new jp.a.a.a.a_2(mContext, 50);
            return c_2.a(imageRequest)
                    .a(blurProcessor)
                    .o();
        }
        return imageRequest;
    }

    @Override
    public void startDownload() {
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

    private void showDownloadView() {
        tvImageInfo.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionGiven(List<PermissionResult> permissionResults) {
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
        setImage();
        tvImageInfo.setVisibility(View.GONE);
        ivDownload.setVisibility(View.GONE);
    }
}
