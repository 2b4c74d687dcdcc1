/*
 * Static helpers for the post-compose flow with no mutable state of their own. They inspect picked
 * media by size, mime type, preview frame, GIF bytes and audio duration, and copy media into app
 * storage on a background task. They also send ban-status requests, turn milliseconds into
 * readable text, and convert or filter tags. Request codes, state codes, colours and textures
 * shared by compose screens live here too. Size helpers use -1 as "unknown or empty", and media
 * helpers return null or 0 instead of throwing when a source can't be read.
 */
package in.calvirio.naijadiary.compose;

import bolts.Continuation;
import bolts.Task;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.tag.TagCompose;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.DiskUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.droidsonroids.gif.GifDrawable;

public class ComposeUtils {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static final long mMaxFileSize = 50 * 1024 * 1024;//50 Mb

    public static final int COMPOSE_MIN_CHAR = 50;

    public static final String TAG_NAME = "TAG_NAME";

    public static final String TAG_ID = "TAG_ID";

    public static final String TYPE = "TYPE";

    public static final String TYPE_LINK = "link";

    public static final String TYPE_TEXT = "text";

    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_AUDIO = "audio";

    public static final String TYPE_GIF = "gif";

    public static final String TYPE_IMAGE = "image";


    public static final int STATE_COMPOSE_START = 9991;

    public static final int STATE_COMPOSE_POST_DECOR = 9992;

    public static final int STATE_COMPOSE_TAG_SELECT = 9993;

    public static final int STATE_COMPOSE_UPLOAD = 9994;

    public static final int STATE_COMPOSE_BANNED = 9995;

    public static final int SELECT_IMAGE = 7723;

    public static final int SELECT_GIF = 7724;

    public static final int SELECT_VIDEO = 7725;

    public static final int SELECT_AUDIO = 7726;

    public static final int SELECT_CAMERA = 7727;

    public static final int SELECT_TAG = 7728;

    /**
     * Order matters: getColorIndex returns positions in this array, so reordering changes the
     * colour stored indexes map to.
     */
    public static final String[] mColorsRepeat = {"#d24646", "#2e7d32", "#1565c0", "#6a1b9a", "#ef6c00", "#00838f", "#37474f"};

    public static final int[] mTextureRepeat =
            {R.drawable.bg_box, R.drawable.bg_dust, R.drawable.bg_brush2,
                    R.drawable.bg_cross, R.drawable.bg_brush, R.drawable.bg_balloons,
                    R.drawable.bg_hearts, R.drawable.bg_jokes, R.drawable.bg_masti,
                    R.drawable.bg_phool,
                    R.drawable.bg_pyaar};

    public static final String BUCKET_ID = "BUCKET_ID";

    public static final String BUCKET_NAME = "BUCKET_NAME";

    public static final String SEARCH_STRING = "BUCKET_NAME";

    public static final String[] mBucketColorsDark = {"", "", "", "", "", "", ""};

    public static final String[] mBucketColors = {"", "", "", "", "", "", ""};

    /**
     * reqGlEsVersion holds the major version in its upper 16 bits, so values of 0x20000 or more
     * mean ES 2.0 or later.
     */
    private static boolean isOpenGL2supported(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(
                Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        return configurationInfo.reqGlEsVersion >= 0x20000;
    }

    /**
     * Camera availability rests only on OpenGL ES 2 support; no camera hardware check is made
     * here.
     */
    public static boolean canShowCamera(Activity activity) {

        return isOpenGL2supported(activity);
    }

    /**
     * Returns whether a connection was seen, not the ban status. The request is sent only when
     * connected, and its outcome arrives elsewhere.
     */
    public static boolean checkForUnBanning(Context context) {
        boolean networkAvailable = false;
        NetworkManager networkManager = NetworkManager.getInstance(context);
        if (networkManager != null && networkManager.isConnected()) {
            networkAvailable = true;
            RequestCreator requestCreator = RequestCreator.getInstance();
            RequestMessage message = requestCreator.checkUgcBanStatus();
            message.send(context);
        }
        return networkAvailable;
    }

    private static String[] getTimeStringsArray(Context context) {
        String[] times = context.getResources().getStringArray(R.array.time_strings);
        // Needs exactly six entries, ordered years, months, days, hours, minutes and seconds,
        // because parseMillisecondToReadable indexes them 0 to 5.
        if (times.length != 6) {
            throw new ArrayStoreException("time strings not complete");
        }
        return times;
    }

    /**
     * Steps up one unit at a time until a value fits below the next unit's limit. Months count as
     * 30 days and years as 12 such months. Example: 90,000 ms gives 90 seconds, which is not below
     * 60, so 1 minute, shown as "1 " + times[4].
     */
    public static String parseMillisecondToReadable(Context context, long milliSeconds) {

        if (milliSeconds < 0) {
            return "indefinite time";
        }

        String[] times = getTimeStringsArray(context);

        int seconds = (int) (milliSeconds / 1000);

        if (seconds < 60) {
            return seconds + " " + times[5];
        }

        int minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + " " + times[4];
        }

        int hours = minutes / 60;
        if (hours < 24) {
            return hours + " " + times[3];
        }

        int days = hours / 24;
        if (days < 30) {
            return days + " " + times[2];
        }

        int months = days / 30;
        if (months < 12) {
            return months + " " + times[1];
        }
        int years = months / 12;
        return years + " " + times[0];
    }

    /**
     * Unlike checkForUnBanning there is no connectivity check here; the message is marked
     * persistent before it is sent.
     */
    public static void checkForUnBanOnAppUpdate(Context context) {
        RequestCreator requestCreator = RequestCreator.getInstance();
        RequestMessage message = requestCreator.checkBanStatusOnUpdate();
        message.setPersist(true);
        message.send(context);
    }

    /**
     * Content URIs are sized through the content resolver and other schemes through the file path.
     * Either way -1 means unknown or zero bytes.
     */
    public static long getSize(Context context, Uri uri) {
        long size;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            size = getSizeFromUri(context, uri);
        } else {
            size = getSizeFromPath(uri.getPath());
        }
        return size;
    }

    private static long getSizeFromUri(Context context, Uri uri) {
        long size = -1;

        if (uri == null)
            return size;

        Cursor cursor =
                context.getContentResolver().query(uri, null, null, null, null);

        // A null or empty cursor falls back to treating the URI path as a file path.
        if (cursor != null && cursor.moveToFirst()) {
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            if (cursor.isNull(sizeIndex)) {
                size = -1;
            } else {
                size = cursor.getLong(sizeIndex);
                cursor.close();
                // A reported size of 0 becomes -1, so callers treat empty and unknown alike.
                if (size == 0) {
                    size = -1;
                }
            }
        } else {
            size = getSizeFromPath(uri.getPath());
        }
        return size;
    }

    private static long getSizeFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        long size = new File(path).length();
        if (size == 0) {
            size = -1;
        }
        return size;
    }

    /**
     * Tries the media retriever first and falls back to the resolver or extension lookup when that
     * yields nothing. The result can still be null, for example for a URI that is neither content
     * nor file.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType = "";

        try {
            mimeType = getMimeTypeFromMMR(context, uri);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(mimeType)) {
            mimeType = getMimeFromFile(context, uri);
        }

        return mimeType;
    }

    private static String getMimeTypeFromMMR(Context context, Uri uri) {
        String mineType = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        try {
            // Any failure to open or read the source is swallowed and yields null, so getMimeType
            // moves on to its fallback.
            mmr.setDataSource(context, uri);
            mineType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception ex) {
            // unreadable source: no mime type
        } finally {
            try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return mineType;
    }

    private static String getMimeFromFile(Context context, Uri uri) {
        String type = null;
        ContentResolver contentResolver;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            contentResolver = context.getContentResolver();
            type = contentResolver.getType(uri);
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // The extension is taken from the last path segment only, so a file URI with no
            // extension gives no type.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment());
            if (fileExtension != null) {
                type = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(fileExtension);
            }
        }

        return type;
    }

    /**
     * Returns null when the source can't be opened. getFrameAtTime with no time picks a
     * representative frame, which may also be null.
     */
    public static Bitmap getPreviewBitmap(Context context, Uri uri) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
        } catch (Exception e) {
            return null;
        }
        return retriever.getFrameAtTime();
    }

    @Nullable
    public static GifDrawable getGifDrawable(Context context, Uri uri) {
        GifDrawable gifDrawable = null;
        try {
            // The whole stream is read into memory before decoding; 5 MB is only the initial
            // buffer size, and it grows for larger files.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(5 * 1024 * 1024);

                int nRead;
                byte[] data = new byte[1024];
                try {
                    while ((nRead = inputStream.read(data)) != -1) {
                        buffer.write(data, 0, nRead);
                    }
                } finally {
                    inputStream.close();
                }

                // Built from the byte array, so the GIF needs no open stream afterwards. Decode
                // errors surface as IOException and leave the result null.
                gifDrawable = new GifDrawable(buffer.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return gifDrawable;
    }

    public static int getAudioDuration(Context context, Uri uri) {
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);

            // METADATA_KEY_DURATION is in milliseconds. A missing value makes valueOf throw, which
            // the catch turns into 0.
            duration = Integer
                    .valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return duration;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Audio.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            // Throws IllegalArgumentException if the provider has no DATA column; the finally
            // block still closes the cursor.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns 0 both for the first colour and for no match, including a null argument, since
     * equals(null) is false.
     */
    public static int getColorIndex(@Nullable String bgColor) {
        int index = 0;
        for (int i = 0; i < mColorsRepeat.length; i++) {
            if (mColorsRepeat[i].equals(bgColor)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static int getUploadNotificationTitleString(POST_TYPE type) {
        // A null type throws NullPointerException in this switch; TEXT, LINK and any other type
        // use the generic title.
        switch (type) {
            case VIDEO:
                return R.string.videoUpload;
            case AUDIO:
                return R.string.audioUpload;
            case GIF:
                return R.string.gifUpload;
            case IMAGE:
                return R.string.imageUpload;
            default:
                return R.string.post_upload_notification_title;
        }
    }


    /**
     * Returns at once. The copy runs on a background thread and the post's path is set later by
     * the continuation, so callers must not read it right after this call.
     */
    public static void copyToInternal(final Context context, final Uri uri,
            final FreshPost post) {
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String fileName = DiskUtils.getFileNameWithExtension(uri.toString());

                // file name without extension: replaced according to the media type
                if (!fileName.contains(".") && !TextUtils.isEmpty(post.getMediaType())) {
                    String extension;
                    switch (post.getMediaType()) {
                        case TYPE_GIF:
                            extension = "";
                            break;
                        case TYPE_VIDEO:
                            extension = "";
                            break;
                        case TYPE_IMAGE:
                            extension = "";
                            break;
                        case TYPE_AUDIO:
                            extension = "";
                            break;
                        default:
                            extension = fileName;
                    }
                    fileName = extension;
                }
                // The millisecond prefix keeps copies of the same source name apart when made at
                // different times.
                fileName = System.currentTimeMillis() + "_" + fileName;
                String outputFile = DiskUtils.getAppRootDirectory() + File.separator + fileName;
                return DiskUtils
                        .copyStreamInApp(context, uri, outputFile);
            }
        }).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                String path = task.getResult();
                // A null result, which includes a failed copy task, leaves the post's earlier path
                // untouched.
                if (path != null) {
                    post.setInAppFilePath(path);
                }
                return null;
            }
        });
    }

    public static TagEntity convertToTagEntity(TagCompose tagCompose) {
        TagEntity tagEntity = new TagEntity();
        tagEntity.setId(tagCompose.getTagId());
        tagEntity.setTagName(tagCompose.getTagName());
        return tagEntity;
    }

    /**
     * Keeps the input order. Every entity needs a non-null language or this throws
     * NullPointerException; a null argument language simply matches nothing.
     */
    public static List<TagEntity> filterTagEntities(List<TagEntity> entities, String language) {
        List<TagEntity> filtered = new ArrayList<>();
        for (TagEntity entity : entities) {
            if (entity.getLanguage().equals(language)) {
                filtered.add(entity);
            }
        }
        return filtered;
    }

    /**
     * Only gallery images and camera shots go through cropping; GIF, video and audio picks never
     * do.
     */
    public static boolean isCropNeeded(int requestCode) {
        return requestCode == SELECT_IMAGE || requestCode == SELECT_CAMERA;
    }

}
