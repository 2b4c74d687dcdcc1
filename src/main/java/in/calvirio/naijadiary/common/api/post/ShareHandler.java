/*
 * Builds Android ACTION_SEND intents that share a post or a tag, picking the target app, MIME type
 * and text, and when possible attaching a rendered JPEG through a content URI. Post shares run
 * sharePost, then either startSharing directly (text, disabled or missing media) or
 * setAttributeAndShare, which fetches the author thumbnail asynchronously with Fresco before
 * shareWithAuthorPic renders an attributed image, writes it with getAttributedImagePath and hands
 * the path to shareFilePath. Tag shares run shareTag, then TagTransformation, the file writer and
 * shareFilePath, which grants URI read access before startSharing tracks and launches. One Intent
 * is mutated along each path, so the extras and type set early are still present at launch, and
 * every outcome reaches the caller through ShareCallback.
 */
package in.calvirio.naijadiary.common.api.post;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.user.ShareBitmapUtil;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostTag;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.DiskUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.JoinBucketsWithTagsDao;
import in.calvirio.naijadiary.login.utils.LanguageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Only static helpers and stateless nested renderers live here; no instance of this class holds
 * state between shares.
 */
public class ShareHandler {


        /**
         * Pinning the intent to the WhatsApp package is what later makes sharePost choose
         * WhatsApp-specific text; when the app is absent the share degrades to the generic chooser
         * path instead of failing.
         */
        static void shareToWhatsApp(Context context, @NonNull Post post, String referrer,
                @NonNull ShareCallback shareCallback) {
            if (GlobalUtils.isPackageInstalled(context, "com.whatsapp")) {
                Intent intent = new Intent();
                intent.setPackage("com.whatsapp");                // This is enough for adding intent details
                sharePost(context, post, referrer, intent, shareCallback);      // Logic for sharing image and text post
            } else {
                shareToOther(context, post, referrer, shareCallback);
            }
        }

        /**
         * Unlike the WhatsApp path there is no fallback: a missing Facebook app ends the share
         * with the no_fb_error message.
         */
        static void shareToFacebook(Context context, @NonNull Post post, String referrer,
                @NonNull ShareCallback shareCallback) {
            if (GlobalUtils.isPackageInstalled(context, "com.facebook.katana")) {
                Intent intent = new Intent();
                intent.setPackage("com.facebook.katana");
                sharePost(context, post, referrer, intent, shareCallback);
            } else {
                shareCallback.onShareError(context.getString(R.string.no_fb_error));
            }
        }

        /**
         * The intent has no package, so startSharing labels the target "others" and shows a
         * chooser.
         */
        static void shareToOther(Context context, @NonNull Post post, String referrer,
                @NonNull ShareCallback shareCallback) {
            sharePost(context, post, referrer, new Intent(), shareCallback);
        }

        public static void shareTagToOtherApp(Context context, @NonNull TagEntity tagEntity, String referrer,
                @NonNull ShareCallback shareCallback) {
            // The branch link is preferred and the plain share link is used only when the branch
            // link is null or empty.
            String branchIOLink = TextUtils.isEmpty(tagEntity.getBranchIOLink()) ? tagEntity.getShareLink() : tagEntity.getBranchIOLink();
            Intent intent = new Intent();
            // The action is set here because shareTag adds only the referrer, type and stream and
            // never sets an action itself.
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, branchIOLink);
            shareTag(context, tagEntity, referrer, intent, shareCallback);
        }

        private static void shareTag(Context context, @NonNull TagEntity tagEntity, String referrer,
                Intent intent, @NonNull ShareCallback shareCallback) {
            intent.putExtra("share_referrer", referrer);
            intent.setType("image/*");
            BucketEntity bucketEntity = getBucketEntity(context, tagEntity);
            if (bucketEntity != null) {
                // When the stored thumbnail cannot be decoded the bitmap stays null,
                // getAttributedImagePath then returns null, and the share ends with the oopserror
                // message.
                Bitmap originalBitmap = GlobalUtils.getBitmapFromBase64(bucketEntity.getThumbByte(), context);
                Bitmap attributedBitmap = originalBitmap == null ? originalBitmap
                        : (new TagTransformation(context)).transform(originalBitmap, tagEntity, bucketEntity);

                String path = getAttributedImagePath(context, attributedBitmap, tagEntity);
                if (path == null) {
                    shareCallback.onShareError(context.getString(R.string.oopserror));
                } else {
                    shareFilePath(path, context, tagEntity, intent, shareCallback);
                }
            }
        }

        /**
         * The URI comes from GlobalUtils.getUriFromFile and is attached as EXTRA_STREAM with a
         * read-grant flag; the explicit per-package grants that follow cover every activity the
         * resolver lists for this intent.
         */
        private static void shareFilePath(String path, Context context, TagEntity tagEntity,
                Intent intent, @NonNull ShareCallback shareCallback) {
            Uri uri = GlobalUtils.getUriFromFile(context, new File(path));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Let every app that can handle the intent read the shared file
            List<ResolveInfo> resInfoList =
                    context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startSharing(context, tagEntity, intent, shareCallback);
        }

        /**
         * The bucket is looked up again for tracking, and the tag share is tracked before the
         * launch, so it is recorded even when no activity can take the intent; success is reported
         * only after startActivity returns without throwing.
         */
        private static void startSharing(Context context, TagEntity tagEntity, Intent intent,
                @NonNull ShareCallback shareCallback) {
            if (intent.hasExtra("share_referrer")) {
                intent.getStringExtra("share_referrer");
            }
            BucketEntity bucketEntity = getBucketEntity(context, tagEntity);

            TrackingManager.trackTagShare(context, bucketEntity, tagEntity);

            //Start Sharing
            try {
                context.startActivity(intent);
                shareCallback.onShareSuccess();
            } catch (ActivityNotFoundException e) {
                shareCallback.onShareError(context.getString(R.string.format_not_supported));
            }
        }

        /**
         * Returns null when the bitmap is null, the share directory is empty, or the write fails.
         * The name depends only on the tag id, so tag 42 always writes share_image_42.jpg and each
         * new share replaces the previous file. The finally block recycles the bitmap on every
         * path, so callers must not use it afterwards.
         */
        private static String getAttributedImagePath(Context context, Bitmap bitmap,
                TagEntity tagEntity) {
            if (bitmap != null) {
                // Store to tmp file

                // Get the share directory
                String root = DiskUtils.getShareDirectory(context);

                if (!TextUtils.isEmpty(root)) {
                    String filename = "share_image_" + tagEntity.getId() + ".jpg";
                    File imageFile = new File(root, filename);

                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

                        // The path is returned only after the stream is flushed and closed, so the
                        // receiving app reads a complete JPEG; the close in finally covers the
                        // case where compress or flush throws.
                        out.flush();
                        out.close();
                        return imageFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                        bitmap.recycle();
                    }
                }
            }
            return null;
        }

        /**
         * Resolves the tag to a bucket through the join table and returns null when the tag is in
         * no bucket. With several rows the first one in the list wins, and since the query sets no
         * ordering that choice follows the database's order.
         */
        private static BucketEntity getBucketEntity(Context context, TagEntity tagEntity) {
            BucketEntity bucketEntity = null;

            DaoSession daoSession = DaoHelper.getInstance().getSession(context);
            List<JoinBucketsWithTags> tagsInBuckets = daoSession.getJoinBucketsWithTagsDao()
                    .queryBuilder()
                    .where(JoinBucketsWithTagsDao.Properties.TagId.eq(tagEntity.getId()), new WhereCondition[0])
                    .build().list();
            if (tagsInBuckets != null && !tagsInBuckets.isEmpty()) {
                JoinBucketsWithTags joinBucketsWithTag = tagsInBuckets.get(0);
                Long bucketId = joinBucketsWithTag.getBucketId();
                bucketEntity = daoSession.getBucketEntityDao().load(bucketId);
            }
            return bucketEntity;

        }



        /**
         * The target is detected by substring of the intent's package, so "com.whatsapp" sets
         * whatsappShare and "com.facebook.katana" sets fbShare, and both flags shape the text from
         * PostUtils.getSharePostText. Action, text, referrer and a text type are set before any
         * branching; media branches later overwrite only the type.
         */
        private static void sharePost(Context context, @NonNull Post post, String referrer,
                Intent intent, @NonNull ShareCallback shareCallback) {
            String packageNameToShare = intent.getPackage();

            boolean whatsappShare =
                    !TextUtils.isEmpty(packageNameToShare) && packageNameToShare.contains("whatsapp");
            boolean fbShare =
                    !TextUtils.isEmpty(packageNameToShare) && packageNameToShare.contains("facebook");

            String intentType = "text/*";
            if (fbShare) {
                intentType = "text/plain";
            }

            String shareString = PostUtils.getSharePostText(post, whatsappShare, fbShare);

            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareString);
            intent.putExtra("share_referrer", referrer);
            intent.setType(intentType);

            // The share-disabled check comes before the type checks, so a disabled post of any
            // type stops here with a toast message and nothing is launched.
            if (post.isShareDisabled()) {
                shareCallback.onShareError(
                        context.getString(R.string.post_share_disabled_toast));
            } else if (post.getType() == POST_TYPE.TEXT) {
                String textToShare = post.getTextPostBody();
                // For a Facebook text share the body is also copied to the clipboard with a
                // confirmation toast, and the share still proceeds afterwards.
                if (fbShare) {
                    PostUtils.copyToClipBoard(context, textToShare);
                    CustomToast.makeText(context, R.string.copiedToClipBoard, Toast.LENGTH_SHORT)
                            .show();
                }
                startSharing(context, post, intent, shareCallback);
            } else {
                // When the post's media file is not on the device the share falls back to text
                // only, keeping the text type set above.
                if (PostUtils.postMediaFileExists(post)) {
                    // Post types outside these five keep the text type even though a file is
                    // attached later.
                    if (post.getType() == POST_TYPE.GIF || post.getType() == POST_TYPE.IMAGE
                            || post.getType() == POST_TYPE.HYPERLINK) {
                        intent.setType("image/*");
                    } else if (post.getType() == POST_TYPE.VIDEO) {
                        intent.setType("video/*");
                    } else if (post.getType() == POST_TYPE.AUDIO) {
                        intent.setType("audio/*");
                    }

                    setAttributeAndShare(context, post, intent, shareCallback);
                } else {
                    startSharing(context, post, intent, shareCallback);
                }
            }
        }

        /**
         * The channel defaults to "unknown" unless a referrer extra exists, and the package is
         * reduced to facebook, whatsapp or others. For example shareToOther leaves the package
         * null, giving "others" and a chooser. The analytics request is published before
         * launching, so it is sent even when the launch fails, and only when a NetworkManager
         * instance exists.
         */
        private static void startSharing(Context context, Post post, Intent intent,
                @NonNull ShareCallback shareCallback) {
            String channel = "unknown";
            if (intent.hasExtra("share_referrer")) {
                channel = intent.getStringExtra("share_referrer");
            }

            String pkg = intent.getPackage();
            String packageName = "others";
            if (!TextUtils.isEmpty(pkg)) {
                if (pkg.contains("facebook")) {
                    packageName = "facebook";
                } else if (pkg.contains("whatsapp")) {
                    packageName = "whatsapp";
                }
            }

            RequestMessage postSharedAnalytics =
                    RequestCreator.getInstance().postSharedAnalytics(post, channel, packageName);
            NetworkManager networkManager = NetworkManager.getInstance(context);

            if (networkManager != null) {
                networkManager.publishRequest(postSharedAnalytics);
            }

            //Start Sharing; a context that is not an Activity (a finished download's) starts a new task
            int newTask = context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK;
            try {
                // Only the "others" label goes through a chooser; an intent pinned to a package is
                // started directly.
                if ("others".equals(packageName)) {
                    // Always show a picker to give the user a chance to cancel
                    Intent chooser =
                            Intent.createChooser(intent, "Choose an application");
                    context.startActivity(chooser.addFlags(newTask));
                } else {
                    context.startActivity(intent.addFlags(newTask));
                }
                // Success means only that an activity was started; whether the user completed the
                // share in the other app is not known here.
                shareCallback.onShareSuccess();
            } catch (ActivityNotFoundException e) {
                shareCallback.onShareError(
                        context.getString(R.string.format_not_supported));
            }
        }

        /**
         * This method will return the local media file path of the post
         */
        private static String getNormalFileToShare(Post post) {
            return post.getLocalFilePath().getFileLocalPath();
        }

        /**
         * Attribution is applied only to non-adult, non-camera image or hyperlink posts that have
         * both a local media file and an author; every other post is shared as its raw file.
         */
        public static boolean canAttributeImage(Post post) {
            return PostUtils.postMediaFileExists(post)
                    && post.getPostAuthor() != null
                    && (post.getType() == POST_TYPE.IMAGE || post.getType() == POST_TYPE.HYPERLINK)
                    && !post.getAdultPost()
                    && !post.isCameraPost();
        }

        /**
         * The author thumbnail is fetched through Fresco, with an empty thumbnail URL passed as
         * Uri.EMPTY rather than parsed. Results arrive on the UI thread through the immediate
         * executor, so view inflation and the share launch run on the main thread. The delivered
         * bitmap is used synchronously inside the callback, because Fresco may release it once
         * onNewResultImpl returns.
         */
        private static void setAttributeAndShare(Context context, Post post, Intent shareIntent,
                ShareCallback shareCallback) {
            if (canAttributeImage(post)) {
                DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource;
                dataSource =
                        getDataSource(context,
                                TextUtils.isEmpty(post.getPostAuthor().getThumbUrl()) ? Uri.EMPTY
                                        : Uri.parse(post.getPostAuthor().getThumbUrl()));

                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        shareWithAuthorPic(context, bitmap, post, shareIntent, shareCallback);
                    }

                    @Override
                    protected void onFailureImpl(
                            DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                        //Share without author pic
                        shareWithAuthorPic(context, null, post, shareIntent, shareCallback);
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            } else {
                // Posts that cannot be attributed (video, audio, GIF, adult or camera posts) share
                // the local media file unchanged.
                String path = getNormalFileToShare(post);
                shareFilePath(path, context, post, shareIntent, shareCallback);
            }
        }

        private static DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> getDataSource(
                Context context, Uri imageUri) {

            // The context is passed as Fresco's caller context; the request holds nothing but the
            // source URI.
            return com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(imageUri).build(), context);
        }

        /**
         * With an author bitmap the full bordered card is rendered at screen width, and without
         * one only a caption strip is appended below the decoded post image. A null result from
         * either renderer falls back to the raw media file inside getAttributedImagePath, while
         * any exception thrown here ends the share with the oopserror message.
         */
        private static void shareWithAuthorPic(Context context, @Nullable Bitmap authorBitmap,
                Post post,
                Intent shareIntent, ShareCallback shareCallback) {
            try {
                String path = getAttributedImagePath(context,
                        (authorBitmap != null ? (new BorderImageCaptionTransformation(context, GlobalUtils.mScreenWidth)).transform(post, authorBitmap, BitmapFactory.decodeFile(post.getLocalFilePath().getFileLocalPath())) : (new ImageCaptionTransformation(context)).transform(BitmapFactory.decodeFile(post.getLocalFilePath().getFileLocalPath()))), post);
                shareFilePath(path, context, post, shareIntent, shareCallback);
            }catch (Exception e){
                shareCallback.onShareError(
                        context.getString(R.string.oopserror));
            }
        }

        /**
         * Unlike the tag variant, no per-package grants are made; read access rests on
         * FLAG_GRANT_READ_URI_PERMISSION carried by the intent.
         */
        private static void shareFilePath(String path, Context context, Post post, Intent intent,
                @NonNull ShareCallback shareCallback) {
            Uri uri = GlobalUtils.getUriFromFile(context, new File(path));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startSharing(context, post, intent, shareCallback);
        }

        /**
         * Same write-and-recycle steps as the tag variant, but the name comes from the hashed post
         * id, and on a null bitmap, empty share directory or write failure it returns the post's
         * own media path instead of null, so a share still goes out unattributed.
         */
        private static String getAttributedImagePath(Context context, Bitmap bitmap,
                Post post) {
            if (bitmap != null) {
                // Store to tmp file

                // Get the share directory
                String root = DiskUtils.getShareDirectory(context);

                if (!TextUtils.isEmpty(root)) {
                    String filename = "share_image_" + GlobalUtils.getPostIdToHash(post.getPostId()) + ".jpg";
                    File imageFile = new File(root, filename);

                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

                        out.flush();
                        out.close();
                        return imageFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                        bitmap.recycle();
                    }
                }
            }
            return getNormalFileToShare(post);
        }


        /**
         * Appends a black strip below an image holding a logo at the left and the attribution
         * string wrapped beside it.
         */
        public static class ImageCaptionTransformation {

            private Context context;

            public ImageCaptionTransformation(Context context) {
                this.context = context;
            }


            /**
             * If the logo cannot be loaded the source is returned as is. For a 1080-pixel-wide
             * source and a 120-pixel logo, textWidth is 1080 - 10 - 130 = 940 and the text size is
             * 1080 × 0.043 ≈ 46.4 px. On success the source is recycled, so callers must not reuse
             * it; on any exception or out-of-memory error the result is null and the source is
             * left untouched.
             */
            public Bitmap transform(Bitmap src) {
                Bitmap result = null;
                try {
                    String shareText = context.getResources().getString(R.string.img_attr);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap logo = GlobalUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_sharechat_logo);

                    if (logo == null) {
                        return src;
                    }

                    int textWidth = src.getWidth() - 10 - (logo.getWidth() + 10);

                    // This TextView is never drawn; it only measures how tall the wrapped caption
                    // will be at textWidth.
                    TextView caption = new TextView(context);
                    caption.setGravity(Gravity.CENTER_HORIZONTAL);

                    // The same language typeface is set on the TextPaint further down so the drawn
                    // text uses the font the height was measured with.
                    if(LanguageUtils.getTypeFace(context)!=null){
                        caption.setTypeface(LanguageUtils.getTypeFace(context));
                    }

                    caption.setLayoutParams(new LinearLayout.LayoutParams(
                            View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT));
                    caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, src.getWidth() * 0.043f);
                    caption.setText(shareText);
                    caption.measure(View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY),
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    int captionHeight = caption.getMeasuredHeight();
                    // The strip is at least as tall as the logo. For example a 100 px caption with
                    // a 120 px logo gives 120, and the output is src height + 125 including the 5
                    // px top margin.
                    if(captionHeight<logo.getHeight()){
                        captionHeight = logo.getHeight();
                    }

                    Bitmap bottomBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight() + captionHeight + 5, Bitmap.Config.ARGB_8888);
                    Canvas canvasTemp = new Canvas(bottomBitmap);

                    canvasTemp.drawBitmap(src, 0, 0, null);

                    // Bottom Area Drawing
                    Paint paintForRect = new Paint();
                    paintForRect.setAntiAlias(true);
                    paintForRect.setColor(Color.BLACK);
                    // The black fill covers everything from the bottom of the source image to the
                    // bottom of the new bitmap.
                    canvasTemp.drawRect(0, src.getHeight(), src.getWidth(), bottomBitmap.getHeight(), paintForRect);

                    paintForRect.setColor(Color.WHITE);
                    paintForRect.setTextAlign(Paint.Align.CENTER);
                    paintForRect.setTextSize(src.getWidth() * 0.043f);
                    paintForRect.setTextAlign(Paint.Align.LEFT);

                    // Logo drawing
                    canvasTemp.drawBitmap(logo, 10, src.getHeight() + 5, paintForRect);

                    // TextPaint copies the white color and text size already set on paintForRect,
                    // so the StaticLayout draws with them.
                    TextPaint textPaint = new TextPaint(paintForRect);

                    StaticLayout staticLayout;

                    if(LanguageUtils.getTypeFace(context)!=null){
                        textPaint.setTypeface(LanguageUtils.getTypeFace(context));
                    }

                    // The layout wraps the text at textWidth, with a spacing multiplier of 1 and
                    // no extra spacing or font padding.
                    staticLayout = new StaticLayout(shareText, textPaint,
                            textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                    // Description drawing
                    canvasTemp.save();
                    // Shifting the canvas places the text block after the 10 px margin, the logo
                    // and another 10 px gap, at the same top offset as the logo; restore undoes
                    // the shift.
                    canvasTemp.translate(10 + logo.getWidth() + 10, src.getHeight() + 5);
                    staticLayout.draw(canvasTemp);
                    canvasTemp.restore();

                    result = bottomBitmap;
                    src.recycle();

                }catch (Exception e){
                    //Do nothing result is default null
                }catch (java.lang.OutOfMemoryError e){
                    com.crashlytics.android.Crashlytics.logException(e);
                    com.crashlytics.android.Crashlytics.log("!!Out of memory error, !!adding caption ");
                }

                return result;
            }

        }



        /**
         * Renders the item_tag_attribution layout offscreen, filled with the bucket thumbnail and
         * name, the tag and a count, into a new bitmap; the source thumbnail is not recycled here.
         */
        public static class TagTransformation {

            private Context mContext;

            public TagTransformation(Context context) {
                this.mContext = context;
            }


            public Bitmap transform(Bitmap src, TagEntity tagEntity, BucketEntity bucketEntity) {
                Bitmap result = null;
                try {

                    View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_attribution, null);
                    ImageView mIvBucketPic = (ImageView)convertView.findViewById(R.id.iv_bucket_pic);
                    TextView mTvBucketName = (TextView)convertView.findViewById(R.id.tv_bucket_name);
                    TextView mTvTagName = (TextView)convertView.findViewById(R.id.tv_tag_name);
                    TextView mTvTotal = (TextView)convertView.findViewById(R.id.tv_total);
                    RelativeLayout rl_bucket_container = (RelativeLayout)convertView.findViewById(R.id.rl_bucket_container);

                    mIvBucketPic.setImageBitmap(src);
                    mTvBucketName.setText(bucketEntity.getBucketName());
                    mTvTagName.setText( "#"+tagEntity.getTagName());
                    // The count is the larger of likes and shares, formatted by
                    // PostUtils.parseCount, so 1200 likes and 300 shares show parseCount(1200)
                    // followed by the tag_discuss string.
                    mTvTotal.setText(new StringBuilder( PostUtils.parseCount(Math.max(tagEntity.getNoOfLikes(),tagEntity.getNoOfShares())))
                            .append(" ")
                            .append(mContext.getString(R.string.tag_discuss)));

                    // The container is fixed to the screen width, which sets the width of the
                    // resulting bitmap.
                    rl_bucket_container.setLayoutParams(new LinearLayout.LayoutParams(GlobalUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT));

                    convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // A view that is not attached has zero size until it is measured and laid out,
                    // and Bitmap.createBitmap rejects a zero width or height, so these two calls
                    // must come first. UNSPECIFIED lets the view take its natural size.
                    convertView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    convertView.layout(0, 0, convertView.getMeasuredWidth(), convertView.getMeasuredHeight());
                    Bitmap bottomBitmap = Bitmap.createBitmap(convertView.getWidth(), convertView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvasTemp = new Canvas(bottomBitmap);
                    convertView.draw(canvasTemp);
                    result = bottomBitmap;

                }catch (Exception e){
                    // Any exception, including one from createBitmap, leaves the result null, and
                    // the caller then gets no file path.
                    e.printStackTrace();
                }catch (java.lang.OutOfMemoryError e){
                    com.crashlytics.android.Crashlytics.logException(e);
                    com.crashlytics.android.Crashlytics.log("!!Out of memory error, !!adding caption in Tag Share ");

                }

                return result;
            }

        }


        /**
         * Renders a card with the author's rounded picture and handle, the post image scaled to a
         * given width, its tags and its caption.
         */
        public static class BorderImageCaptionTransformation {

            private Context context;
            /**
             * Pixel width given to the post image view, also used to scale the image's height.
             */
            private int mScreenWidth;

            public BorderImageCaptionTransformation(Context context, int screenWidth) {
                this.context = context;
                this.mScreenWidth = screenWidth;
            }


            public Bitmap transform(Post post, Bitmap authorBitmap, Bitmap postImage) {


                Bitmap result = null;
                try {
                    String mAuthorHandle = "@"+post.getPostAuthor().getHandleName().replaceAll("\n","").trim();
                    View convertView = LayoutInflater.from(context).inflate(R.layout.item_image_attribution, null);
                    ImageView mIvAuthorPic = (ImageView)convertView.findViewById(R.id.iv_author_pic);
                    TextView mTvAuthorHandle = (TextView)convertView.findViewById(R.id.tv_handle);
                    ImageView mIvImage = (ImageView)convertView.findViewById(R.id.iv_post_image);
                    TextView mTvTag = (TextView)convertView.findViewById(R.id.tv_tag);
                    TextView mTvCaption = (TextView)convertView.findViewById(R.id.tv_caption);

                    mIvAuthorPic.setImageBitmap(ShareBitmapUtil.getRoundedCornerBitmap(authorBitmap,context,32));
                    mTvAuthorHandle.setText(mAuthorHandle);
                    StringBuilder tagString = new StringBuilder();
                    for (PostTag tag :post.getTags()) {
                        tagString.append("#");
                        tagString.append(tag.getTagName());
                        tagString.append(" ");
                    }
                    mTvTag.setText(tagString);
                    if(TextUtils.isEmpty(post.getCaption())){
                        mTvCaption.setVisibility(View.GONE);
                    }else {
                        mTvCaption.setText(post.getCaption());
                    }
                    // The height comes from the post's stored width and height scaled to
                    // mScreenWidth, not from the decoded bitmap, and FIT_XY stretches the bitmap
                    // to exactly that box.
                    float totalScaledPostHeight = GlobalUtils.getScaledPostHeight(context, post.getWidth(), post.getHeight(),mScreenWidth);

                    mIvImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    mIvImage.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth,(int)totalScaledPostHeight));
                    mIvImage.setImageBitmap(postImage);

                    convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    convertView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    convertView.layout(0, 0, convertView.getMeasuredWidth(), convertView.getMeasuredHeight());
                    Bitmap bottomBitmap = Bitmap.createBitmap(convertView.getWidth(), convertView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvasTemp = new Canvas(bottomBitmap);
                    convertView.draw(canvasTemp);
                    result = bottomBitmap;

                }catch (Exception e){
                    e.printStackTrace();
                }catch (java.lang.OutOfMemoryError e){
                    com.crashlytics.android.Crashlytics.logException(e);
                    com.crashlytics.android.Crashlytics.log("!!Out of memory error, !!adding caption in border image transform ");

                }
                return result;
            }

        }
    }
