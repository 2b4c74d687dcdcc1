/*
 * Loads one page of locally stored posts on a background thread and hands it to a PostAdapter on
 * the main thread. The post type picks which greenDAO join table is read, with its filter and sort
 * order, and each row is mapped to its Post. After the query, mLimit is overwritten with the
 * offset of the next page. onPostExecute passes that offset, the last row read and the offline
 * flag to the OffsetListener. Callers set the offset, listener, limit and the tag or author id
 * through the setters before execute runs.
 */
package in.calvirio.naijadiary.common.adapters;

import android.content.Context;
import android.os.AsyncTask;

import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.FollowFeedPost;
import in.calvirio.naijadiary.common.dao.GalleryPost;
import in.calvirio.naijadiary.common.dao.ProfilePost;
import in.calvirio.naijadiary.common.dao.TagLatestPost;
import in.calvirio.naijadiary.common.dao.TagTrendingPost;
import in.calvirio.naijadiary.common.dao.TrendingFeedPost;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.FollowFeedPostDao;
import in.calvirio.naijadiary.dao.GalleryPostDao;
import in.calvirio.naijadiary.dao.ProfilePostDao;
import in.calvirio.naijadiary.dao.TagLatestPostDao;
import in.calvirio.naijadiary.dao.TagTrendingPostDao;
import in.calvirio.naijadiary.dao.TrendingFeedPostDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;

public class SetPostTask extends AsyncTask<Void, Void, List<Post>> {

    /**
     * Called once per run from onPostExecute whenever a session exists, so setOffset must be
     * called before execute.
     */
    private OffsetListener mOffsetListener;
    /**
     * mLimit starts as the page size, but doInBackground replaces it with mOffset plus the rows
     * read, so afterwards it is the next offset: offset 20 with 7 rows read gives 27.
     */
    private int mLimit, mOffset;
    private PostAdapter mPostAdapter;
    /**
     * Last join-table row read by the latest non-empty page of any type except POST_TRENDING; it
     * counts even when that row has no post.
     */
    private Object mLastObject;
    private Context context;
    private DaoSession mDaoSession;
    /**
     * Read only by the POST_TAG_TRENDING and POST_TAG_LATEST queries.
     */
    private Long mTagId;
    private int mPostType;
    /**
     * Read only by the POST_PROFILE query.
     */
    private Long mAuthorId;
    private List<Long> mIds;
    /**
     * Not used here except to be forwarded unchanged to the listener.
     */
    private boolean isOffline;
    /**
     * True merges the page in at the top through addToTopWithDiff; false appends it with
     * addToBottom.
     */
    private boolean addToTop;

    public SetPostTask(Context context, PostAdapter postAdapter, List<Long> postIdsToBeRemoved, int postType) {
        this.context = context;
        mPostAdapter = postAdapter;
        // The session is fetched here, on the calling thread, and then queried in doInBackground
        // on the worker thread.
        mDaoSession = DaoHelper.getInstance().getSession(context);
        this.mIds = postIdsToBeRemoved;
        this.mPostType = postType;
    }


    public void setTagId(Long tagId) {
        mTagId = tagId;
    }

    public void setOffset(int offset, OffsetListener offsetListener) {
        this.mOffset = offset;
        this.mOffsetListener = offsetListener;
    }

    public void setAuthorId(Long authorId) {
        this.mAuthorId = authorId;
    }

    public void setOffline(boolean b) {
        isOffline = b;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public void setAddToTop(boolean addToTop) {
        this.addToTop = addToTop;
    }

    @Override
    protected List<Post> doInBackground(Void... params) {

        List<Post> resultPosts = new ArrayList<>();
        // Each case reads one window of rows, keeps the non-null posts and returns; an unknown
        // type falls through to the empty list at the end.
        switch (mPostType) {
            case GeneralConstants.POST_TRENDING: {
                TrendingFeedPostDao trendingFeedPostDao = mDaoSession.getTrendingFeedPostDao();
                List<Post> trendingPosts = new ArrayList<>();
                // Sorting by Id gives the offset/limit window a fixed order, so consecutive pages
                // of an unchanged table neither overlap nor skip rows.
                List<TrendingFeedPost> trendingFeedPostList = trendingFeedPostDao.queryBuilder()
                        .orderAsc(new Property[]{TrendingFeedPostDao.Properties.Id})
                        .offset(mOffset)
                        .limit(mLimit)
                        .build()
                        .list();
                for (TrendingFeedPost trendingPost : trendingFeedPostList) {
                    if (trendingPost.getTrendingFeedPost() != null)
                        trendingPosts.add(trendingPost.getTrendingFeedPost());
                }


                // The count is of rows read, not posts kept, so rows without a post are still
                // stepped over next time; this case leaves mLastObject as it was.
                mLimit = mOffset + trendingFeedPostList.size();
                return wrap(trendingPosts);
            }
            case GeneralConstants.POST_TAG_TRENDING: {
                TagTrendingPostDao tagTrendingPostDao = mDaoSession.getTagTrendingPostDao();
                Object lastObject = null;
                List<Post> trendingPosts = new ArrayList<>();
                // Only rows whose TagId equals mTagId, so setTagId has to have been called for the
                // tag cases.
                List<TagTrendingPost> trendingTagPosts = tagTrendingPostDao.queryBuilder()
                        .where(TagTrendingPostDao.Properties.TagId.eq(mTagId), new WhereCondition[0])
                        .orderAsc(new Property[]{TagTrendingPostDao.Properties.Id})
                        .offset(mOffset)
                        .limit(mLimit)
                        .build()
                        .list();


                for (int e = 0; e < trendingTagPosts.size(); e++) {
                    TagTrendingPost tagTrendingPost = trendingTagPosts.get(e);
                    lastObject = tagTrendingPost;
                    if (tagTrendingPost.getPost() != null)
                        trendingPosts.add(tagTrendingPost.getPost());
                }
                // An empty page keeps the previous mLastObject rather than clearing it.
                if (lastObject != null)
                    mLastObject = lastObject;

                mLimit = mOffset + trendingTagPosts.size();
                return wrap(trendingPosts);
            }
            case GeneralConstants.POST_TAG_LATEST: {
                TagLatestPostDao tagLatestPostDao = mDaoSession.getTagLatestPostDao();
                Object lastObject = null;
                List<Post> latestPosts = new ArrayList<>();
                List<TagLatestPost> latestTagPosts = tagLatestPostDao.queryBuilder()
                        .where(TagLatestPostDao.Properties.TagId.eq(mTagId), new WhereCondition[0])
                        .orderAsc(new Property[]{TagLatestPostDao.Properties.Id})
                        .offset(mOffset)
                        .limit(mLimit)
                        .build()
                        .list();


                for (int e = 0; e < latestTagPosts.size(); e++) {
                    TagLatestPost post = latestTagPosts.get(e);
                    lastObject = post;
                    if (post.getPost() != null)
                        latestPosts.add(post.getPost());
                }

                if (lastObject != null)
                    mLastObject = lastObject;

                mLimit = mOffset + latestTagPosts.size();
                return wrap(latestPosts);
            }
            case GeneralConstants.POST_PROFILE: {
                ProfilePostDao profilePostDao = mDaoSession.getProfilePostDao();
                Object lastObject = null;
                List<Post> userPosts = new ArrayList<>();
                // The author's posts, newest first by PostedOn.
                List<ProfilePost> profilePostList = profilePostDao.queryBuilder()
                        .where(ProfilePostDao.Properties.AuthorId.eq(mAuthorId), new WhereCondition[0])
                        .orderDesc(new Property[]{ProfilePostDao.Properties.PostedOn})
                        .offset(mOffset)
                        .limit(mLimit)
                        .build()
                        .list();


                for (int e = 0; e < profilePostList.size(); e++) {
                    ProfilePost post = profilePostList.get(e);
                    lastObject = post;
                    if (post.getPost() != null)
                        userPosts.add(post.getPost());
                }

                if (lastObject != null)
                    mLastObject = lastObject;

                mLimit = mOffset + profilePostList.size();
                return wrap(userPosts);
            }
            case GeneralConstants.POST_GALLERY: {
                GalleryPostDao galleryPostDao = mDaoSession.getGalleryPostDao();
                Object lastObject = null;
                List<Post> galleryPosts = new ArrayList<>();
                // Every gallery row, most recently saved first.
                List<GalleryPost> galleryPostList = galleryPostDao.queryBuilder()
                        .orderDesc(new Property[]{GalleryPostDao.Properties.SavedTimeInSec})
                        .offset(mOffset)
                        .limit(mLimit)
                        .build()
                        .list();


                for (int e = 0; e < galleryPostList.size(); e++) {
                    GalleryPost post = galleryPostList.get(e);
                    lastObject = post;
                    Post galleryPost = post.getPost();
                    if (galleryPost != null) {
                        // A post not marked as saved to the Android gallery is flagged as saved to
                        // the app gallery, and update() writes that flag back, so loading the
                        // gallery also persists it.
                        if (!galleryPost.getPostLocalProperty().getSavedToAndroidGallery()) {
                            galleryPost.getPostLocalProperty().setSavedToAppGallery(true);
                            galleryPost.getPostLocalProperty().update();
                        }

                        User postAuthor = galleryPost.getPostAuthor();
                        if (postAuthor != null) {
                            // refresh() reloads the author from the database, so the row shows the
                            // stored user data rather than the entity's earlier state.
                            postAuthor.refresh();
                        }


                        galleryPosts.add(galleryPost);
                    }

                }

                if (lastObject != null)
                    mLastObject = lastObject;

                mLimit = mOffset + galleryPostList.size();
                return wrap(galleryPosts);
            }
            case GeneralConstants.POST_FOLLOW_FEED: {
                FollowFeedPostDao followFeedPostDao = mDaoSession.getFollowFeedPostDao();
                Object lastObject = null;
                List<Post> trendingPosts = new ArrayList<>();
                // Follow-feed order comes from the stored AscendingSortValue, not from the id.
                List<FollowFeedPost> followFeedPosts = followFeedPostDao.queryBuilder()
                        .orderAsc(new Property[]{FollowFeedPostDao.Properties.AscendingSortValue})
                        .offset(mOffset)
                        .limit(mLimit)
                        .build()
                        .list();


                for (int e = 0; e < followFeedPosts.size(); e++) {
                    FollowFeedPost post = followFeedPosts.get(e);
                    lastObject = post;
                    if (post.getFollowFeedPost() != null)
                        trendingPosts.add(post.getFollowFeedPost());
                }

                if (lastObject != null)
                    mLastObject = lastObject;

                mLimit = mOffset + followFeedPosts.size();
                return wrap(trendingPosts);
            }
        }
        return wrap(resultPosts);
    }

    /**
     * Calls these getters on the worker thread only for what they load; the values are discarded
     * and the same list is returned.
     */
    private List<Post> wrap(List<Post> recursivePosts) {
        for (Post p : recursivePosts) {
            if (p != null) {
                p.getLocalFilePath();
                p.getPostAuthor();
                p.getPostLocalProperty();
            }
        }
        return recursivePosts;
    }

    @Override
    protected void onPostExecute(List<Post> posts) {
        super.onPostExecute(posts);

        // Results are delivered only when a session was obtained; otherwise neither the adapter
        // nor the listener is called.
        if (mDaoSession != null) {

            // An empty page leaves the adapter untouched and reports offset 0.
            if (posts.isEmpty()) {
                mOffsetListener.onOffsetChange(0, mLastObject, isOffline);
            } else {
                if (addToTop)
                    addToTopWithDiff(posts);
                else
                    mPostAdapter.addToBottom(posts);

                // mLimit now holds the next offset set in doInBackground.
                mOffsetListener.onOffsetChange(mLimit, mLastObject, isOffline);
            }

        }
    }

    /**
     * Splits the page at the first post whose id equals the adapter's current first post. Posts
     * before it go to topPosts, and that post and all later ones go to bottomPosts. With a current
     * first id of 7 and fetched ids 9, 8, 7, 6, the result is top 9, 8 and bottom 7, 6. With no
     * match, everything goes to topPosts.
     */
    private void addToTopWithDiff(List<Post> posts) {
        List<Post> topPosts = new ArrayList<>();
        List<Post> bottomPosts = new ArrayList<>();
        List<Post> currentPosts = mPostAdapter.getPostList();
        boolean removeFromTop = false;
        // An empty adapter gives -1 here, so unless a fetched post has that id, the whole page
        // lands in topPosts.
        long lastPostId = currentPosts.isEmpty() ? -1 : currentPosts.get(0).getPostId();
        for (Post p : posts) {
            if (!removeFromTop) {
                if (lastPostId == p.getPostId())
                    removeFromTop = true;
            }

            if (removeFromTop) {
                bottomPosts.add(p);
            } else {
                topPosts.add(p);
            }
        }

        // Emptying drops every post the adapter held before. Only this page is re-added: the
        // bottom part first, then the newer part through addToTop.
        mPostAdapter.emptyAdapter();

        mPostAdapter.addToBottom(bottomPosts);
        mPostAdapter.addToTop(topPosts);
    }
}
