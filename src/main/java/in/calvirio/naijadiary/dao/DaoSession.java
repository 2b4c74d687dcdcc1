/*
 * Builds one greenDAO session over a database. For each of 27 tables it clones the DaoConfig
 * supplied in the map and gives the copy an identity scope of the requested type. It then builds
 * the table's DAO on that copy with a reference back to the session, and registers the DAO under
 * its entity class. The constructor must run in that order: configs first, then DAOs, then
 * registration, because each step uses the objects made by the one before. After construction the
 * DAOs are fixed and only read through the getters. clear() resets the per-table identity scopes
 * shared by this session and its DAOs.
 */
package in.calvirio.naijadiary.dao;

import in.calvirio.naijadiary.bucketsAndTags.data.FavouriteTagEntity;
import in.calvirio.naijadiary.common.dao.FollowFeedPost;
import in.calvirio.naijadiary.common.dao.GalleryPost;
import in.calvirio.naijadiary.common.dao.ProfilePost;
import in.calvirio.naijadiary.common.dao.Sticker2;
import in.calvirio.naijadiary.common.dao.TagLatestPost;
import in.calvirio.naijadiary.common.dao.TagTrendingPost;
import in.calvirio.naijadiary.common.dao.TopContributor;
import in.calvirio.naijadiary.common.dao.TrendingFeedPost;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;
import in.calvirio.naijadiary.common.dao.contact.ContactEntity;
import in.calvirio.naijadiary.common.dao.dm.ChatListEntity;
import in.calvirio.naijadiary.common.dao.dm.DMNotificationEntity;
import in.calvirio.naijadiary.common.dao.dm.MessgeEntity;
import in.calvirio.naijadiary.common.dao.dm.PendingReport;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.post.ChatSuggestEntity;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.requests.BatchRequest;
import in.calvirio.naijadiary.common.dao.requests.PersistentRequest;
import in.calvirio.naijadiary.common.dao.survey.SurveyEntity;
import in.calvirio.naijadiary.common.dao.tag.TagCompose;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.user.User;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, each the session's own clone with its own identity scope. A field
     * added here also needs a line in the constructor and in clear(), or that table is never set
     * up or never cleared.
     */
    private final DaoConfig contactEntityDaoConfig;
    private final DaoConfig chatSuggestEntityDaoConfig;
    private final DaoConfig postDaoConfig;
    private final DaoConfig postLocalPropertyDaoConfig;
    private final DaoConfig postLocalFileDaoConfig;
    private final DaoConfig notificationEntityDaoConfig;
    private final DaoConfig sticker2DaoConfig;
    private final DaoConfig profilePostDaoConfig;
    private final DaoConfig tagTrendingPostDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig topContributorDaoConfig;
    private final DaoConfig batchRequestDaoConfig;
    private final DaoConfig persistentRequestDaoConfig;
    private final DaoConfig galleryPostDaoConfig;
    private final DaoConfig tagLatestPostDaoConfig;
    private final DaoConfig bucketEntityDaoConfig;
    private final DaoConfig joinBucketsWithTagsDaoConfig;
    private final DaoConfig followFeedPostDaoConfig;
    private final DaoConfig messgeEntityDaoConfig;
    private final DaoConfig pendingReportDaoConfig;
    private final DaoConfig chatListEntityDaoConfig;
    private final DaoConfig dMNotificationEntityDaoConfig;
    private final DaoConfig trendingFeedPostDaoConfig;
    private final DaoConfig surveyEntityDaoConfig;
    private final DaoConfig tagEntityDaoConfig;
    private final DaoConfig tagComposeDaoConfig;
    private final DaoConfig favouriteTagEntityDaoConfig;

    /**
     * One DAO per table, created once in the constructor and final, so each getter returns the
     * same instance for the whole life of the session and never null once construction has
     * finished.
     */
    private final ContactEntityDao contactEntityDao;
    private final ChatSuggestEntityDao chatSuggestEntityDao;
    private final PostDao postDao;
    private final PostLocalPropertyDao postLocalPropertyDao;
    private final PostLocalFileDao postLocalFileDao;
    private final NotificationEntityDao notificationEntityDao;
    private final Sticker2Dao sticker2Dao;
    private final ProfilePostDao profilePostDao;
    private final TagTrendingPostDao tagTrendingPostDao;
    private final UserDao userDao;
    private final TopContributorDao topContributorDao;
    private final BatchRequestDao batchRequestDao;
    private final PersistentRequestDao persistentRequestDao;
    private final GalleryPostDao galleryPostDao;
    private final TagLatestPostDao tagLatestPostDao;
    private final BucketEntityDao bucketEntityDao;
    private final JoinBucketsWithTagsDao joinBucketsWithTagsDao;
    private final FollowFeedPostDao followFeedPostDao;
    private final MessgeEntityDao messgeEntityDao;
    private final PendingReportDao pendingReportDao;
    private final ChatListEntityDao chatListEntityDao;
    private final DMNotificationEntityDao dMNotificationEntityDao;
    private final TrendingFeedPostDao trendingFeedPostDao;
    private final SurveyEntityDao surveyEntityDao;
    private final TagEntityDao tagEntityDao;
    private final TagComposeDao tagComposeDao;
    private final FavouriteTagEntityDao favouriteTagEntityDao;

    /**
     * Every DAO class looked up below must have an entry in daoConfigMap. Map.get returns null for
     * a missing key, so the call to clone() that follows would throw NullPointerException and no
     * session would be created. The same identityScopeType is applied to all 27 configs; there is
     * no per-table choice here.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType identityScopeType, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires the superclass call first. AbstractDaoSession keeps db, and every DAO
        // built below works against that same database.
        super(db);

        // The session keeps the object returned by clone(), not the map entry itself. That kept object
        // is what the DAO below receives and what clear() acts on.
        contactEntityDaoConfig = daoConfigMap.get(ContactEntityDao.class).clone();
        // initIdentityScope gives this copy a new scope of the chosen type, so entities cached
        // here are not shared with another session built from the same map. With
        // IdentityScopeType.Session, loading the same key twice through one DAO returns the same
        // object. With IdentityScopeType.None there is no cache and each load builds a new object.
        contactEntityDaoConfig.initIdentityScope(identityScopeType);

        chatSuggestEntityDaoConfig = daoConfigMap.get(ChatSuggestEntityDao.class).clone();
        chatSuggestEntityDaoConfig.initIdentityScope(identityScopeType);

        postDaoConfig = daoConfigMap.get(PostDao.class).clone();
        postDaoConfig.initIdentityScope(identityScopeType);

        postLocalPropertyDaoConfig = daoConfigMap.get(PostLocalPropertyDao.class).clone();
        postLocalPropertyDaoConfig.initIdentityScope(identityScopeType);

        postLocalFileDaoConfig = daoConfigMap.get(PostLocalFileDao.class).clone();
        postLocalFileDaoConfig.initIdentityScope(identityScopeType);

        notificationEntityDaoConfig = daoConfigMap.get(NotificationEntityDao.class).clone();
        notificationEntityDaoConfig.initIdentityScope(identityScopeType);

        sticker2DaoConfig = daoConfigMap.get(Sticker2Dao.class).clone();
        sticker2DaoConfig.initIdentityScope(identityScopeType);

        profilePostDaoConfig = daoConfigMap.get(ProfilePostDao.class).clone();
        profilePostDaoConfig.initIdentityScope(identityScopeType);

        tagTrendingPostDaoConfig = daoConfigMap.get(TagTrendingPostDao.class).clone();
        tagTrendingPostDaoConfig.initIdentityScope(identityScopeType);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(identityScopeType);

        topContributorDaoConfig = daoConfigMap.get(TopContributorDao.class).clone();
        topContributorDaoConfig.initIdentityScope(identityScopeType);

        batchRequestDaoConfig = daoConfigMap.get(BatchRequestDao.class).clone();
        batchRequestDaoConfig.initIdentityScope(identityScopeType);

        persistentRequestDaoConfig = daoConfigMap.get(PersistentRequestDao.class).clone();
        persistentRequestDaoConfig.initIdentityScope(identityScopeType);

        galleryPostDaoConfig = daoConfigMap.get(GalleryPostDao.class).clone();
        galleryPostDaoConfig.initIdentityScope(identityScopeType);

        tagLatestPostDaoConfig = daoConfigMap.get(TagLatestPostDao.class).clone();
        tagLatestPostDaoConfig.initIdentityScope(identityScopeType);

        bucketEntityDaoConfig = daoConfigMap.get(BucketEntityDao.class).clone();
        bucketEntityDaoConfig.initIdentityScope(identityScopeType);

        joinBucketsWithTagsDaoConfig = daoConfigMap.get(JoinBucketsWithTagsDao.class).clone();
        joinBucketsWithTagsDaoConfig.initIdentityScope(identityScopeType);

        followFeedPostDaoConfig = daoConfigMap.get(FollowFeedPostDao.class).clone();
        followFeedPostDaoConfig.initIdentityScope(identityScopeType);

        messgeEntityDaoConfig = daoConfigMap.get(MessgeEntityDao.class).clone();
        messgeEntityDaoConfig.initIdentityScope(identityScopeType);

        pendingReportDaoConfig = daoConfigMap.get(PendingReportDao.class).clone();
        pendingReportDaoConfig.initIdentityScope(identityScopeType);

        chatListEntityDaoConfig = daoConfigMap.get(ChatListEntityDao.class).clone();
        chatListEntityDaoConfig.initIdentityScope(identityScopeType);

        dMNotificationEntityDaoConfig = daoConfigMap.get(DMNotificationEntityDao.class).clone();
        dMNotificationEntityDaoConfig.initIdentityScope(identityScopeType);

        trendingFeedPostDaoConfig = daoConfigMap.get(TrendingFeedPostDao.class).clone();
        trendingFeedPostDaoConfig.initIdentityScope(identityScopeType);

        surveyEntityDaoConfig = daoConfigMap.get(SurveyEntityDao.class).clone();
        surveyEntityDaoConfig.initIdentityScope(identityScopeType);

        tagEntityDaoConfig = daoConfigMap.get(TagEntityDao.class).clone();
        tagEntityDaoConfig.initIdentityScope(identityScopeType);

        tagComposeDaoConfig = daoConfigMap.get(TagComposeDao.class).clone();
        tagComposeDaoConfig.initIdentityScope(identityScopeType);

        // This entity class is imported from the bucketsAndTags.data package rather than
        // common.dao, but its DAO is set up here the same way as the other 26.
        favouriteTagEntityDaoConfig = daoConfigMap.get(FavouriteTagEntityDao.class).clone();
        favouriteTagEntityDaoConfig.initIdentityScope(identityScopeType);

        // DAOs are built only after every config above has been cloned and scoped, because each
        // DAO receives its config at construction. Passing this gives every DAO a reference to the
        // session that owns it.
        contactEntityDao = new ContactEntityDao(contactEntityDaoConfig, this);
        chatSuggestEntityDao = new ChatSuggestEntityDao(chatSuggestEntityDaoConfig, this);
        postDao = new PostDao(postDaoConfig, this);
        postLocalPropertyDao = new PostLocalPropertyDao(postLocalPropertyDaoConfig, this);
        postLocalFileDao = new PostLocalFileDao(postLocalFileDaoConfig, this);
        notificationEntityDao = new NotificationEntityDao(notificationEntityDaoConfig, this);
        sticker2Dao = new Sticker2Dao(sticker2DaoConfig, this);
        profilePostDao = new ProfilePostDao(profilePostDaoConfig, this);
        tagTrendingPostDao = new TagTrendingPostDao(tagTrendingPostDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        topContributorDao = new TopContributorDao(topContributorDaoConfig, this);
        batchRequestDao = new BatchRequestDao(batchRequestDaoConfig, this);
        persistentRequestDao = new PersistentRequestDao(persistentRequestDaoConfig, this);
        galleryPostDao = new GalleryPostDao(galleryPostDaoConfig, this);
        tagLatestPostDao = new TagLatestPostDao(tagLatestPostDaoConfig, this);
        bucketEntityDao = new BucketEntityDao(bucketEntityDaoConfig, this);
        joinBucketsWithTagsDao = new JoinBucketsWithTagsDao(joinBucketsWithTagsDaoConfig, this);
        followFeedPostDao = new FollowFeedPostDao(followFeedPostDaoConfig, this);
        messgeEntityDao = new MessgeEntityDao(messgeEntityDaoConfig, this);
        pendingReportDao = new PendingReportDao(pendingReportDaoConfig, this);
        chatListEntityDao = new ChatListEntityDao(chatListEntityDaoConfig, this);
        dMNotificationEntityDao = new DMNotificationEntityDao(dMNotificationEntityDaoConfig, this);
        trendingFeedPostDao = new TrendingFeedPostDao(trendingFeedPostDaoConfig, this);
        surveyEntityDao = new SurveyEntityDao(surveyEntityDaoConfig, this);
        tagEntityDao = new TagEntityDao(tagEntityDaoConfig, this);
        tagComposeDao = new TagComposeDao(tagComposeDaoConfig, this);
        favouriteTagEntityDao = new FavouriteTagEntityDao(favouriteTagEntityDaoConfig, this);

        // registerDao records which DAO handles which entity class. AbstractDaoSession's generic
        // entity methods find the DAO by the entity's class, so an entity class left out of this
        // list cannot be handled through them, even if its DAO exists and has a getter.
        registerDao(ContactEntity.class, contactEntityDao);
        registerDao(ChatSuggestEntity.class, chatSuggestEntityDao);
        registerDao(Post.class, postDao);
        registerDao(PostLocalProperty.class, postLocalPropertyDao);
        registerDao(PostLocalFile.class, postLocalFileDao);
        registerDao(NotificationEntity.class, notificationEntityDao);
        registerDao(Sticker2.class, sticker2Dao);
        registerDao(ProfilePost.class, profilePostDao);
        registerDao(TagTrendingPost.class, tagTrendingPostDao);
        registerDao(User.class, userDao);
        registerDao(TopContributor.class, topContributorDao);
        registerDao(BatchRequest.class, batchRequestDao);
        registerDao(PersistentRequest.class, persistentRequestDao);
        registerDao(GalleryPost.class, galleryPostDao);
        registerDao(TagLatestPost.class, tagLatestPostDao);
        registerDao(BucketEntity.class, bucketEntityDao);
        registerDao(JoinBucketsWithTags.class, joinBucketsWithTagsDao);
        registerDao(FollowFeedPost.class, followFeedPostDao);
        registerDao(MessgeEntity.class, messgeEntityDao);
        registerDao(PendingReport.class, pendingReportDao);
        registerDao(ChatListEntity.class, chatListEntityDao);
        registerDao(DMNotificationEntity.class, dMNotificationEntityDao);
        registerDao(TrendingFeedPost.class, trendingFeedPostDao);
        registerDao(SurveyEntity.class, surveyEntityDao);
        registerDao(TagEntity.class, tagEntityDao);
        registerDao(TagCompose.class, tagComposeDao);
        // The last registration. After this the session is fully built, and no DAO or config is
        // added or replaced later.
        registerDao(FavouriteTagEntity.class, favouriteTagEntityDao);
    }
    
    /**
     * Calls clearIdentityScope() on each of the 27 configs held by this session and nothing else; it calls no DAO
     * and does not use db. A config left out of this list is not affected by clear().
     */
    public void clear() {
        // Each call empties the cache of one table, so objects returned earlier stop being the
        // instances handed out by later loads with the same key. The rows in the database are not
        // touched. The order of the calls has no effect, since the scopes are independent.
        contactEntityDaoConfig.clearIdentityScope();
        chatSuggestEntityDaoConfig.clearIdentityScope();
        postDaoConfig.clearIdentityScope();
        postLocalPropertyDaoConfig.clearIdentityScope();
        postLocalFileDaoConfig.clearIdentityScope();
        notificationEntityDaoConfig.clearIdentityScope();
        sticker2DaoConfig.clearIdentityScope();
        profilePostDaoConfig.clearIdentityScope();
        tagTrendingPostDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        topContributorDaoConfig.clearIdentityScope();
        batchRequestDaoConfig.clearIdentityScope();
        persistentRequestDaoConfig.clearIdentityScope();
        galleryPostDaoConfig.clearIdentityScope();
        tagLatestPostDaoConfig.clearIdentityScope();
        bucketEntityDaoConfig.clearIdentityScope();
        joinBucketsWithTagsDaoConfig.clearIdentityScope();
        followFeedPostDaoConfig.clearIdentityScope();
        messgeEntityDaoConfig.clearIdentityScope();
        pendingReportDaoConfig.clearIdentityScope();
        chatListEntityDaoConfig.clearIdentityScope();
        dMNotificationEntityDaoConfig.clearIdentityScope();
        trendingFeedPostDaoConfig.clearIdentityScope();
        surveyEntityDaoConfig.clearIdentityScope();
        tagEntityDaoConfig.clearIdentityScope();
        tagComposeDaoConfig.clearIdentityScope();
        favouriteTagEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter only returns the DAO built in the constructor. Callers that share this session
     * therefore share the DAO, its config and its identity scope.
     */
    public ContactEntityDao getContactEntityDao() {
        return contactEntityDao;
    }

    public ChatSuggestEntityDao getChatSuggestEntityDao() {
        return chatSuggestEntityDao;
    }

    public PostDao getPostDao() {
        return postDao;
    }

    public PostLocalPropertyDao getPostLocalPropertyDao() {
        return postLocalPropertyDao;
    }

    public PostLocalFileDao getPostLocalFileDao() {
        return postLocalFileDao;
    }

    public NotificationEntityDao getNotificationEntityDao() {
        return notificationEntityDao;
    }

    public Sticker2Dao getSticker2Dao() {
        return sticker2Dao;
    }

    public ProfilePostDao getProfilePostDao() {
        return profilePostDao;
    }

    public TagTrendingPostDao getTagTrendingPostDao() {
        return tagTrendingPostDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public TopContributorDao getTopContributorDao() {
        return topContributorDao;
    }

    public BatchRequestDao getBatchRequestDao() {
        return batchRequestDao;
    }

    public PersistentRequestDao getPersistentRequestDao() {
        return persistentRequestDao;
    }

    public GalleryPostDao getGalleryPostDao() {
        return galleryPostDao;
    }

    public TagLatestPostDao getTagLatestPostDao() {
        return tagLatestPostDao;
    }

    public BucketEntityDao getBucketEntityDao() {
        return bucketEntityDao;
    }

    public JoinBucketsWithTagsDao getJoinBucketsWithTagsDao() {
        return joinBucketsWithTagsDao;
    }

    public FollowFeedPostDao getFollowFeedPostDao() {
        return followFeedPostDao;
    }

    public MessgeEntityDao getMessgeEntityDao() {
        return messgeEntityDao;
    }

    public PendingReportDao getPendingReportDao() {
        return pendingReportDao;
    }

    public ChatListEntityDao getChatListEntityDao() {
        return chatListEntityDao;
    }

    public DMNotificationEntityDao getDMNotificationEntityDao() {
        return dMNotificationEntityDao;
    }

    public TrendingFeedPostDao getTrendingFeedPostDao() {
        return trendingFeedPostDao;
    }

    public SurveyEntityDao getSurveyEntityDao() {
        return surveyEntityDao;
    }

    public TagEntityDao getTagEntityDao() {
        return tagEntityDao;
    }

    public TagComposeDao getTagComposeDao() {
        return tagComposeDao;
    }

    /**
     * Returns the DAO for favourite tags. It was created with this session's scoped config and
     * registered for FavouriteTagEntity like the other tables.
     */
    public FavouriteTagEntityDao getFavouriteTagEntityDao() {
        return favouriteTagEntityDao;
    }

}
