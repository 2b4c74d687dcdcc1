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

import org.greenrobot.b.c.d_2;
import org.greenrobot.b.c_2;
import org.greenrobot.b.d.a_2;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends c_2 {

    /**
     * One config per DAO, each taken from the map passed to the constructor. The same 27 names
     * recur in the DAO fields, the constructor, clear() and the getters, so a table that is added
     * or removed must be changed in all of those places together.
     */
    private final a_2 contactEntityDaoConfig;
    private final a_2 chatSuggestEntityDaoConfig;
    private final a_2 postDaoConfig;
    private final a_2 postLocalPropertyDaoConfig;
    private final a_2 postLocalFileDaoConfig;
    private final a_2 notificationEntityDaoConfig;
    private final a_2 sticker2DaoConfig;
    private final a_2 profilePostDaoConfig;
    private final a_2 tagTrendingPostDaoConfig;
    private final a_2 userDaoConfig;
    private final a_2 topContributorDaoConfig;
    private final a_2 batchRequestDaoConfig;
    private final a_2 persistentRequestDaoConfig;
    private final a_2 galleryPostDaoConfig;
    private final a_2 tagLatestPostDaoConfig;
    private final a_2 bucketEntityDaoConfig;
    private final a_2 joinBucketsWithTagsDaoConfig;
    private final a_2 followFeedPostDaoConfig;
    private final a_2 messgeEntityDaoConfig;
    private final a_2 pendingReportDaoConfig;
    private final a_2 chatListEntityDaoConfig;
    private final a_2 dMNotificationEntityDaoConfig;
    private final a_2 trendingFeedPostDaoConfig;
    private final a_2 surveyEntityDaoConfig;
    private final a_2 tagEntityDaoConfig;
    private final a_2 tagComposeDaoConfig;
    private final a_2 favouriteTagEntityDaoConfig;

    /**
     * Each DAO is built once in the constructor. The fields are final, so the getters return the
     * same instance for the life of the session.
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
     * a missing key, so the call to a() that follows would throw NullPointerException and no
     * session would be created. The same identityScopeType is applied to all 27 configs; there is
     * no per-table choice here.
     */
    public DaoSession(org.greenrobot.b.b.a_2 db, d_2 identityScopeType, Map<Class<? extends org.greenrobot.b.a_2<?, ?>>, a_2>
            daoConfigMap) {
        // db is used here only by the superclass constructor, which Java requires to run first.
        super(db);

        // The session keeps the object returned by a(), not the map entry itself. That kept object
        // is what the DAO below receives and what clear() acts on.
        contactEntityDaoConfig = daoConfigMap.get(ContactEntityDao.class).a();
        contactEntityDaoConfig.a(identityScopeType);

        chatSuggestEntityDaoConfig = daoConfigMap.get(ChatSuggestEntityDao.class).a();
        chatSuggestEntityDaoConfig.a(identityScopeType);

        postDaoConfig = daoConfigMap.get(PostDao.class).a();
        postDaoConfig.a(identityScopeType);

        postLocalPropertyDaoConfig = daoConfigMap.get(PostLocalPropertyDao.class).a();
        postLocalPropertyDaoConfig.a(identityScopeType);

        postLocalFileDaoConfig = daoConfigMap.get(PostLocalFileDao.class).a();
        postLocalFileDaoConfig.a(identityScopeType);

        notificationEntityDaoConfig = daoConfigMap.get(NotificationEntityDao.class).a();
        notificationEntityDaoConfig.a(identityScopeType);

        sticker2DaoConfig = daoConfigMap.get(Sticker2Dao.class).a();
        sticker2DaoConfig.a(identityScopeType);

        profilePostDaoConfig = daoConfigMap.get(ProfilePostDao.class).a();
        profilePostDaoConfig.a(identityScopeType);

        tagTrendingPostDaoConfig = daoConfigMap.get(TagTrendingPostDao.class).a();
        tagTrendingPostDaoConfig.a(identityScopeType);

        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(identityScopeType);

        topContributorDaoConfig = daoConfigMap.get(TopContributorDao.class).a();
        topContributorDaoConfig.a(identityScopeType);

        batchRequestDaoConfig = daoConfigMap.get(BatchRequestDao.class).a();
        batchRequestDaoConfig.a(identityScopeType);

        persistentRequestDaoConfig = daoConfigMap.get(PersistentRequestDao.class).a();
        persistentRequestDaoConfig.a(identityScopeType);

        galleryPostDaoConfig = daoConfigMap.get(GalleryPostDao.class).a();
        galleryPostDaoConfig.a(identityScopeType);

        tagLatestPostDaoConfig = daoConfigMap.get(TagLatestPostDao.class).a();
        tagLatestPostDaoConfig.a(identityScopeType);

        bucketEntityDaoConfig = daoConfigMap.get(BucketEntityDao.class).a();
        bucketEntityDaoConfig.a(identityScopeType);

        joinBucketsWithTagsDaoConfig = daoConfigMap.get(JoinBucketsWithTagsDao.class).a();
        joinBucketsWithTagsDaoConfig.a(identityScopeType);

        followFeedPostDaoConfig = daoConfigMap.get(FollowFeedPostDao.class).a();
        followFeedPostDaoConfig.a(identityScopeType);

        messgeEntityDaoConfig = daoConfigMap.get(MessgeEntityDao.class).a();
        messgeEntityDaoConfig.a(identityScopeType);

        pendingReportDaoConfig = daoConfigMap.get(PendingReportDao.class).a();
        pendingReportDaoConfig.a(identityScopeType);

        chatListEntityDaoConfig = daoConfigMap.get(ChatListEntityDao.class).a();
        chatListEntityDaoConfig.a(identityScopeType);

        dMNotificationEntityDaoConfig = daoConfigMap.get(DMNotificationEntityDao.class).a();
        dMNotificationEntityDaoConfig.a(identityScopeType);

        trendingFeedPostDaoConfig = daoConfigMap.get(TrendingFeedPostDao.class).a();
        trendingFeedPostDaoConfig.a(identityScopeType);

        surveyEntityDaoConfig = daoConfigMap.get(SurveyEntityDao.class).a();
        surveyEntityDaoConfig.a(identityScopeType);

        tagEntityDaoConfig = daoConfigMap.get(TagEntityDao.class).a();
        tagEntityDaoConfig.a(identityScopeType);

        tagComposeDaoConfig = daoConfigMap.get(TagComposeDao.class).a();
        tagComposeDaoConfig.a(identityScopeType);

        favouriteTagEntityDaoConfig = daoConfigMap.get(FavouriteTagEntityDao.class).a();
        favouriteTagEntityDaoConfig.a(identityScopeType);

        // This runs only after every config above has been given identityScopeType, so no DAO is
        // built with a config that lacks it. Passing this lets a DAO hold the session, which is
        // not yet fully constructed here because the registerDao calls still follow.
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

        // Each pair must stay aligned by name: the entity class, and the DAO built from the config
        // fetched under that DAO's class above.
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
        registerDao(FavouriteTagEntity.class, favouriteTagEntityDao);
    }
    
    /**
     * Calls c() on each of the 27 configs held by this session and nothing else; it calls no DAO
     * and does not use db. A config left out of this list is not affected by clear().
     */
    public void clear() {
        contactEntityDaoConfig.c();
        chatSuggestEntityDaoConfig.c();
        postDaoConfig.c();
        postLocalPropertyDaoConfig.c();
        postLocalFileDaoConfig.c();
        notificationEntityDaoConfig.c();
        sticker2DaoConfig.c();
        profilePostDaoConfig.c();
        tagTrendingPostDaoConfig.c();
        userDaoConfig.c();
        topContributorDaoConfig.c();
        batchRequestDaoConfig.c();
        persistentRequestDaoConfig.c();
        galleryPostDaoConfig.c();
        tagLatestPostDaoConfig.c();
        bucketEntityDaoConfig.c();
        joinBucketsWithTagsDaoConfig.c();
        followFeedPostDaoConfig.c();
        messgeEntityDaoConfig.c();
        pendingReportDaoConfig.c();
        chatListEntityDaoConfig.c();
        dMNotificationEntityDaoConfig.c();
        trendingFeedPostDaoConfig.c();
        surveyEntityDaoConfig.c();
        tagEntityDaoConfig.c();
        tagComposeDaoConfig.c();
        favouriteTagEntityDaoConfig.c();
    }

    /**
     * None of these getters returns null, because every field is assigned in the constructor or
     * the constructor fails.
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

    public FavouriteTagEntityDao getFavouriteTagEntityDao() {
        return favouriteTagEntityDao;
    }

}
