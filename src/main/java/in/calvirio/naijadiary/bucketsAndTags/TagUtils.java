package in.calvirio.naijadiary.bucketsAndTags;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostTag;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dao.TagEntityDao;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Tag settings the server sends with the buckets (the camera tag, the selfie tags), the local
 * favourite bucket, and the page a tag screen opens on.
 */
public class TagUtils {

    /**
     * Id of the local favourite bucket, which BucketTagLoader puts first in the list.
     */
    public static final long FAVOURITE_BUCKET_ID = -198761786L;

    /**
     * Id of the "add favourite" placeholder tag shown in an empty favourite bucket.
     */
    public static final long ADD_FAVOURITE_TAG_ID = -8177326L;

    /**
     * Pages of a tag screen in order: trending, latest, and top profiles for tags that show them.
     * A web card names a page by these sub types.
     */
    public static final int PAGE_TRENDING = 0;
    public static final int PAGE_LATEST = 1;
    public static final int PAGE_TOP_PROFILES = 2;
    public static final List<String> SUBTYPES_WEB_ACTION =
            Collections.unmodifiableList(Arrays.asList("trending", "latest", "top_profiles"));

    private static final String KEY_CAMERA_TAG_ID = "camera_tag_id";
    private static final String KEY_SELFIE_TAG_IDS = "selfie_tag_id_array";
    private static final String KEY_LATEST_CREATE_TIME = "tag_latest_create_time_";
    private static final String KEY_TRENDING_CREATE_TIME = "tag_trending_create_time_";

    private static TagUtils instance;

    private final SharedPreferences prefs;

    private TagUtils(Context context) {
        prefs = GlobalUtils.getInstance().getSharedPref(context);
    }

    public static TagUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TagUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * -1 when the server named no camera tag.
     */
    public long getCameraTagId() {
        return prefs.getLong(KEY_CAMERA_TAG_ID, -1L);
    }

    public void setCameraTagId(long cameraTagId) {
        prefs.edit().putLong(KEY_CAMERA_TAG_ID, cameraTagId).apply();
    }

    /**
     * The selfie tag ids as a JSON array text, for example "[12,40]".
     */
    public void setSelfieTagIdArray(String selfieTagIdArray) {
        prefs.edit().putString(KEY_SELFIE_TAG_IDS, selfieTagIdArray).apply();
    }

    /**
     * Remembers when the latest posts of a tag were last loaded from the first page.
     */
    public void setLatestTagCreateTime(long tagId) {
        prefs.edit().putLong(KEY_LATEST_CREATE_TIME + tagId, System.currentTimeMillis()).apply();
    }

    /**
     * Remembers when the trending posts of a tag were last loaded from the first page.
     */
    public void setTrendingTagCreateTime(long tagId) {
        prefs.edit().putLong(KEY_TRENDING_CREATE_TIME + tagId, System.currentTimeMillis()).apply();
    }

    private static List<Long> getSelfieTagIds(@Nullable SharedPreferences prefs) {
        List<Long> ids = new ArrayList<>();
        if (prefs == null) {
            return ids;
        }
        String stored = prefs.getString(KEY_SELFIE_TAG_IDS, null);
        if (TextUtils.isEmpty(stored) || "null".equals(stored)) {
            return ids;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getLong(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    public static boolean isSelfieTagId(@Nullable SharedPreferences prefs, long tagId) {
        return getSelfieTagIds(prefs).contains(tagId);
    }

    /**
     * True when any of the post's tags is a selfie tag. Read from the app's preferences, so it is
     * false before the application has started them.
     */
    public static boolean containsSelfieTag(Post post) {
        List<PostTag> tags = post.getTags();
        if (tags == null || tags.isEmpty()) {
            return false;
        }
        List<Long> selfieTagIds = getSelfieTagIds(MyApplication.commonPref);
        if (selfieTagIds.isEmpty()) {
            return false;
        }
        for (PostTag tag : tags) {
            if (selfieTagIds.contains(tag.getTagId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stored selfie tag in the logged-in user's language, else the first stored one. Fails
     * with NoSuchElementException when no selfie tag is known on this device.
     */
    public static Single<TagEntity> getSelfieTagEntity(Context context) {
        final Context appContext = context.getApplicationContext();
        return Single.fromCallable(() -> {
            List<Long> ids = getSelfieTagIds(GlobalUtils.getInstance().getSharedPref(appContext));
            if (ids.isEmpty()) {
                throw new NoSuchElementException("No selfie tag is known");
            }
            List<TagEntity> tags = DaoHelper.getInstance().getSession(appContext).getTagEntityDao()
                    .queryBuilder()
                    .where(TagEntityDao.Properties.Id.in(ids))
                    .list();
            if (tags.isEmpty()) {
                throw new NoSuchElementException("No selfie tag is stored");
            }
            LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(appContext);
            if (loggedInUser != null) {
                String language = loggedInUser.getUserLanguage();
                for (TagEntity tag : tags) {
                    if (language.equals(tag.getLanguage())) {
                        return tag;
                    }
                }
            }
            return tags.get(0);
        });
    }

    /**
     * The tags a user may post to: active ones not blocked for user posts.
     */
    public static List<TagEntity> filterUgcComposeTags(@Nullable List<TagEntity> tags) {
        List<TagEntity> filtered = new ArrayList<>();
        if (tags == null) {
            return filtered;
        }
        for (TagEntity tag : tags) {
            if (tag.getIsActive() && !tag.getUgcBlock()) {
                filtered.add(tag);
            }
        }
        return filtered;
    }

    /**
     * The placeholder tag of an empty favourite bucket; the bucket list draws it as an "add
     * favourite" button.
     */
    public static TagEntity getAddFavouriteTag() {
        TagEntity tagEntity = new TagEntity();
        tagEntity.setId(ADD_FAVOURITE_TAG_ID);
        tagEntity.setTagName("+");
        tagEntity.setIsActive(true);
        tagEntity.setLanguage("all");
        return tagEntity;
    }

    /**
     * The local favourite bucket holding the given tags. It is never stored, so its tags are set
     * on it directly.
     */
    public static BucketEntity getFavouriteBucket(Context context, List<TagEntity> tags) {
        BucketEntity bucketEntity = new BucketEntity();
        bucketEntity.setId(FAVOURITE_BUCKET_ID);
        bucketEntity.setBucketName(context.getString(R.string.favourite_bucket));
        bucketEntity.setIsActive(true);
        bucketEntity.setLanguage("all");
        bucketEntity.setTagsInBuckets(tags);
        return bucketEntity;
    }

    /**
     * The page a tag screen opens on for the requested one. Out-of-range requests, and the top
     * profiles page of a tag that has none, open the first page.
     */
    public static int getSelectedPage(int startFragment, @Nullable TagEntity tag) {
        if (startFragment == PAGE_LATEST) {
            return PAGE_LATEST;
        }
        if (startFragment == PAGE_TOP_PROFILES && tag != null && tag.getShowTopProfile()) {
            return PAGE_TOP_PROFILES;
        }
        return PAGE_TRENDING;
    }

    /**
     * A random active tag of the bucket, among those in the logged-in user's language when it has
     * any (the bucket list shows only those); -1 when the bucket has no active tag.
     */
    public static long selectRandomTagId(Context context, BucketEntity bucketEntity) {
        List<TagEntity> tags = bucketEntity.getTags() != null ? bucketEntity.getTags()
                : bucketEntity.getTagsInBuckets();
        List<TagEntity> active = new ArrayList<>();
        if (tags != null) {
            for (TagEntity tag : tags) {
                if (tag.getIsActive() && tag.getId() != null) {
                    active.add(tag);
                }
            }
        }
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        if (loggedInUser != null) {
            List<TagEntity> inLanguage = new ArrayList<>();
            for (TagEntity tag : active) {
                if (loggedInUser.getUserLanguage().equals(tag.getLanguage())) {
                    inLanguage.add(tag);
                }
            }
            if (!inLanguage.isEmpty()) {
                active = inLanguage;
            }
        }
        if (active.isEmpty()) {
            return -1L;
        }
        return active.get(new Random().nextInt(active.size())).getId();
    }
}
