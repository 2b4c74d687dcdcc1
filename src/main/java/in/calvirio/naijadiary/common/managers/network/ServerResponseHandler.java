/*
 * Parses JSON responses from the server, stores their contents through the greenDAO session and
 * announces the results on the default EventBus. handleResponse reads the integer "lt" field under
 * a static lock that all instances share, then routes the object to one handleResponseN method;
 * responses without "lt" or with an unlisted code are dropped. Many handlers follow the same
 * order: write users or posts through ServerResponseUtil, then write the list rows (feed, tag,
 * profile, gallery, contact) that point at them, then post an event with ids or entities so
 * screens can reload from the database. Some handlers also write shared preferences, update helper
 * singletons, hand notifications to NotificationManager or start follow-up work such as contact
 * sync or a user fetch.
 */
package in.calvirio.naijadiary.common.managers.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.comment.commentList.LiveCommentEvent;
import in.calvirio.naijadiary.comment.data.CommentData;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.FollowFeedPost;
import in.calvirio.naijadiary.common.dao.GalleryPost;
import in.calvirio.naijadiary.common.dao.ProfilePost;
import in.calvirio.naijadiary.common.dao.TagLatestPost;
import in.calvirio.naijadiary.common.dao.TagTrendingPost;
import in.calvirio.naijadiary.common.dao.TrendingFeedPost;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;
import in.calvirio.naijadiary.common.dao.contact.ContactEntity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationType;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.survey.SurveyEntity;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.events.ContactSyncEvent;
import in.calvirio.naijadiary.common.events.LanguageChangeEvent;
import in.calvirio.naijadiary.common.managers.contact.ContactManager;
import in.calvirio.naijadiary.common.managers.network.events.BlockedUserListEvent;
import in.calvirio.naijadiary.common.managers.network.events.BucketTagEvent;
import in.calvirio.naijadiary.common.managers.network.events.ContactListEvent;
import in.calvirio.naijadiary.common.managers.network.events.FollowFeedPostEvent;
import in.calvirio.naijadiary.common.managers.network.events.FollowerListEvent;
import in.calvirio.naijadiary.common.managers.network.events.FollowingListEvent;
import in.calvirio.naijadiary.common.managers.network.events.GalleryPostEvent;
import in.calvirio.naijadiary.common.managers.network.events.PostCountersEvent;
import in.calvirio.naijadiary.common.managers.network.events.PostLikerEvent;
import in.calvirio.naijadiary.common.managers.network.events.PostSharerEvent;
import in.calvirio.naijadiary.common.managers.network.events.PostUpdateEvent;
import in.calvirio.naijadiary.common.managers.network.events.ProfileEditEvent;
import in.calvirio.naijadiary.common.managers.network.events.ProfilePostEvent;
import in.calvirio.naijadiary.common.managers.network.events.TagLatestPostEvent;
import in.calvirio.naijadiary.common.managers.network.events.TagTrendingPostEvent;
import in.calvirio.naijadiary.common.managers.network.events.TopContributorEvent;
import in.calvirio.naijadiary.common.managers.network.events.TrendingFeedPostEvent;
import in.calvirio.naijadiary.common.managers.network.events.UserUpdateEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.ComposePostEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.NewSurveyEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.ProfileDeactivateEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.TagEntityInfoEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.VideoSuggestionEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.YoutubeMetaEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.ZabardastiPostEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil;
import in.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser;
import in.calvirio.naijadiary.common.managers.notification.NotificationManager;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.utils.AndroidGalleryUtil;
import in.calvirio.naijadiary.common.utils.GalleryUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.ZabardastiUtil;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.dao.ContactEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.FollowFeedPostDao;
import in.calvirio.naijadiary.dao.NotificationEntityDao;
import in.calvirio.naijadiary.dao.PostDao;
import in.calvirio.naijadiary.dao.ProfilePostDao;
import in.calvirio.naijadiary.dao.TagLatestPostDao;
import in.calvirio.naijadiary.dao.TagTrendingPostDao;
import in.calvirio.naijadiary.dao.TrendingFeedPostDao;
import in.calvirio.naijadiary.dao.UserDao;
import in.calvirio.naijadiary.data.remote.deserialize.UserDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * instance main objective is to parse and insert the json response into local database
 * if any of the objects in the response is recently derived/needs to be updated to ui
 * they will be posted as events on EventBus
 */
public class ServerResponseHandler {
    /**
     * Static, so it serializes handling across every instance. getInstance builds a new handler on
     * each call, so a per-instance lock would not stop two responses from being written at the
     * same time.
     */
    private static final Object mLock = new Object();
    /**
     * Used only for live comments in handleResponse71. It needs the custom User deserializer,
     * which is built from daoSession and responseUtil.
     */
    private Gson gson;
    private Context context;
    private DaoSession daoSession;
    private ServerResponseUtil responseUtil;

    /**
     * Registers UserDeserializer for the User type so gson.fromJson(..., User.class) goes through
     * it. The deserializer takes daoSession and responseUtil, so both must be set before this
     * runs.
     */
    private void initGson() {
        Type type = new TypeToken<User>() {
        }.getType();
        gson = new GsonBuilder().registerTypeAdapter(type, new UserDeserializer(daoSession, responseUtil)).create();
    }

    private ServerResponseHandler(Context context) {
        this.context = context;
        // The order here matters: initGson reads daoSession and responseUtil, so it must come
        // after both are assigned.
        daoSession = DaoHelper.getInstance().getSession(context);
        responseUtil = new ServerResponseUtil(context);
        initGson();
    }

    /**
     * Returns a new handler on each call and caches nothing. Each call opens a session lookup and
     * builds a fresh ServerResponseUtil and Gson, while the static mLock still serializes their
     * work.
     */
    public static ServerResponseHandler getInstance(Context context) {
        return new ServerResponseHandler(context);
    }

    /**
     * Dispatches the response to its handler by the "lt" response code,
     * one response at a time
     */
    public void handleResponse(ResponseMessage responseMessage) {
        // The lock covers the whole handler, including database writes and event posts. EventBus
        // subscribers that run on the posting thread therefore run while this lock is held.
        synchronized (mLock) {
            JSONObject response = responseMessage.getObj();
            try {
                // A response without "lt" falls through silently, with no error and no event.
                if (response.has("lt")) {
                    switch (response.getInt("lt")) {
                        case 1:
                            handleResponse1(response);
                            break;
                        case 13:
                            handleResponse13(response);
                            break;
                        case 14:
                            handleResponse14(response);
                            break;
                        case 25:
                            handleResponse25(response);
                            break;
                        case 26:
                            handleResponse26(response);
                            break;
                        case 31:
                            handleResponse31(response);
                            break;
                        case 43:
                            handleResponse43(response);
                            break;
                        case 45:
                            handleResponse45(response);
                            break;
                        case 47:
                            handleResponse47(response);
                            break;
                        case 49:
                            handleResponse49(response);
                            break;
                        case 50:
                            handleResponse50(response);
                            break;
                        case 55:
                            handleResponse55(response);
                            break;
                        case 56:
                            handleResponse56(response);
                            break;
                        case 59:
                            handleResponse59(response);
                            break;
                        case 60:
                            handleResponse60(response);
                            break;
                        case 62:
                            handleResponse62(response);
                            break;
                        case 64:
                            handleResponse64(response);
                            break;
                        case 66:
                            handleResponse66(response);
                            break;
                        case 67:
                            handleResponse67(response);
                            break;
                        case 70:
                            handleResponse70(response);
                            break;
                        case 71:
                            handleResponse71(response);
                            break;
                        case 73:
                            handleResponse73(response);
                            break;
                        case 74:
                            handleResponse74(response);
                            break;
                        case 76:
                            handleResponse76(response);
                            break;
                        case 78:
                            handleResponse78(response);
                            break;
                        case 79:
                            handleResponse79(response);
                            break;
                        case 80:
                            handleResponse80(response);
                            break;
                        case 81:
                            handleResponse81(response);
                            break;
                        case 82:
                            handleResponse82(response);
                            break;
                        case 88:
                            handleResponse88(response);
                            break;
                        case 91:
                            handleResponse91(response);
                            break;
                        case 100:
                            handleResponse100(response);
                            break;
                        // Codes without a case are ignored on purpose, so adding a new response
                        // type needs both a case here and a handler.
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops the current handler part-way through. Rows it has already
                // written stay in the database, and its event is never posted, so listeners
                // waiting on it get nothing.
                e.printStackTrace();
            }
        }
    }


    /**
     * Seperate method for posting events on eventbus
     */
    private void postEvent(Object event) {
        // All events go to the default EventBus instance, so subscribers must register there to
        // receive them.
        EventBus.getDefault().post(event);
    }


    /*
        --------------------------------------------HANDLE RESPONSE CODES------------------------------------------------------------------------
     */

    private void handleResponse81(JSONObject response) throws JSONException {
        // "f" picks the feed: 0 fills the trending rows and 1 fills the follow rows. For any other
        // value the posts are still stored, but no feed rows are written and no event is posted.
        int feedType = response.getInt("f");
        boolean refresh = false;
        // A page replaces the stored feed only when "p" is exactly "h". Without "p", or with any
        // other value, the new rows are appended to what is stored.
        if (response.has("p")) {
            String payload = response.getString("p");
            if ("h".equals(payload)) {
                refresh = true;
            }
        }
        JSONArray responseArray = response.getJSONArray("d");

        // Posts are written before the feed rows so every row's post id already resolves. posts
        // and postIds are both taken from the same "d" array.
        List<Post> posts = responseUtil.insertPostsFromJsonArray(responseArray);
        List<Long> postIds = responseUtil.getPostIdList(responseArray);

        if (feedType == 0) {
            List<TrendingFeedPost> trendingFeedPostList = new ArrayList<>();
            for (Long postId : postIds) {
                TrendingFeedPost feedPost = new TrendingFeedPost();
                feedPost.setPostId(postId);
                // Rows from this path are flagged as not Zabardasti. That lets a refresh remove
                // them while it keeps the rows handleResponse78 inserts with the flag set to true.
                feedPost.setIsZabardastiPost(false);
                trendingFeedPostList.add(feedPost);
            }
            TrendingFeedPostDao trendingFeedPostDao = daoSession.getTrendingFeedPostDao();
            if (refresh) {
                // On refresh, every ordinary trending row is removed in one transaction before the
                // new page is inserted.
                trendingFeedPostDao.deleteInTx(trendingFeedPostDao.queryBuilder().where(TrendingFeedPostDao.Properties.IsZabardastiPost.eq(false), new WhereCondition[0]).list());
                // Zabardasti posts are kept until they have been viewed
                for (TrendingFeedPost feedPost : trendingFeedPostDao.queryBuilder().where(TrendingFeedPostDao.Properties.IsZabardastiPost.eq(true), new WhereCondition[0]).list()) {
                    Post post = feedPost.getTrendingFeedPost();
                    // A Zabardasti row is also dropped when its post no longer loads. A row whose
                    // post exists but has no local property stays.
                    if (post == null || (post.getPostLocalProperty() != null && post.getPostLocalProperty().getViewed())) {
                        trendingFeedPostDao.delete(feedPost);
                    }
                }
            }
            // Inserted after any deletes, so a refreshed page replaces the old rows, while a
            // non-refresh page adds to the end.
            trendingFeedPostDao.insertInTx(trendingFeedPostList);
            postEvent(new TrendingFeedPostEvent(postIds, refresh));

            // Runs after each trending page is handled, including pages that were not refreshes.
            TrackerUtil.sendFirstTrendingFeedEvent(context);
        } else if (feedType == 1) {
            List<FollowFeedPost> followFeedPostList = new ArrayList<>();
            JSONArray positionArray;
            if (response.has("ord")) {
                positionArray = response.getJSONArray("ord");
            } else {
                positionArray = new JSONArray();
            }
            // The server order in "ord" is used only when it has one entry per post. For example,
            // 10 posts with 10 "ord" values use those values, but 10 posts with 9 values, or with
            // no "ord", fall back to posting time for every item.
            boolean ascendingSorted = positionArray.length() == responseArray.length();

            for (int i = 0; i < postIds.size(); i++) {
                // This reads posts by the same index as postIds, so the stored-post list is
                // expected to line up with the id list from "d".
                Post post = posts.get(i);

                long ascendingSortedValue;

                if (ascendingSorted)
                    ascendingSortedValue = positionArray.getLong(i);
                else {
                    // Posting time is negated so that an ascending sort puts newer posts first.
                    // For example, postedOn 2000 gives -2000, which sorts ahead of postedOn 1000
                    // at -1000.
                    ascendingSortedValue = -(post.getPostedOn());
                }

                FollowFeedPost feedPost = new FollowFeedPost();
                feedPost.setPostId(postIds.get(i));
                feedPost.setAscendingSortValue(ascendingSortedValue);
                followFeedPostList.add(feedPost);
            }
            FollowFeedPostDao followFeedPostDao = daoSession.getFollowFeedPostDao();
            // The follow feed is wiped only for a refresh that brings at least one post. An empty
            // refresh keeps the old rows, unlike the trending branch, which clears on any refresh.
            if (!postIds.isEmpty()) {
                if (refresh)
                    followFeedPostDao.deleteAll();
            }
            followFeedPostDao.insertInTx(followFeedPostList);
            // The event carries the response's ids and the refresh flag so the screen can either
            // replace its list or append to it.
            postEvent(new FollowFeedPostEvent(postIds, refresh));
        }
    }


    /**
     * "t" selects the payload. 1 is a full bucket and tag sync with extra settings, 0 updates tags
     * and trending tags only, and 2 adds one tag to one bucket. Other values do nothing.
     */
    private void handleResponse66(JSONObject response) throws JSONException {
        int type = response.getInt("t");
        if (type == 1) {
            JSONArray bucketArray = response.getJSONArray("d");
            JSONArray tagArray = response.getJSONArray("tg");
            JSONArray trendingArray = response.optJSONArray("trending");
            // If "premium_bucket_id" is missing, -1 is written to preferences. An earlier pinned
            // id is therefore overwritten rather than kept.
            long pinnedBucketId = response.optLong("premium_bucket_id", -1);
            responseUtil.insertBucketData(bucketArray);
            GlobalUtils.getInstance().getSharedPref(context).edit().putLong("premium_bucket_id", pinnedBucketId).apply();
            responseUtil.insertTagData(tagArray);
            responseUtil.insertTrendingTagsData(trendingArray);
            // Same rule for "cam_t": a missing value stores -1 as the camera tag id.
            long cameraTagId = response.optLong("cam_t", -1);
            TagUtils.getInstance(context).setCameraTagId(cameraTagId);

            JSONArray selfieTagArray = response.optJSONArray("s_t_a");
            // An absent array is stored as "null" (no selfie tags), as the repository path does.
            TagUtils.getInstance(context).setSelfieTagIdArray(String.valueOf(selfieTagArray));

            // Gallery meta is written only when "sit" is present. When it is absent, the value
            // stored earlier stays.
            JSONObject galleryMeta = response.optJSONObject("sit");
            if (galleryMeta != null) {
                AndroidGalleryUtil.getInstance(context).setGalleryMeta(galleryMeta.toString());
            }
            // Posted with both flags true after buckets, tags, trending tags and settings are all
            // written. The tag-only branch below posts the second flag as false.
            postEvent(new BucketTagEvent(true, true));
        } else if (type == 0) {

            JSONArray tagArray = response.getJSONArray("d");
            // Unlike type 1, which uses optJSONArray, this branch requires "trending". A missing
            // array throws and nothing further is stored or posted.
            JSONArray trendingArray = response.getJSONArray("trending");
            responseUtil.insertTagData(tagArray);
            responseUtil.insertTrendingTagsData(trendingArray);
            postEvent(new BucketTagEvent(true, false));

        } else if (type == 2) {

            // Builds one tag and its bucket link from the response. Both are stored with the
            // language "unknown" because the response carries no language.
            ServerToEntityParser parser = new ServerToEntityParser();
            long bucketId = response.getLong("bi");
            long tagId = response.getLong("ti");
            TagEntity tagEntity = parser.parseTag(response);
            tagEntity.setId(tagId);
            tagEntity.setLanguage("unknown");

            JoinBucketsWithTags joinBucketsWithTags = new JoinBucketsWithTags();
            joinBucketsWithTags.setBucketId(bucketId);
            joinBucketsWithTags.setLanguage("unknown");
            joinBucketsWithTags.setTagId(tagId);

            // If the bucket is not stored yet, a placeholder bucket is inserted so the join row
            // points at a real bucket. It is marked inactive, and its name is "bn", or empty when
            // "bn" is absent.
            if (daoSession.getBucketEntityDao().load(bucketId) == null) {
                String bucketName = response.optString("bn");
                BucketEntity bucketEntity = new BucketEntity();
                bucketEntity.setId(bucketId);
                bucketEntity.setBucketName(bucketName);
                bucketEntity.setIsActive(false);
                daoSession.getBucketEntityDao().insert(bucketEntity);
            }

            // insertOrReplace on both the join and the tag, so receiving the same bucket and tag
            // pair again overwrites instead of failing.
            daoSession.getJoinBucketsWithTagsDao().insertOrReplace(joinBucketsWithTags);
            long addedTagId = daoSession.getTagEntityDao().insertOrReplace(tagEntity);
            // insertOrReplace returns the row id, and the tag is reloaded by that id so the event
            // carries the entity as stored.
            TagEntity addedTag = daoSession.getTagEntityDao().loadByRowId(addedTagId);
            postEvent(new TagEntityInfoEvent(addedTag, bucketId));
        }
    }

    private void handleResponse56(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("d");
        // insertUser returns the stored user id. The user is reloaded from the DAO so the event
        // carries the stored entity rather than the raw JSON.
        long userId = responseUtil.insertUser(data);
        User user = daoSession.getUserDao().load(userId);
        postEvent(new UserUpdateEvent(user));
    }

    private void handleResponse43(JSONObject response) throws JSONException {
        int type = response.getInt("t");
        // Only type 3 is handled. It marks a locally known post as discarded by review and tells
        // listeners about it; a post id that is not stored is ignored.
        if (type == 3) {
            long postId = response.getLong("p");
            Post post = daoSession.getPostDao().loadDeep(postId);
            if (post != null) {
                post.setPostReviewStatus(GeneralConstants.REVIEW_DISCARD);
                post.update();
                postEvent(new PostUpdateEvent(post));
            }

        }
    }

    private void handleResponse50(JSONObject response) throws JSONException {
        boolean refresh = false;
        // The profile list is replaced only when "rp" is 1. Any other value, or no "rp", adds the
        // page to the stored rows.
        if (response.has("rp") && response.getInt("rp") == 1) {
            refresh = true;
        }
        JSONObject ai = response.getJSONObject("ai");
        // The author in "ai" is stored first. Its handle and id are copied into every profile row
        // below.
        long userId = responseUtil.insertUser(ai);
        User user = daoSession.getUserDao().load(userId);

        JSONArray responseArray = response.getJSONArray("d");
        List<Post> postList = responseUtil.insertPostsFromJsonArray(responseArray);
        List<Long> postIds = responseUtil.getPostIdList(responseArray);

        ProfilePostDao profilePostDao = daoSession.getProfilePostDao();
        if (refresh) {
            // On refresh, every profile row for this author is deleted before the new page is
            // written.
            profilePostDao.deleteInTx(profilePostDao.queryBuilder().where(ProfilePostDao.Properties.AuthorId.eq(user.getUserId()), new WhereCondition[0]).list());
            // When the profile belongs to the logged-in user, that user's locally composed posts
            // still waiting to be posted are put ahead of the server page, newest first.
            if (userId == GlobalUtils.getInstance().getLoggedInUserId(context)) {
                List<Post> localNotApprovedPosts = daoSession.getPostDao().queryBuilder().where(PostDao.Properties.PostReviewStatus.eq(GeneralConstants.STATUS_UGC_UNPOSTED), new WhereCondition[0]).orderDesc(new Property[]{PostDao.Properties.PostedOn}).list();
                // These local posts get profile rows too, but their ids are not added to postIds,
                // so the event lists only the server posts.
                postList.addAll(0, localNotApprovedPosts);
            }
        }
        List<ProfilePost> profilePostList = new ArrayList<>();
        for (Post post : postList) {
            ProfilePost profilePost = new ProfilePost();
            profilePost.setPostId(post.getPostId());
            profilePost.setAuthorHandle(user.getHandleName());
            profilePost.setAuthorId(user.getUserId());
            // Posting time is copied into each row, presumably so profile rows can be ordered
            // without loading each post.
            profilePost.setPostedOn(post.getPostedOn());
            profilePostList.add(profilePost);
        }
        // insertOrReplace, so a post that is already listed for this profile is overwritten rather
        // than duplicated.
        profilePostDao.insertOrReplaceInTx(profilePostList);
        postEvent(new ProfilePostEvent(user.getUserId(), postIds, refresh));
    }

    private void handleResponse25(JSONObject response) throws JSONException {
        TagUtils tagUtils = TagUtils.getInstance(context);
        long tagId = response.getLong("t");
        // optString returns an empty string when "n" is missing. That value is stored as the
        // paging offset on every row of this page.
        String offset = response.optString("n");
        boolean refresh = false;
        if (response.has("start") && response.getInt("start") == 1) {
            refresh = true;
        }
        JSONArray responseArray = response.getJSONArray("d");

        responseUtil.insertPostsFromJsonArray(responseArray);
        List<Long> postIds = responseUtil.getPostIdList(responseArray);
        // An empty page writes nothing, not even on refresh, so the stored latest rows for the tag
        // stay. The event is still posted with the refresh flag.
        if (!postIds.isEmpty()) {
            TagLatestPostDao postDao = daoSession.getTagLatestPostDao();

            if (refresh) {
                // On a refresh that brings posts, the tag's create time is recorded, and then all
                // of its stored latest rows are deleted before the new ones are inserted.
                tagUtils.setLatestTagCreateTime(tagId);
                List<TagLatestPost> allTagPosts = postDao.queryBuilder().where(TagLatestPostDao.Properties.TagId.eq(tagId), new WhereCondition[0]).list();
                postDao.deleteInTx(allTagPosts);
            }

            List<TagLatestPost> tagPostList = new ArrayList<>();
            for (Long postId : postIds) {
                TagLatestPost post = new TagLatestPost();
                post.setTagId(tagId);
                post.setPostId(postId);
                post.setOffset(offset);
                tagPostList.add(post);
            }
            // insertOrReplace lets a post that is already stored for this tag be written again
            // without a key clash.
            postDao.insertOrReplaceInTx(tagPostList);
        }
        postEvent(new TagLatestPostEvent(tagId, postIds, refresh));
    }

    /**
     * Mirrors handleResponse25 but fills the trending rows for the tag and records the trending
     * create time. The same rules apply for "start", "n" and empty pages.
     */
    private void handleResponse26(JSONObject response) throws JSONException {
        TagUtils tagUtils = TagUtils.getInstance(context);
        long tagId = response.getLong("t");
        String offset = response.optString("n");
        boolean refresh = false;
        if (response.has("start") && response.getInt("start") == 1) {
            refresh = true;
        }
        JSONArray responseArray = response.getJSONArray("d");

        responseUtil.insertPostsFromJsonArray(responseArray);
        List<Long> postIds = responseUtil.getPostIdList(responseArray);
        // An empty trending page leaves the stored rows untouched, even when "start" is 1.
        if (!postIds.isEmpty()) {
            TagTrendingPostDao postDao = daoSession.getTagTrendingPostDao();

            if (refresh) {
                tagUtils.setTrendingTagCreateTime(tagId);
                List<TagTrendingPost> allTagPosts = postDao.queryBuilder().where(TagTrendingPostDao.Properties.TagId.eq(tagId), new WhereCondition[0]).list();
                postDao.deleteInTx(allTagPosts);
            }

            List<TagTrendingPost> tagPostList = new ArrayList<>();
            for (Long postId : postIds) {
                TagTrendingPost post = new TagTrendingPost();
                post.setTagId(tagId);
                post.setPostId(postId);
                post.setOffset(offset);
                tagPostList.add(post);
            }
            postDao.insertOrReplaceInTx(tagPostList);
        }
        postEvent(new TagTrendingPostEvent(tagId, postIds, refresh));

    }

    private void handleResponse64(JSONObject response) throws JSONException {
        JSONArray responseArray = response.getJSONArray("d");
        // "m" maps each post id, written as a string key, to its saved time in seconds. For post
        // 42 the time is read from key "42", and a missing key throws and stops the handler.
        JSONObject timeObject = response.getJSONObject("m");
        List<Post> postList = responseUtil.insertPostsFromJsonArray(responseArray);
        List<Long> postIds = responseUtil.getPostIdList(responseArray);
        List<GalleryPost> galleryPostList = new ArrayList<>();
        // A missing "o" is stored as "-1".
        String offset = response.optString("o", "-1");
        for (Long postId : postIds) {
            GalleryPost galleryPost = new GalleryPost();
            galleryPost.setPostId(postId);
            galleryPost.setSavedTimeInSec(timeObject.getLong(postId.toString()));
            galleryPost.setOffset(offset);
            galleryPostList.add(galleryPost);
        }
        for (Post post : postList) {
            // Each returned post's local property is flagged as saved to the app gallery, so other
            // screens can show its saved state.
            post.getPostLocalProperty().setSavedToAppGallery(true);
            post.getPostLocalProperty().update();
        }
        daoSession.getGalleryPostDao().insertOrReplaceInTx(galleryPostList);
        // An empty page marks the gallery as fully loaded. An event with an empty id list is still
        // posted.
        if (postIds.isEmpty()) {
            GalleryUtils.getInstance(context).setNoMoreGalleryPosts();
        }
        postEvent(new GalleryPostEvent(postIds));
    }

    private void handleResponse74(JSONObject response) throws JSONException {
        int type = response.getInt("t");

        // Types 0 and 1 only refresh the user in "u" when it is present. Type 2 returns the
        // blocked user list.
        if (type == 0 || type == 1) {
            if (response.has("u"))
                postEvent(new UserUpdateEvent(daoSession.getUserDao().load(responseUtil.insertUser(response.getJSONObject("u")))));
        } else if (type == 2) {

            boolean success = response.has("s") && response.getInt("s") == 1;

            List<User> profileList = new ArrayList<>();
            String label = null;

            // Users and the label are read only when "s" is 1. Otherwise the event carries an
            // empty list and a null label.
            if (success) {
                JSONArray responseArray = response.getJSONArray("d");
                label = response.getString("l");
                profileList = responseUtil.insertUsersFromJsonArray(responseArray);
            }

            postEvent(new BlockedUserListEvent(profileList, label));
        }
    }

    private void handleResponse45(JSONObject response) throws JSONException {
        JSONObject postObject = response.getJSONObject("d");
        Post post = responseUtil.insertPost(postObject);
        // When the author is not stored locally, a user request is sent. The later user response
        // updates the author, while the post event goes out now without waiting for it.
        if (post.getPostAuthor() == null) {
            RequestCreator.getInstance().getUserByIdFromServer(post.getAuthorId()).send(context);
        }
        postEvent(new PostUpdateEvent(post));
    }

    private void handleResponse47(JSONObject response) throws JSONException {
        // "c" is the id the post was stored under locally, and "p" is its id on the server.
        long tempId = response.getLong("c");
        long postId = response.getLong("p");
        long tagId = response.optLong("tagId", -1);
        String tagName = response.optString("tagName");
        // The compose tag count is updated before the local post is looked up, so it happens even
        // when no local post matches "c".
        responseUtil.incrementComposeTag(tagId, tagName);
        Post post = daoSession.getPostDao().load(tempId);
        if (post != null) {
            // Runs only for a post still stored under the temporary id. An unknown "c" skips the
            // notification and the event.
            responseUtil.updateUgcPost(post, postId);
            PostActionHandler.firstTimeCommentsubscribe(context, post);

            NotificationEntity notificationEntity = new NotificationEntity();
            notificationEntity.setPanelSmallImageUri(post.getThumbPostUrl());
            notificationEntity.setType(NotificationType.UGC_UPLOAD);
            notificationEntity.setLinkedPostId(postId);
            notificationEntity.setTitle(context.getString(ComposeUtils.getUploadNotificationTitleString(post.getType())));
            notificationEntity.setMessage(context.getString(R.string.uploadComplete));
            // Notification time is kept in seconds, so milliseconds are divided by 1000.
            notificationEntity.setTimeStampInSec(System.currentTimeMillis() / 1000);
            notificationEntity.setHideInActivity(true);
            NotificationEntityDao notificationEntityDao = daoSession.getNotificationEntityDao();

            // The notification is stored first and then reloaded by row id, so NotificationManager
            // gets the persisted entity.
            long notificationRowId = notificationEntityDao.insertOrReplace(notificationEntity);
            NotificationManager.getInstance(context).handleNewNotification(notificationEntityDao.loadByRowId(notificationRowId));

            // The event carries the temporary id so listeners can match it to the item they showed
            // while the upload was running.
            postEvent(new ComposePostEvent(tempId, post));
        }
    }

    private void handleResponse76(JSONObject response) throws JSONException {
        int type = response.getInt("t");
        boolean success = response.has("s") && response.getInt("s") == 1;
        long postId = response.getLong("p");
        // "l" is the paging offset, and it is null when absent, unlike most optString calls here,
        // which give an empty string.
        String offset = response.optString("l", null);
        JSONArray sharerArray = response.getJSONArray("d");
        // Users are stored for both types before the branch. For a type other than 0 or 1 they are
        // still stored, but no event is posted.
        List<User> userList = responseUtil.insertUsersFromJsonArray(sharerArray);
        if (type == 0) {
            PostSharerEvent event = new PostSharerEvent(postId, userList, success, offset);
            if (!success) {
                event.setErrorMessage(context.getString(R.string.share_like_unauth));
            }
            postEvent(event);
        } else if (type == 1) {
            PostLikerEvent event = new PostLikerEvent(postId, userList, success, offset);
            if (!success) {
                event.setErrorMessage("");
            }
            postEvent(event);
        }
    }

    private void handleResponse55(JSONObject response) throws JSONException {
        // insertNotification may return null. In that case nothing is shown.
        NotificationEntity notificationEntity = responseUtil.insertNotification(response);
        if (notificationEntity != null) {
            NotificationManager.getInstance(context).handleNewNotification(notificationEntity);
        }
    }

    private void handleResponse1(JSONObject response) throws JSONException {
        // "pi" names the contact upload packet that the server confirmed.
        String packetId = response.getString("pi");
        // Only contacts in state 1 that belong to this packet move to state 2. For example, with
        // "pi" equal to "abc", a contact in state 1 with packet "abc" changes, while one in state
        // 1 with packet "xyz" does not.
        List<ContactEntity> contactEntityList = daoSession.getContactEntityDao().queryBuilder()
                .where(ContactEntityDao.Properties.SyncStatus.eq(1),
                        new WhereCondition[]{ContactEntityDao.Properties.SyncPacketId.eq(packetId)}).list();
        for (ContactEntity entity : contactEntityList) {
            entity.setSyncStatus(2);
        }
        daoSession.getContactEntityDao().updateInTx(contactEntityList);
        // The next sync round starts only after the confirmed contacts are saved, so it does not
        // pick up this packet again.
        ContactManager.getInstance().startContactSync(context);
    }

    private void handleResponse73(JSONObject response) throws JSONException {
        ContactEntityDao dao = daoSession.getContactEntityDao();
        JSONArray responseArray = response.getJSONArray("d");
        boolean noMoreContacts = false;
        int responseCount = responseArray.length();
        if (responseCount > 0) {
            List<ContactEntity> contactEntityList = new ArrayList<>();

            String offset = response.getString("o");
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject obj = responseArray.getJSONObject(i);
                // Each entry is a user object that also carries the phone number "p". The user is
                // stored first so its id can be linked to the contact.
                long userId = responseUtil.insertUser(obj);
                String phone = obj.getString("p");
                // Contacts are matched by exact phone number. unique() returns null when there is
                // no match, which makes a new contact.
                ContactEntity contactEntity = dao.queryBuilder().where(ContactEntityDao.Properties.PhoneNumber.eq(phone), new WhereCondition[0]).unique();

                boolean insertionRequired = contactEntity == null;
                // New contacts are collected and inserted in one transaction at the end. Existing
                // ones are updated one by one as they are found.
                if (insertionRequired) {
                    contactEntity = new ContactEntity();
                    contactEntity.setPhoneNumber(phone);
                    contactEntityList.add(contactEntity);
                }

                contactEntity.setIsShareChatUser(true);
                contactEntity.setUserId(userId);
                if (!insertionRequired) {
                    contactEntity.update();
                }
            }
            dao.insertOrReplaceInTx(contactEntityList);
            // The offset is saved only when this page had entries, so the next fetch continues
            // after it.
            ContactManager.getInstance().setNextFetchOffset(context, offset);
        } else {
            // An empty page ends the contact fetch. That is recorded here and also sent as
            // noMoreContacts in the event.
            ContactManager.getInstance().setNoMoreContacts(context);
            noMoreContacts = true;
        }
        // Both events are posted for empty and non-empty pages alike.
        postEvent(new ContactListEvent(noMoreContacts, responseCount));
        postEvent(new ContactSyncEvent());
    }

    private void handleResponse71(JSONObject response) throws JSONException {
        int type = response.getInt("t");
        // Types 3 and 4 carry a new comment, and types 5 and 10 switch commenting or sharing on or
        // off for a post. Other types do nothing.
        if (type == 3 || type == 4) {
            JSONObject commentObject = response.getJSONObject("d");
            int commentCount = commentObject.getInt("c");
            long postId = commentObject.getLong("p");
            JSONObject commentData = commentObject.getJSONObject("i");
            JSONObject liveCommentUser = commentObject.optJSONObject("u");

            String userName = commentObject.getString("n");

            // The stored comment count is updated when the post is known locally, whether or not a
            // live event or a notification follows.
            Post post = daoSession.getPostDao().loadDeep(postId);
            if (post != null) {
                post.setCommentCount(commentCount);
                post.update();
            }

            if (liveCommentUser != null) {
                responseUtil.insertUser(liveCommentUser);
            }

            // A live comment event is sent only when the post is on screen and something is
            // subscribed to LiveCommentEvent. Otherwise the comment can become a notification.
            if (PostUtils.isPostVisibleToUser(postId) && EventBus.getDefault().hasSubscriberForEvent(LiveCommentEvent.class)) {
                CommentData liveComment = gson.fromJson(commentData.toString(), CommentData.class);
                User commentUser;
                if (liveCommentUser != null) {
                    // The commenter is taken from "u" through the custom deserializer when
                    // present. Otherwise it is loaded by the comment's author id, which may give
                    // null when that user is not stored.
                    commentUser = gson.fromJson(liveCommentUser.toString(), User.class);
                } else {
                    commentUser = daoSession.getUserDao().load(liveComment.getAuthorId());
                }
                postEvent(new LiveCommentEvent(postId, liveComment, commentUser, userName));
            } else {
                PostLocalProperty localProperty = daoSession.getPostLocalPropertyDao().load(postId);
                // Without a live comment subscription for the post, the app unsubscribes from the
                // post's comments and returns, so no notification is made.
                if (localProperty == null || !localProperty.getLiveCommentSubscribed()) {
                    PostActionHandler.unSubscribeToComment(context, postId);
                    return;
                }
                NotificationEntity notificationEntity = new NotificationEntity();
                notificationEntity.setNewNotification(true);
                notificationEntity.setTimeStampInSec(System.currentTimeMillis() / 1000);
                notificationEntity.setTitle(context.getString(R.string.sharechat));
                notificationEntity.setLinkedPostId(postId);
                notificationEntity.setPanelSmallImageUri(post != null ? post.getThumbPostUrl() : null);
                if (type == 3) {
                    // Type 3 with a count under 3 gives a first-comment notification. For example,
                    // count 2 gives COMMENT_FIRST, while count 5 gives COMMENT_POST.
                    if (commentCount < 3) {
                        notificationEntity.setType(NotificationType.COMMENT_FIRST);
                        notificationEntity.setMessage(responseUtil.getFirstCommentNotificationBody(userName, post));
                    } else {
                        notificationEntity.setType(NotificationType.COMMENT_POST);
                        // The collapse key is the type name followed by the post id, so later
                        // comments on the same post share one key.
                        notificationEntity.setCollapseKey(NotificationType.COMMENT_POST.name + postId);
                        notificationEntity.setMessage(responseUtil.getMyPostCommentNotificationBody(userName, commentCount, post));
                    }
                } else {
                    // Type 4 always uses COMMENT_NEXT, with its own per-post collapse key.
                    notificationEntity.setType(NotificationType.COMMENT_NEXT);
                    notificationEntity.setCollapseKey(NotificationType.COMMENT_NEXT.name + postId);
                    notificationEntity.setMessage(responseUtil.getNextUserCommentNotificationBody(userName, post));
                }

                daoSession.getNotificationEntityDao().insertOrReplace(notificationEntity);
                NotificationManager.getInstance(context).handleNewNotification(notificationEntity);
            }
        } else if (type == 5 || type == 10) {
            long postId = response.getLong("p");
            // "d" equal to 1 turns the feature off, and any other value turns it on. Type 5 sets
            // commenting and type 10 sets sharing.
            boolean suspend = response.getInt("d") == 1;

            // The flag is written to the post only when "ss" is 1. Without it the post stays as it
            // is, but the event is still posted with force set to false.
            boolean force = response.has("ss") && response.getInt("ss") == 1;

            Post post = daoSession.getPostDao().loadDeep(postId);

            if (post != null) {
                if (force) {

                    if (type == 5)
                        post.setCommentDisabled(suspend);
                    else
                        post.setShareDisabled(suspend);

                    post.update();
                }

                postEvent(new PostUpdateEvent(post, force));
            }
        }
    }

    private void handleResponse13(JSONObject response) throws JSONException {
        LoggedInUser user = GlobalUtils.getInstance().getLoggedInUser(context);
        // The returned user is stored only while someone is logged in. The cache is then cleared
        // so the next read of the logged-in user picks up the new data.
        if (user != null) {
            JSONObject userObject = response.getJSONObject("u");
            responseUtil.insertUser(userObject);
            LoggedInUser.clearCache();
        }
        // The language event is posted whether or not a user is logged in.
        postEvent(new LanguageChangeEvent());
    }

    private void handleResponse14(JSONObject response) throws JSONException {
        LoggedInUser user = GlobalUtils.getInstance().getLoggedInUser(context);
        if (user != null) {
            String customToken = response.optString("customToken");
            // An empty or missing "customToken" leaves the stored token unchanged.
            if (!TextUtils.isEmpty(customToken)) {
                user.setFirebaseCustomToken(customToken);
                user.update();
            }
        }
    }

    private void handleResponse49(JSONObject response) throws JSONException {
        // Only type 0 is handled. It stores two user objects, "a" and "b", and posts one update
        // event for each.
        if (response.getInt("t") == 0) {
            long userIdOld = responseUtil.insertUser(response.getJSONObject("a"));
            long userIdNew = responseUtil.insertUser(response.getJSONObject("b"));
            UserDao dao = daoSession.getUserDao();
            postEvent(new UserUpdateEvent(dao.load(userIdOld)));
            postEvent(new UserUpdateEvent(dao.load(userIdNew)));
        }
    }

    private void handleResponse59(JSONObject response) throws JSONException {
        response.getLong("u");
        // "s" is the paging offset that is handed on to the list event.
        String offset = response.getString("s");
        // "f" equal to 0 means a follower list, and any other value means a following list.
        boolean followers = response.getInt("f") == 0;
        JSONArray responseArray = response.getJSONArray("d");
        String label;
        if (response.has("i")) {
            label = response.getString("i");
        } else {
            label = null;
        }
        // Each entry is an array whose first element is the user object
        JSONArray userArray = new JSONArray();
        for (int i = 0; i < responseArray.length(); i++) {
            // Only the first element of each entry is used, and any other elements are ignored.
            userArray.put(responseArray.getJSONArray(i).getJSONObject(0));
        }
        List<User> userList = responseUtil.insertUsersFromJsonArray(userArray);
        if (followers) {
            postEvent(new FollowerListEvent(userList, label, offset));
        } else {
            postEvent(new FollowingListEvent(userList, label, offset));
        }
    }

    private void handleResponse31(JSONObject response) throws JSONException {
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        if (loggedInUser != null) {
            // The user is marked verified and contact sync starts only when "s" is 1. The edit
            // event is posted either way and carries that result.
            boolean phoneVerified = response.has("s") && response.getInt("s") == 1;
            if (phoneVerified) {
                loggedInUser.setPhoneVerified(true);
                loggedInUser.update();
                ContactManager.getInstance().startContactSync(context);
            }
            ProfileEditEvent event = new ProfileEditEvent(loggedInUser);
            event.setPhoneVerified(phoneVerified);
            postEvent(event);
        }
    }

    private void handleResponse62(JSONObject response) throws JSONException {
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
        if (loggedInUser != null) {
            // When "v" is 1, the number in "ph" is stored, the user is marked verified, contact
            // sync starts, the verification is tracked and the number is saved as a string under
            // "previous_phone".
            boolean success = response.has("v") && response.getInt("v") == 1;
            if (success) {
                long number = response.getLong("ph");
                loggedInUser.setUserNumber(number);
                loggedInUser.setPhoneVerified(true);
                loggedInUser.update();
                ContactManager.getInstance().startContactSync(context);
                ProfileActionHandler apiHandler = new ProfileActionHandler(context);
                apiHandler.trackPhoneVerified();
                GlobalUtils.getInstance().getSharedPref(context).edit().putString("previous_phone", String.valueOf(number)).apply();
            }
            ProfileEditEvent event = new ProfileEditEvent(loggedInUser);
            event.setPhoneVerified(success);
            // Posted whether or not verification succeeded, as long as someone is logged in.
            postEvent(event);
        }
    }

    private void handleResponse67(JSONObject response) throws JSONException {
        long tagId = response.getLong("ti");
        JSONArray userArray = response.getJSONArray("d");
        // "la" is the list title, and it is null when absent.
        String title = response.optString("la", null);

        List<User> userList = responseUtil.insertUsersFromJsonArray(userArray);
        postEvent(new TopContributorEvent(userList, title, tagId));
    }

    private void handleResponse70(JSONObject response) throws JSONException {
        JSONArray counterArray = response.getJSONArray("d");
        List<Long> postIdList = new ArrayList<>();
        PostDao postDao = daoSession.getPostDao();
        Post post = null;
        for (int i = 0; i < counterArray.length(); i++) {
            JSONObject object = counterArray.getJSONObject(i);
            // A missing field falls back to 0 or false. For example, an entry without "l" sets the
            // post's like count to 0 rather than keeping the old value.
            long postId = object.has("p") ? object.getLong("p") : 0;
            boolean deleted = object.has("del") && object.getInt("del") == 1;
            long views = object.has("v") ? object.getLong("v") : 0;
            long shares = object.has("us") ? object.getLong("us") : 0;
            long likes = object.has("l") ? object.getLong("l") : 0;
            long comments = object.has("c2") ? object.getLong("c2") : 0;
            boolean disabedComment = object.has("cd") && object.getInt("cd") == 1;
            boolean disabedShare = object.has("sd") && object.getInt("sd") == 1;
            // Only posts already stored are updated and reported. An entry for an unknown post id,
            // including the default 0, is skipped.
            post = postDao.load(postId);
            if (post != null) {
                // The fetch time is recorded in milliseconds for every updated post.
                post.setLastCounterFetchTimeInMs(System.currentTimeMillis());
                post.setViewCount(views);
                post.setShareCount(shares);
                post.setLikeCount(likes);
                post.setCommentCount(comments);
                post.setCommentDisabled(disabedComment);
                post.setShareDisabled(disabedShare);
                if (deleted) {
                    // A deleted post gets the deleted status. A post that is not deleted keeps its
                    // current status.
                    post.setPostReviewStatus(GeneralConstants.POST_DELETED);
                }
                post.update();
                postIdList.add(postId);
            }
        }
        // The event lists only the posts that were updated, and it is posted even when that list
        // is empty.
        postEvent(new PostCountersEvent(postIdList));
    }

    private void handleResponse88(JSONObject response) throws JSONException {
        long postId = response.getLong("p");
        // "-1" marks the end of the suggestions, and a missing "o" also counts as "-1". For
        // example, "o" equal to "20" gives noMoreFeed false, while no "o" gives true.
        String offset = response.optString("o", "-1");
        JSONArray responseArray = response.getJSONArray("d");
        boolean noMoreFeed = "-1".equals(offset);

        List<Post> postList = responseUtil.insertPostsFromJsonArray(responseArray);
        postEvent(new VideoSuggestionEvent(postList, offset, postId, noMoreFeed));
    }

    private void handleResponse80(JSONObject response) throws JSONException {
        // Only type 1 is handled. It stores the flag in preferences before posting the event, so
        // the flag survives even when no screen is listening.
        if (response.getInt("t") == 1) {
            GlobalUtils.getInstance().getSharedPref(context).edit().putBoolean("show_app_share_dialog", true).apply();
            postEvent(new AppShareDialogEvent(true));
        }
    }

    private void handleResponse78(JSONObject response) throws JSONException {
        if (response.getInt("t") == 1) {
            long zabardastiId = response.getLong("z");
            // A batch is handled only when its id is greater than the last one stored. For
            // example, with 5 stored, id 7 is processed and id 5 is ignored, which drops repeats.
            if (zabardastiId > ZabardastiUtil.getLastZabardastiId(context)) {
                boolean showNotification = response.has("n") && response.getInt("n") == 1;
                NotificationEntity notificationEntity = null;
                JSONArray responseArray = response.getJSONArray("d");
                List<Post> postList = responseUtil.insertPostsFromJsonArray(responseArray);
                List<TrendingFeedPost> trendingFeedPostList = new ArrayList<>();
                for (Post post : postList) {
                    // Only the first post gets a notification
                    if (showNotification && notificationEntity == null) {
                        notificationEntity = responseUtil.createAndInsertNotificationForPost(post, NotificationType.ZABARDASTI_PUSH);
                    }
                    TrendingFeedPost feedPost = new TrendingFeedPost();
                    feedPost.setPostId(post.getPostId());
                    // Rows are flagged as Zabardasti, so a trending refresh in handleResponse81
                    // keeps them until their post is viewed.
                    feedPost.setIsZabardastiPost(true);
                    trendingFeedPostList.add(feedPost);
                }
                daoSession.getTrendingFeedPostDao().insertInTx(trendingFeedPostList);
                // The id is stored after the rows are inserted, so the same batch is not processed
                // twice.
                ZabardastiUtil.setLastZabardastiId(context, zabardastiId);
                if (notificationEntity != null) {
                    // The notification is handed over only after the feed rows and id are saved,
                    // so tapping it can find the posts.
                    NotificationManager.getInstance(context).handleNewNotification(notificationEntity);
                }
                postEvent(new ZabardastiPostEvent(postList));
            }
        }
    }

    private void handleResponse82(JSONObject response) throws JSONException {
        // Only type 1 is handled. addNewSurvey may return null, and then no event is posted.
        if (response.getInt("t") == 1) {
            JSONObject question = response.getJSONObject("q");
            SurveyEntity surveyEntity = responseUtil.addNewSurvey(question);
            if (surveyEntity != null) {
                postEvent(new NewSurveyEvent(surveyEntity));
            }
        }
    }

    private void handleResponse91(JSONObject response) throws JSONException {
        JSONArray data = response.getJSONArray("stickers");
        // The stickers are stored without any event, so screens pick them up the next time they
        // read the data.
        responseUtil.insertStickers(data);
    }


    private void handleResponse60(JSONObject response) throws JSONException {
        int newVersion = response.getInt("v");
        // The update is acted on only when "v" is greater than the installed version. For example,
        // 57 against installed 56 stores it, while 56 is ignored.
        if (newVersion > GlobalUtils.getAppVersion(context)) {
            String title = response.getString("t");
            String message = response.getString("m");
            String icon = response.getString("i");

            JSONObject updateObject = new JSONObject();
            updateObject.put("newVersion", newVersion);
            updateObject.put("title", title);
            updateObject.put("message", message);
            updateObject.put("icon", icon);

            // Title, message, icon and version are stored as one JSON string under
            // "new_verion_update_data", so they can be read later without the server.
            GlobalUtils.getInstance().getSharedPref(context).edit().putString("new_verion_update_data", updateObject.toString()).apply();

            NotificationEntity notificationEntity = responseUtil.createUpdateNotification(title, message, icon);
            NotificationManager.getInstance(context).handleNewNotification(notificationEntity);
        }
    }

    private void handleResponse79(JSONObject response) throws JSONException {
        // The checked URL is echoed back in the event so a listener can match it to the URL it
        // asked about.
        String checkUrl = response.getString("check");
        JSONObject data = response.getJSONObject("d");
        boolean success = data.has("s") && data.getInt("s") == 1;
        YoutubeMetaEvent event = new YoutubeMetaEvent();
        event.setCheckedUrl(checkUrl);
        event.setSuccess(success);
        // Caption, poster, video id and full URL are read only on success. A failed check posts
        // the event with those fields left unset.
        if (success) {
            event.setCaption(data.getString("c"));
            event.setPoster(data.getString("p"));
            event.setYoutubeVideoId(data.getString("id"));
            event.setCompleteUrl(data.getString("url"));
        }
        postEvent(event);
    }

    private void handleResponse100(JSONObject response) throws JSONException {
        boolean success = response.has("s")
                && response.getInt("s") == 1;
        // "e" is the server message, and it is null when absent. It is passed on whether or not
        // "s" is 1.
        String message = response.has("e") ? response.getString("e") : null;
        postEvent(new ProfileDeactivateEvent(success, message));
    }
}
