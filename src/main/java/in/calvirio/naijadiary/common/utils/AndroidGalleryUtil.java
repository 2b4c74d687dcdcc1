/*
 * Maps a post to a folder under external storage's "SampleApp-Media" directory, using a JSON
 * folder config kept in shared preferences. setGalleryMeta stores the JSON and clears the cached
 * fields, and init parses it lazily on the next lookup. getFolderName picks a folder from the post
 * type and, for images, the post's first tag. getAndroidGalleryPath then builds that directory
 * path and creates it if missing. The singleton holds the parsed cache, so every caller shares it.
 */
package in.calvirio.naijadiary.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostTag;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Util class that resolves the Android gallery folder a post is saved to
 */
public class AndroidGalleryUtil {

    /**
     * Built from the first context passed; contexts given on later calls are ignored.
     */
    private static AndroidGalleryUtil instance;
    private SharedPreferences prefs;
    private static String galleryFolderKey = "AndroidGalleryFolderInfo";
    /**
     * A null map means the config has not been parsed yet, and init uses this as its signal to
     * parse.
     */
    private Map<Long, String> imageTagFolders;
    private String videoFolder, otherFolder;

    private AndroidGalleryUtil(Context context) {
        prefs = GlobalUtils.getInstance().getSharedPref(context);
    }

    public static AndroidGalleryUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidGalleryUtil(context);
        }
        return instance;
    }

    /**
     * A null argument keeps the stored config but still clears the cache, so the next lookup
     * parses it again.
     */
    public void setGalleryMeta(String folderInfo) {
        if (folderInfo != null) {
            prefs.edit().putString(galleryFolderKey, folderInfo).apply();
        }
        reset();
    }

    private void reset() {
        imageTagFolders = null;
        videoFolder = null;
        otherFolder = null;
    }

    /**
     * Expected JSON: "video" and "other" strings, which default to "video" and "other", plus an
     * "image" array of [tagId, folderName] pairs. For example, {"image":[[7," Food "]]} maps tag 7
     * to "Food" after trimming.
     */
    private void init() {
        if (imageTagFolders == null) {
            try {
                String folderInfo = prefs.getString(galleryFolderKey, null);
                JSONObject jsonObject;
                if (TextUtils.isEmpty(folderInfo)) {
                    jsonObject = new JSONObject();
                } else {
                    jsonObject = new JSONObject(folderInfo);
                }
                videoFolder = jsonObject.optString("video", "video");
                otherFolder = jsonObject.optString("other", "other");
                imageTagFolders = new HashMap<>();
                JSONArray array = jsonObject.optJSONArray("image");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray tagFolder = array.getJSONArray(i);
                        long tagId = tagFolder.getLong(0);
                        String folderName = tagFolder.getString(1).trim();
                        imageTagFolders.put(tagId, folderName);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // After a parse error all fields stay null, so the next call retries the parse,
                // and lookups meanwhile yield null.
                reset();
            }
        }
    }

    public boolean canSaveToAndroidGallery() {
        // Returns true as soon as any non-null string has been stored, even an empty one.
        return prefs.contains(galleryFolderKey);
    }

    @Nullable
    private String getFolderName(Post post) {
        init();
        List<PostTag> tags = post.getTags();
        // Posts with no tags get no folder, including videos.
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        // Only the first tag counts. An image whose tag has no mapping, or maps to an empty name,
        // falls back to the other folder.
        PostTag tag = tags.get(0);
        switch (post.getType()) {
            case IMAGE:
                String tagFolderName = imageTagFolders == null ? null : imageTagFolders.get(tag.getTagId());
                return TextUtils.isEmpty(tagFolderName) ? otherFolder : tagFolderName;
            case VIDEO:
                return videoFolder;
            case AUDIO:
            case GIF:
                return otherFolder;
            default:
                return null;
        }
    }

    @Nullable
    String getAndroidGalleryPath(Post post) {
        String folderName = getFolderName(post);
        // A null or empty folder name, or no stored config, means the post is not saved to the
        // gallery.
        if (!canSaveToAndroidGallery() || folderName == null || TextUtils.isEmpty(folderName)) {
            return null;
        }
        // For example, folder "Food" resolves to <external storage>/SampleApp-Media/Food.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleApp-Media/" + folderName;
        File directory = new File(path);
        boolean exists = directory.exists();
        if (!exists) {
            // mkdirs also creates missing parent directories; if it fails, the method returns
            // null.
            exists = directory.mkdirs();
        }
        if (exists) {
            return directory.getAbsolutePath();
        } else {
            return null;
        }
    }
}
