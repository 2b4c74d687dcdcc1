package in.calvirio.naijadiary.common.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import bolts.Continuation;
import bolts.Task;

import org.greenrobot.greendao.DaoException;

/**
 * Helpers around a post: its local media file, counts and sizes as shown on screen, its share
 * link and share text, links to posts inside messages, and which post is on screen.
 */
public class PostUtils {

    /**
     * Post links are https://postshare.example/post/<hashed post id>; PostActivity opens any link
     * whose host contains one of these.
     */
    private static final String POST_SHARE_HOST = "postshare.example";
    private static final String POST_SHARE_APP_HOST = "postshare-app.example";
    private static final String POST_SHARE_URL = "https://" + POST_SHARE_HOST + "/post/";

    /**
     * The post open in PostActivity, -1 when none, and whether its comments are shown.
     */
    private static volatile long sActivePostId = -1L;
    private static volatile boolean sCommentVisible = false;

    private PostUtils() {
    }

    // ---------------------------------------------------------------------------------------
    // Local media file

    /**
     * True when the post's media was downloaded completely and the file is still on disk. A null
     * post, a post with no download row, or a post detached from the database gives false.
     */
    public static boolean postMediaFileExists(@Nullable Post post) {
        if (post == null) {
            return false;
        }
        PostLocalFile localFile;
        try {
            localFile = post.getLocalFilePath();
        } catch (DaoException e) {
            return false;
        }
        if (localFile == null || !localFile.getDownloadCompleted()
                || TextUtils.isEmpty(localFile.getFileLocalPath())) {
            return false;
        }
        return new File(localFile.getFileLocalPath()).exists();
    }

    /**
     * Posts whose content is a media file that must be on the device before it can be shared or
     * saved: image, video, audio and gif.
     */
    public static boolean isMediaPost(Post post) {
        POST_TYPE type = post.getType();
        return type == POST_TYPE.IMAGE || type == POST_TYPE.VIDEO || type == POST_TYPE.AUDIO
                || type == POST_TYPE.GIF;
    }

    /**
     * A download may start by itself only when the logged-in user turned auto-download on, storage
     * can be written, the file is not there yet and no download of this post is running.
     */
    public static boolean canTriggerAutoDownload(Context context, Post post) {
        POST_TYPE type = post.getType();
        if (!(isMediaPost(post) || type == POST_TYPE.HYPERLINK)) {
            return false;
        }
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        if (loggedInUser == null || !loggedInUser.getAutoDownloadImages()) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return !postMediaFileExists(post)
                && !MyDownloadManager.getInstance(context).isDownloading(post.getPostId());
    }

    /**
     * The file a post is saved to in the phone's gallery, in the folder AndroidGalleryUtil picks
     * for it; null when the post has no gallery folder or saving there is off.
     */
    @Nullable
    public static File getAndroidGalleryFile(Context context, Post post) {
        String directory = AndroidGalleryUtil.getInstance(context).getAndroidGalleryPath(post);
        if (directory == null) {
            return null;
        }
        String extension = ".jpg";
        if (post.getType() != POST_TYPE.IMAGE && postMediaFileExists(post)) {
            String localName = new File(post.getLocalFilePath().getFileLocalPath()).getName();
            int dot = localName.lastIndexOf('.');
            extension = dot >= 0 ? localName.substring(dot) : "";
        }
        return new File(directory, "SampleApp_" + GlobalUtils.getPostIdToHash(post.getPostId()) + extension);
    }

    /**
     * Request for the downloaded image file, decoded at most at screen width.
     */
    public static ImageRequest getImageRequestFromFile(Context context, Post post) {
        Uri uri = Uri.fromFile(new File(post.getLocalFilePath().getFileLocalPath()));
        int width = GlobalUtils.getScreenWidth(context);
        int height = post.getWidth() > 0 && post.getHeight() > 0
                ? (int) ((long) width * post.getHeight() / post.getWidth()) : width;
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, Math.max(1, height)))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
    }

    /**
     * Request for the post's full image on the server, the one that is stored on download. The
     * compressed copy is used only when the post has no original URL.
     */
    public static ImageRequest getImageRequestFromUrl(Context context, Post post) {
        String url = !TextUtils.isEmpty(post.getImagePostUrl()) ? post.getImagePostUrl()
                : post.getImageCompressedPostUrl();
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
    }

    /**
     * Shows the cover art embedded in the downloaded audio file; without one, the plain mic icon.
     * The file is read off the main thread.
     */
    public static void setAudioClip(final ImageView imageView, final Post post) {
        final Context context = imageView.getContext();
        Task.callInBackground(() -> {
            if (!postMediaFileExists(post)) {
                return null;
            }
            try {
                return GlobalUtils.getAudioThumb(context, post.getLocalFilePath());
            } catch (RuntimeException e) {
                return null;
            }
        }).continueWith((Continuation<Bitmap, Void>) task -> {
            Bitmap art = task.getResult();
            if (art != null) {
                imageView.setImageBitmap(art);
            } else {
                imageView.setBackgroundColor(context.getResources().getColor(R.color.audio_background));
                imageView.setImageResource(R.drawable.ic_mic_white_64dp);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Tall images are cut when their laid-out height is over 80% of the screen height.
     */
    public static boolean isBitmapTrimNeeded(int screenHeight, int layoutHeight) {
        return layoutHeight > screenHeight * 0.8f;
    }

    // ---------------------------------------------------------------------------------------
    // Numbers as shown

    /**
     * 999 -> "999", 1000 -> "1K", 1250 -> "1.2K", 3400000 -> "3.4M", 2000000000 -> "2B".
     */
    public static String parseCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000L) {
            return shortNumber(count, 1000L) + "K";
        }
        if (count < 1000000000L) {
            return shortNumber(count, 1000000L) + "M";
        }
        return shortNumber(count, 1000000000L) + "B";
    }

    private static String shortNumber(long count, long unit) {
        // One decimal, cut rather than rounded, so 999999 reads 999.9K and never 1000.0K.
        long tenths = count / (unit / 10);
        long whole = tenths / 10;
        long decimal = tenths % 10;
        return decimal == 0 ? String.valueOf(whole) : whole + "." + decimal;
    }

    /**
     * 500 -> "500 B", 1536 -> "1.5 KB", 3145728 -> "3.0 MB".
     */
    public static String parseFileSize(long sizeInBytes) {
        if (sizeInBytes < 1024) {
            return sizeInBytes + " B";
        }
        double kb = sizeInBytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1f KB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1f MB", mb);
        }
        return String.format(Locale.US, "%.1f GB", mb / 1024d);
    }

    /**
     * Seconds as a clock: 65 -> "01:05", 3725 -> "1:02:05".
     */
    public static String parseTimeDuration(long durationInSec) {
        long seconds = Math.max(0, durationInSec);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * The server's "liked by" text is HTML; its links open inside the app where it can handle
     * them, and they are drawn without underline so they read like the rest of the line.
     */
    public static CharSequence getLikedByText(final Context context, String likedByString) {
        Spanned html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(likedByString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            html = Html.fromHtml(likedByString);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(html);
        for (final URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openLink(context, urlSpan.getURL());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, flags);
        }
        return builder;
    }

    private static void openLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent inApp = new Intent(intent).setPackage(context.getPackageName());
        try {
            if (inApp.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(inApp);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Share links and text

    public static String getPostShareUrl(Post post) {
        return POST_SHARE_URL + GlobalUtils.getPostIdToHash(post.getPostId());
    }

    /**
     * The post's stored branch link when it has one, else its plain share link.
     */
    public static String getPostShareUrlBranch(Post post) {
        return TextUtils.isEmpty(post.getBranchIOLink()) ? getPostShareUrl(post) : post.getBranchIOLink();
    }

    /**
     * Facebook takes no text with a share, so it gets the link alone. Other apps get the post's
     * text (or caption) followed by its link; on WhatsApp the link goes on its own line so the
     * preview shows under the text.
     */
    public static String getSharePostText(Post post, boolean whatsappShare, boolean fbShare) {
        String link = getPostShareUrlBranch(post);
        if (fbShare) {
            return link;
        }
        String text = post.getType() == POST_TYPE.TEXT ? post.getTextPostBody() : post.getCaption();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return link;
        }
        return text.trim() + (whatsappShare ? "\n\n" : " ") + link;
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Post links inside messages

    /**
     * Every web URL in the text, in order.
     */
    @NonNull
    public static List<String> getAllUrlFromString(String text) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /**
     * The URLs among the given ones that link to a post of this app.
     */
    @NonNull
    public static List<String> getAllShareChatUrlList(List<String> urls) {
        List<String> postUrls = new ArrayList<>();
        for (String url : urls) {
            if (isPostShareUrl(url)) {
                postUrls.add(url);
            }
        }
        return postUrls;
    }

    /**
     * The first link to a post of this app in the text, or null.
     */
    @Nullable
    public static String findFirstShareChatURL(String text) {
        List<String> postUrls = getAllShareChatUrlList(getAllUrlFromString(text));
        return postUrls.isEmpty() ? null : postUrls.get(0);
    }

    private static boolean isPostShareUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String withScheme = url.contains("://") ? url : "https://" + url;
        String host = Uri.parse(withScheme).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.contains(POST_SHARE_HOST) || host.contains(POST_SHARE_APP_HOST);
    }

    // ---------------------------------------------------------------------------------------
    // The post on screen

    public static void setActivePostId(Context context, long postId) {
        sActivePostId = postId;
    }

    public static void unSetActivePost(Context context) {
        sActivePostId = -1L;
        sCommentVisible = false;
    }

    public static void setCommentVisibility(boolean visible) {
        sCommentVisible = visible;
    }

    /**
     * True while this post is open in PostActivity with its comments shown, so a new comment can
     * go straight into the list instead of into a notification.
     */
    public static boolean isPostVisibleToUser(long postId) {
        return sActivePostId != -1L && sActivePostId == postId && sCommentVisible;
    }
}
