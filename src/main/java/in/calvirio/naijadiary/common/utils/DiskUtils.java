package in.calvirio.naijadiary.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;

import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.user.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the app keeps its files on disk, and the small file operations on them.
 * Downloads, camera output and chat recordings live under one folder on external storage;
 * share images, thumbnails, stickers and compressed uploads live in the app's private storage.
 */
public class DiskUtils {

    private static final String ROOT_FOLDER = "SampleApp";
    private static final String MEDIA_FOLDER = "media";
    private static final String CAMERA_FOLDER = "camera";
    private static final String CHAT_AUDIO_FOLDER = "chat_audio";
    private static final String SHARE_FOLDER = "share";
    private static final String THUMB_FOLDER = "thumbs";
    private static final String STICKER_FOLDER = "stickers";
    private static final String COMPRESSED_FOLDER = "compressed";

    private DiskUtils() {
    }

    /**
     * The app's folder on external storage, created when missing. It holds a .nomedia file, so
     * downloaded posts do not show up in the phone's gallery until they are saved there.
     */
    public static String getAppRootDirectory() {
        File root = new File(Environment.getExternalStorageDirectory(), ROOT_FOLDER);
        ensureDirectory(root);
        File noMedia = new File(root, ".nomedia");
        if (root.isDirectory() && !noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException ignored) {
            }
        }
        return root.getAbsolutePath();
    }

    /**
     * Path a post's media is downloaded to: one folder per post type, the file named after the
     * post id with the URL's extension, so a second download of the same post overwrites the first.
     */
    public static String getPostDownloadFilePath(Post post, String url) {
        File directory = new File(new File(getAppRootDirectory(), MEDIA_FOLDER), getTypeFolder(post.getType()));
        ensureDirectory(directory);
        String fileName = getFileNameWithExtension(url);
        String extension = "";
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            extension = fileName.substring(dot);
        }
        return new File(directory, post.getPostId() + extension).getAbsolutePath();
    }

    private static String getTypeFolder(POST_TYPE type) {
        return type == null ? "other" : type.value;
    }

    /**
     * The last path segment of a URL or URI string, without query or fragment. Gives "" when
     * there is none.
     */
    public static String getFileNameWithExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * Copies what the URI points to into outputFile. Returns the written path, or null when the
     * source cannot be read or the file cannot be written.
     */
    @Nullable
    public static String copyStreamInApp(Context context, Uri uri, String outputFile) {
        File output = new File(outputFile);
        ensureDirectory(output.getParentFile());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(output);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return output.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            output.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing file is left alone.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    public static String getExternalShareDirectory() {
        File directory = new File(getAppRootDirectory(), SHARE_FOLDER);
        ensureDirectory(directory);
        return directory.getAbsolutePath();
    }

    public static String getInternalShareDirectory(Context context) {
        File directory = new File(context.getFilesDir(), SHARE_FOLDER);
        ensureDirectory(directory);
        return directory.getAbsolutePath();
    }

    /**
     * The external share folder while storage can be written, else the private one. Either way
     * the files are handed out through the app's FileProvider.
     */
    public static String getShareDirectory(Context context) {
        if (canWriteExternalStorage(context)) {
            return getExternalShareDirectory();
        }
        return getInternalShareDirectory(context);
    }

    public static String getStickersDirectory(Context context) {
        File directory = new File(context.getFilesDir(), STICKER_FOLDER);
        ensureDirectory(directory);
        return directory.getAbsolutePath();
    }

    public static String getCameraCaptureDirectory() {
        File directory = new File(getAppRootDirectory(), CAMERA_FOLDER);
        ensureDirectory(directory);
        return directory.getAbsolutePath();
    }

    /**
     * A new, not yet existing file for a chat voice message, with the given extension.
     */
    public static String getFileToRecordChatAudio(String extension) {
        File directory = new File(getAppRootDirectory(), CHAT_AUDIO_FOLDER);
        ensureDirectory(directory);
        return new File(directory, "chat_audio_" + System.currentTimeMillis() + "." + extension)
                .getAbsolutePath();
    }

    /**
     * Writes the post's inline thumbnail (base64 in thumbByte) to a file and returns its path, or
     * null when the post carries no thumbnail or it cannot be written.
     */
    @Nullable
    public static String savePostThumbToDisk(Context context, Post post) {
        String thumbByte = post.getThumbByte();
        if (TextUtils.isEmpty(thumbByte)) {
            return null;
        }
        File thumbFile = new File(getThumbsDirectory(context), post.getPostId() + ".jpg");
        FileOutputStream out = null;
        try {
            byte[] bytes = Base64.decode(thumbByte, Base64.DEFAULT);
            out = new FileOutputStream(thumbFile);
            out.write(bytes);
            out.flush();
            return thumbFile.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            thumbFile.delete();
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Private folder of the posts' thumbnails saved by savePostThumbToDisk.
     */
    public static String getThumbsDirectory(Context context) {
        File directory = new File(context.getFilesDir(), THUMB_FOLDER);
        ensureDirectory(directory);
        return directory.getAbsolutePath();
    }

    /**
     * Stores a profile card image in the share folder, one file per user, and returns its path;
     * null when there is no bitmap or it cannot be written.
     */
    @Nullable
    public static String getPathForProfileCard(Context context, User user, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File cardFile = new File(getShareDirectory(context), "profile_card_" + user.getUserId() + ".jpg");
        try {
            saveBitmapToFile(cardFile, bitmap);
            return cardFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new path in the app's cache for a compressed copy of the bitmap.
     */
    public static String getCompressedImagePath(Context context, Bitmap bitmap) {
        File directory = new File(context.getCacheDir(), COMPRESSED_FOLDER);
        ensureDirectory(directory);
        String name = "compressed_" + System.currentTimeMillis() + "_" + bitmap.getWidth() + "x"
                + bitmap.getHeight() + ".jpg";
        return new File(directory, name).getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG, replacing the file.
     */
    public static void saveBitmapToFile(File file, Bitmap bitmap) throws IOException {
        ensureDirectory(file.getParentFile());
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("Bitmap could not be written to " + file.getAbsolutePath());
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    private static boolean canWriteExternalStorage(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static void ensureDirectory(@Nullable File directory) {
        if (directory != null && !directory.exists()) {
            directory.mkdirs();
        }
    }

    private static void closeQuietly(@Nullable java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
