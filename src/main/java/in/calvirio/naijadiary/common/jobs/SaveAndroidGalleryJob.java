/*
 * Copies a post's local image into a file meant for the Android gallery and registers it with the
 * media scanner. scheduleImmediateJob stores the post id in the extras, and onRunJob records the
 * trigger, loads the post and stops if it is not found. When the post allows attribution, a worker
 * thread that the job waits on redraws the image with a caption. It also adds a border with the
 * author's thumbnail when that thumbnail can be fetched. Otherwise, or when no attributed bitmap
 * results, the original file is copied unchanged. The post is marked as saved to the gallery only
 * after the write completes.
 */
package in.calvirio.naijadiary.common.jobs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.api.post.ShareHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class SaveAndroidGalleryJob extends Job {

    public static final String TAG = "save_to_android_job";

    public static void scheduleImmediateJob(long postId) {
        com.evernote.android.job.util.support.PersistableBundleCompat bundle = new com.evernote.android.job.util.support.PersistableBundleCompat();
        bundle.putLong("postId", postId);
        new JobRequest.Builder(TAG)
                .setExtras(bundle)
                .startNow()
                .build()
                .schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(
                getContext(), params.getTag());
        long postId = params.getExtras().getLong("postId", -1L);
        Post post = DaoHelper.getInstance().getSession(getContext()).getPostDao().load(postId);
        if (post != null) {
            saveToAndroidGallery(post);
        }
        return Result.SUCCESS;
    }

    private void saveToAndroidGallery(@NonNull Post post) {
        // A null target file means there is nothing to write, and the post is left unchanged.
        File imagePath = PostUtils.getAndroidGalleryFile(getContext(), post);
        if (imagePath != null) {
            try {
                if (ShareHandler.canAttributeImage(post)) {
                    Bitmap attributedBitmap = attribute(post);
                    if (attributedBitmap != null) {
                        // The image is written as JPEG at quality 90. The stream is closed in
                        // finally even if compress or flush throws, and the bitmap is recycled
                        // only after a successful write.
                        FileOutputStream fos = new FileOutputStream(imagePath);
                        try {
                            attributedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                        attributedBitmap.recycle();
                        scanMedia(imagePath, post);
                    }else {
                        org.greenrobot.essentials.io.FileUtils.copyFile(new File(post.getLocalFilePath()
                                .getFileLocalPath()), imagePath);
                        scanMedia(imagePath, post);
                    }
                } else {
                    org.greenrobot.essentials.io.FileUtils.copyFile(new File(post.getLocalFilePath()
                            .getFileLocalPath()), imagePath);
                    scanMedia(imagePath, post);
                }
                // This is reached only when no IOException was thrown above. On such an exception
                // the catch below ends the method, so the saved flag stays unset and the post is
                // not updated.
                post.getPostLocalProperty().setSavedToAndroidGallery(true);
                post.update();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Builds the attributed image on a worker thread and blocks until it is ready.
     */
    @Nullable
    private Bitmap attribute(Post post) {
        // The fetch callback releases this one-count latch once the holder has a bitmap, and await
        // below blocks until then. If the waiting thread is interrupted the method returns null,
        // and the caller then falls back to copying the original file.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final BitmapHolder holder = new BitmapHolder();
        Thread th = new Thread() {
            @Override
            public void run() {
                fetchAuthor(post, bitmap -> {
                    Bitmap attributedBitmap;
                    // A non-null author thumbnail leads to the bordered caption layout, sized by
                    // the screen width. A null one, which fetchAuthor passes on failure, gives
                    // only the caption over the decoded local file.
                    if (bitmap != null) {
                        ShareHandler.BorderImageCaptionTransformation borderImageCaptionTransformation = new ShareHandler.BorderImageCaptionTransformation(getContext(), GlobalUtils.mScreenWidth);
                        attributedBitmap = borderImageCaptionTransformation.transform(post, bitmap, BitmapFactory.decodeFile(post.getLocalFilePath().getFileLocalPath()));
                        holder.setBitmap(attributedBitmap);
                    } else {
                        ShareHandler.ImageCaptionTransformation imageCaptionTransformation = new ShareHandler.ImageCaptionTransformation(getContext());
                        attributedBitmap = imageCaptionTransformation.transform(BitmapFactory.decodeFile(post.getLocalFilePath().getFileLocalPath()));
                        holder.setBitmap(attributedBitmap);
                    }
                    countDownLatch.countDown();
                });
            }
        };
        th.start();
        try {
            countDownLatch.await();
            return holder.getBitmap();
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * An empty thumbnail URL becomes Uri.EMPTY instead of being parsed, and the request still goes
     * through Fresco's image pipeline. The subscriber runs on CallerThreadExecutor, so the
     * listener is called on whichever thread delivers the result. Success passes the decoded
     * bitmap and failure passes null.
     */
    final void fetchAuthor(Post post, SaveAndroidGalleryJob.AttributeListener listener) {

        Uri thumbUri = TextUtils.isEmpty(post.getPostAuthor().getThumbUrl()) ? Uri.EMPTY : Uri.parse(post.getPostAuthor().getThumbUrl());
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource = getDataSource(getContext(), thumbUri);
        dataSource.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                listener.onAttributedBitmap(bitmap);
            }

            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                listener.onAttributedBitmap(null);
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    private com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> getDataSource(Context context, Uri thumbUri) {
        return com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(thumbUri).build(), context);
    }

    /**
     * Scans the single file with the post's MIME type so the gallery can list it. The completion
     * callback only logs the path and the resulting URI.
     */
    private void scanMedia(File imagePath, Post post) {
        MediaScannerConnection.scanFile(getContext().getApplicationContext(), new
                        String[]{
                        imagePath.getAbsolutePath()},
                new String[]{post.getMimeType()},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("MediaScan", path + " " + uri);
                    }
                });
    }

    /**
     * Carries the bitmap from the worker thread's callback back to attribute(). The latch's
     * countDown happens before await returns, which makes the stored value visible to the waiting
     * thread.
     */
    static class BitmapHolder{
        private Bitmap bitmap;

        private BitmapHolder() {
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    interface AttributeListener{
        void onAttributedBitmap(Bitmap bitmap);
    }
}
