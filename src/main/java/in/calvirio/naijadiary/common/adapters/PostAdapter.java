/*
 * Backs a RecyclerView feed of posts. Incoming batches are filtered by report and review status,
 * optionally mixed with ad posts by AdApi, and stored in mPostList, which is the one source for
 * item types, binding and removal. getItemType maps each position to a footer, ad, blocked,
 * YouTube or POST_TYPE view type, onCreateView inflates the matching holder, and onBindView fills
 * it and feeds the counter and passive-time trackers. Attaching to a RecyclerView installs the
 * scroll listeners and creates the PassiveTimeCalculator, so attaching should come before the
 * first addToBottom or addToTop. Detaching removes those listeners and releases audio, GIF and ad
 * resources.
 */
package in.calvirio.naijadiary.common.adapters;

import bolts.Task;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.ad.AdApi;
import in.calvirio.naijadiary.common.ad.AdViewHolder;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.post.analytics.PassiveTimeCalculator;
import in.calvirio.naijadiary.common.api.post.analytics.PassiveTimeListener;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.PostCounterManager;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;
import in.calvirio.naijadiary.common.utils.GifPlayerUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.viewHolders.AudioListHolder;
import in.calvirio.naijadiary.common.viewHolders.BasePostListHolder;
import in.calvirio.naijadiary.common.viewHolders.BlockedPostListHolder;
import in.calvirio.naijadiary.common.viewHolders.ErrorViewHolder;
import in.calvirio.naijadiary.common.viewHolders.GifListHolder;
import in.calvirio.naijadiary.common.viewHolders.HyperLinkListHolder;
import in.calvirio.naijadiary.common.viewHolders.ImageListHolder;
import in.calvirio.naijadiary.common.viewHolders.ProgressListHolder;
import in.calvirio.naijadiary.common.viewHolders.TextListHolder;
import in.calvirio.naijadiary.common.viewHolders.VideoListHolder;
import in.calvirio.naijadiary.common.viewHolders.YouTubeListHolder;
import in.calvirio.naijadiary.common.viewHolders.web.WebCardListHolder;
import in.calvirio.naijadiary.dao.PostDao;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseListAdapter {

    /**
     * Special view types, negative and distinct from one another, checked before the POST_TYPE
     * mapping in getItemType and onCreateView.
     */
    private static final int VIEW_TYPE_FOOTER = -1;
    private static final int VIEW_TYPE_BLOCKED = -2;
    private static final int VIEW_TYPE_YOUTUBE = -20;
    private static final int NATIVE_APP_ADD = -3;

    private RecyclerChildStateChangeListener mChildStateListener;
    /**
     * Holds only real posts and ad posts, never the footer; when the footer is enabled, a position
     * at or beyond this list's size is the footer.
     */
    private List<Post> mPostList = new ArrayList<>();
    private LayoutInflater mInflater;
    private PostActionListener mPostActionListener;
    private EndlessRecyclerOnScrollListener mScrollListener;
    /**
     * isFooterEnabled adds one trailing row; isLoadMoreEnabled only changes what that row's
     * ProgressListHolder shows; isTrending is passed to each post holder's setView.
     */
    private boolean isFooterEnabled, isLoadMoreEnabled, isTrending;

    private int mScreenWidth, mScreenHeight;
    private Context mContext;
    private PostCounterManager counterManager;
    private PostActionHandler postActionHandler;
    private UserActionHandler userActionHandler;
    /**
     * Created on first attach and kept across later attaches; until then it is null, and
     * passive-time calls skip it.
     */
    @Nullable
    private PassiveTimeCalculator passiveTimeCalculator;
    private String referrer;
    private boolean hideReport = false;
    private boolean hideFollowButton;
    private boolean showDeletedPosts;
    private boolean showDeleteButtonForSave;


    /**
     * Reassigned on each attach and removed on detach, so detach removes the listeners added by
     * the latest attach.
     */
    private RecyclerView.OnScrollListener counterFetchScrollListener;
    private RecyclerView.OnScrollListener passiveTimeScrollListener;

    /**
     * Handed to each AdViewHolder created in onCreateView.
     */
    private final AdMissedListener adMissedListener;
    private boolean canShowAds;
    private AdApi adApi;

    /**
     * Screen size is measured once here, and both action handlers get the same referrer.
     */
    public PostAdapter(Context context,
                       PostActionListener listener, boolean isTrending, String referrer, AdMissedListener adMissedListener) {
        this.mContext = context;
        this.mPostActionListener = listener;
        this.isTrending = isTrending;
        this.adMissedListener = adMissedListener;
        mInflater = LayoutInflater.from(context);
        mScreenWidth = GlobalUtils.getScreenWidth(context);
        mScreenHeight = GlobalUtils.getScreenHeight(context);
        counterManager = new PostCounterManager(context);
        postActionHandler = new PostActionHandler(context, referrer);
        userActionHandler = new UserActionHandler(context, referrer);
        this.referrer = referrer;
        adApi = new AdApi(mContext);

    }

    public boolean isTrending() {
        return isTrending;
    }

    public boolean isShowDeleteButtonForSave() {
        return showDeleteButtonForSave;
    }

    public void setShowDeleteButtonForSave(boolean showDeleteButtonForSave) {
        this.showDeleteButtonForSave = showDeleteButtonForSave;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setCanShowAds(boolean canShowAds) {
        this.canShowAds = canShowAds;
    }


    public void setHideReport(boolean hideReport) {
        this.hideReport = hideReport;
    }


    public List<Post> getPostList() {
        return mPostList;
    }


    public void setShowDeletedPosts(boolean showDeletedPosts) {
        this.showDeletedPosts = showDeletedPosts;
    }

    public boolean isHideFollowButton() {
        return hideFollowButton;
    }

    public void setHideFollowButton(boolean hideFollowButton) {
        this.hideFollowButton = hideFollowButton;
    }


    /**
     * Rejects null posts, posts without local properties and posts the user reported. Example: a
     * post whose review status is POST_DELETED is kept only after setShowDeletedPosts(true).
     */
    private boolean canAddToAdapter(Post post) {
        if ((post == null) || (post.getPostLocalProperty() == null) || (post.getPostLocalProperty().getIsReportedByMe())) {
            return false;
        }

        // these review statuses are hidden unless deleted posts are shown
        if (((post.getPostReviewStatus() == GeneralConstants.POST_DELETED
                || post.getPostReviewStatus() == GeneralConstants.REVIEW_DISCARD
                || post.getPostReviewStatus() == GeneralConstants.REVIEW_18_PLUS_DISCARD) && !showDeletedPosts)) {
            return false;
        }

        return true;
    }

    /**
     * Replaces the first post with the same id in place and redraws only that row; a post not
     * already in the list is ignored, not appended.
     */
    public void updatePost(Post post) {
        int index = -1;
        for (int i = 0; i < mPostList.size(); i++) {
            if (mPostList.get(i).getPostId() == post.getPostId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mPostList.set(index, post);
            notifyItemChanged(index);
        }
    }

    public RecyclerChildStateChangeListener getChildStateListener() {
        return mChildStateListener;
    }

    public void setChildStateListener(RecyclerChildStateChangeListener mChildStateListener) {
        this.mChildStateListener = mChildStateListener;
    }

    public void addToBottom(List<Post> postList) {
        // An empty list means this is the first batch, so passive-time collection restarts before
        // the new rows appear.
        if (mPostList.isEmpty()) {
            startPassiveDataCollect();
        }
        List<Post> filterPost = new ArrayList<>();
        for (Post post : postList) {
            if (canAddToAdapter(post)) {
                filterPost.add(post);
            }
        }
        // Ads are mixed in after filtering, so ad posts never pass through canAddToAdapter.
        List<Post> finalPostList = canShowAds ? adApi.mixWithAddPosts(filterPost) : filterPost;
        mPostList.addAll(finalPostList);
        // Full refresh rather than a range insert, so every visible row rebinds.
        notifyDataSetChanged();
    }


    public void addToTop(List<Post> postList) {
        if (mPostList.isEmpty()) {
            startPassiveDataCollect();
        }
        List<Post> filterPost = new ArrayList<>();
        for (Post post : postList) {
            if (canAddToAdapter(post)) {
                filterPost.add(post);
            }
        }
        List<Post> finalPostList = canShowAds ? adApi.mixWithAddPosts(filterPost) : filterPost;
        // Inserts at the front and announces exactly that range; if filtering and mixing yield 4
        // items, positions 0 to 3 are notified.
        mPostList.addAll(0, finalPostList);
        notifyItemRangeInserted(0, finalPostList.size());
    }

    public void startPassiveDataCollect() {
        // The static reset runs even before attach; the instance collection runs only once the
        // calculator exists.
        PassiveTimeCalculator.collectAndReset(mContext); //resets collected  list
        if (passiveTimeCalculator != null) {
            passiveTimeCalculator.collectPassiveData();
        }
    }

    /**
     * Passes every post, ad or not, to AdApi with the given flag; emptyAdapter passes false, while
     * removal and detach pass true.
     */
    private void destroyAdPosts(Boolean destroy) {
        for (Post post : mPostList) {
            adApi.disPoseAddPost(post, destroy);
        }
    }

    public void emptyAdapter() {
        // Ad posts are handed to AdApi before the list is cleared, since after clearing they are
        // no longer reachable.
        destroyAdPosts(false);
        mPostList.clear();
        notifyDataSetChanged();
    }

    public void removePost(int index) {
        // Accepts only indexes inside the post list; with a header, the post removed is the one
        // before index, while the notifications use index itself.
        if (!mPostList.isEmpty() && index > -1 && index < mPostList.size()) {
            if (mHeaderView != null) {
                adApi.disPoseAddPost(mPostList.remove(index - 1), true);
            } else {
                adApi.disPoseAddPost(mPostList.remove(index), true);
            }
            notifyItemRemoved(index);
            // Rebinds rows from index onward so holders at shifted positions refresh.
            notifyItemRangeChanged(index, getItemsCount());
        }
    }

    /**
     * Removes the first post with this id, disposes it through AdApi and stops; with no match the
     * list is unchanged.
     */
    public void removePost(long postId) {
        if (!mPostList.isEmpty()) {
            for (int index = 0; index < mPostList.size(); index++) {
                if (mPostList.get(index).getPostId() == postId) {
                    // removePost(int) takes an adapter position, which is one more with a header.
                    adApi.disPoseAddPost(mPostList.remove(index), true);
                    int position = mHeaderView != null ? index + 1 : index;
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemsCount());
                    break;
                }
            }
        }
    }

    /**
     * Uses the inherited mtotalItemCount as the footer position; disabling sends a removal there,
     * while enabling sends no notification.
     */
    public void enableFooter(boolean enable) {
        isFooterEnabled = enable;
        if (!enable) {
            notifyItemRemoved(mtotalItemCount);
            notifyItemRangeChanged(mtotalItemCount, 1);
        }
    }

    public void enableLoadMoreFooter(boolean enable) {
        isLoadMoreEnabled = enable;
        // The footer row's content depends on isLoadMoreEnabled, so that row is rebound after the
        // flag changes.
        notifyItemChanged(mtotalItemCount - 1);
        notifyItemRangeChanged(mtotalItemCount - 1, 1);
    }

    public EndlessRecyclerOnScrollListener getScrollListener() {
        return mScrollListener;
    }

    public void setScrollListener(EndlessRecyclerOnScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }


    public int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * Re-reads each visible post and its author from the database and rebinds it, dropping posts
     * reported since they were loaded; ad posts and posts with no PostDao row are skipped.
     */
    public void notifyVisibleItems() {
        if (mScrollListener != null) {
            Task.call(() -> {
                //notify visible items
                LinearLayoutManager layoutManager = mScrollListener.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                /*this handles the header position*/
                if (firstPosition == 0 && mHeaderView != null) {
                    firstPosition++; // 0 will be header, increase by 1 for the proper data
                }

                int lastPosition = layoutManager.findLastVisibleItemPosition();
                PostDao db = DaoHelper.getInstance().getSession(mContext).getPostDao();
                // Layout positions index mPostList directly, and the bounds check below skips any
                // outside the list.
                for (int index = firstPosition; index <= lastPosition; index++) {
                    if (index > -1 && index < mPostList.size()) {
                        Post post = mPostList.get(index);
                        if (!post.isAdPost() && db.load(post.getPostId()) != null) {
                            post.refresh();
                            User user = post.getPostAuthor();
                            if (user != null) {
                                user.refresh();
                            }
                            if (post.getPostLocalProperty().getIsReportedByMe()) {
                                mPostList.remove(index);
                                notifyItemRemoved(index);
                                notifyItemRangeChanged(index, 1);
                                // Stepping back makes the next pass look at the post that slid
                                // into this index. Example: visible rows 2 to 5 with post 3
                                // reported: 3 is removed, index drops to 2, then rises to 3 and
                                // checks the former post 4, while lastPosition stays 5.
                                index--;
                            } else {
                                notifyItemChanged(index);
                            }

                        }
                    }
                }
                return null;
            });
        }
    }

    @Override
    protected int getItemType(int position) {
        // Any position past the post list is the footer whenever the footer is enabled, whatever
        // isLoadMoreEnabled is. Example: 10 posts with the footer on give 11 items, and position
        // 10 is the footer.
        if (isFooterEnabled && isLoadMoreEnabled && (position >= mPostList.size())) {
            return VIEW_TYPE_FOOTER;
        }
        if (isFooterEnabled && position >= mPostList.size()) {
            return VIEW_TYPE_FOOTER;
        }

        Post post = mPostList.get(position);
        // The ad check comes before the author check, so an ad is never shown as blocked.
        if (post.isAdPost()) {
            return NATIVE_APP_ADD;
        }

        User user = post.getPostAuthor();
        // Posts by blocked or hidden authors use the blocked layout whatever their own type.
        if (user != null && user.getIsBlockedOrHidden()) {
            return VIEW_TYPE_BLOCKED;
        }

        // YouTube links get their own type, so their holders are never recycled for ordinary
        // hyperlink cards.
        if (post.getType() == POST_TYPE.HYPERLINK && post.isYoutubePost()) {
            return VIEW_TYPE_YOUTUBE;
        }
        // Otherwise the POST_TYPE's int value is the view type, which onCreateView decodes again
        // with POST_TYPE.getType.
        return post.getType().intValue;
    }

    @Override
    protected int getItemsCount() {
        // The footer counts as one extra item after the posts.
        if (isFooterEnabled) {
            return mPostList.size() + 1;
        }
        return mPostList.size();
    }

    public int getPostCount() {
        return mPostList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.item_list_footer, parent, false);
            return new ProgressListHolder(view);

        } else if (viewType == VIEW_TYPE_BLOCKED) {
            View view = mInflater.inflate(R.layout.item_list_post_type_blocked, parent, false);
            return new BlockedPostListHolder(view);

        } else if (viewType == VIEW_TYPE_YOUTUBE) {
            View view = mInflater.inflate(R.layout.item_list_post_type_hyperlink_youtube, parent, false);
            return new YouTubeListHolder(view, postActionHandler, userActionHandler, mPostActionListener);

        } else if (viewType == NATIVE_APP_ADD) {
            View view = mInflater.inflate(R.layout.ad_list_view, parent, false);
            return new AdViewHolder(view, adMissedListener, this);
        }

        // Remaining view types are POST_TYPE values produced by getItemType; a type not listed
        // below returns null.
        POST_TYPE type = POST_TYPE.getType(viewType);
        switch (type) {
            case TEXT: {
                View view = mInflater.inflate(R.layout.item_list_post_type_text, parent, false);
                return new TextListHolder(view, postActionHandler, userActionHandler, mPostActionListener);
            }

            case IMAGE: {
                View view = mInflater.inflate(R.layout.item_list_post_type_image, parent, false);
                return new ImageListHolder(view, postActionHandler, userActionHandler, mPostActionListener);
            }

            case GIF: {
                View view = mInflater.inflate(R.layout.item_list_post_type_gif, parent, false);
                return new GifListHolder(view, postActionHandler, userActionHandler, mPostActionListener);
            }

            case AUDIO: {
                View view = mInflater.inflate(R.layout.item_list_post_type_audio, parent, false);
                return new AudioListHolder(view, postActionHandler, userActionHandler, mPostActionListener);
            }

            case VIDEO: {
                View view = mInflater.inflate(R.layout.item_list_post_type_video, parent, false);
                return new VideoListHolder(view, postActionHandler, userActionHandler, mPostActionListener);
            }

            case HYPERLINK: {
                View view = mInflater.inflate(R.layout.item_list_post_type_hyperlink, parent, false);
                return new HyperLinkListHolder(view, postActionHandler, userActionHandler, mPostActionListener);

            }

            case WEB_CARD: {
                // A failed web-card inflation is logged to Crashlytics and replaced by an error
                // row instead of crashing the list.
                try {
                    View view = mInflater.inflate(R.layout.item_list_post_type_web_card, parent, false);
                    return new WebCardListHolder(view, postActionHandler, userActionHandler, mPostActionListener);
                } catch (InflateException exception) {
                    Crashlytics.logException(exception);
                    //inflate the error view
                    View view = mInflater.inflate(R.layout.item_list_post_type_error, parent, false);
                    return new ErrorViewHolder(view);
                }
            }
            default:
                return null;

        }
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressListHolder) {
            ((ProgressListHolder) holder).setView(this, isLoadMoreEnabled);
        } else {
            Post post = mPostList.get(position);
            // An ad post bound to a holder that is not an AdViewHolder falls through to the post
            // branch.
            if (post.isAdPost() && (holder instanceof AdViewHolder)) {
                ((AdViewHolder) holder).setWithPost(post);
            } else {
                // GIF and audio cards are tagged with type and post id so
                // RecyclerChildStateChangeListener can match a detached view to the playing post.
                if (holder instanceof GifListHolder) {
                    GifListHolder gifHolder = (GifListHolder) holder;
                    gifHolder.cvGifCard.setTag(R.id.post_type, POST_TYPE.GIF);
                    gifHolder.cvGifCard.setTag(R.id.post_id, post.getPostId());
                } else if (holder instanceof AudioListHolder) {
                    AudioListHolder audioHolder = (AudioListHolder) holder;
                    audioHolder.cvAudioCard.setTag(R.id.post_type, POST_TYPE.AUDIO);
                    audioHolder.cvAudioCard.setTag(R.id.post_id, post.getPostId());
                }
                if (holder instanceof BasePostListHolder) {
                    setViewHolder((BasePostListHolder) holder, post);
                }
            }

        }
        // Runs for every bound position, footer included.
        setPostForPassiveCounter(position);
    }

    private void setViewHolder(BasePostListHolder postHolder, Post post) {
        postHolder.setView(mContext, this, post, isTrending, hideReport);
        // Each bound post is queued with the counter manager, which CounterFetchListener, added on
        // attach, works from.
        counterManager.collectForCounterFetch(post);
    }

    private void setPostForPassiveCounter(int position) {
        if (passiveTimeCalculator != null) {
            Post post = null;
            // Out-of-range positions, such as the footer, pass a null post to the calculator.
            if (position > -1 && position < mPostList.size()) {
                post = mPostList.get(position);
            }
            passiveTimeCalculator.setPostAtPosition(position, post);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Without change animations, notifyItemChanged rebinds a row in place instead of
        // cross-fading two copies of it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        counterFetchScrollListener = new CounterFetchListener(counterManager);
        recyclerView.addOnScrollListener(counterFetchScrollListener);

        // The calculator is built from the first RecyclerView this adapter attaches to and reused
        // afterwards.
        if (passiveTimeCalculator == null) {
            passiveTimeCalculator = new PassiveTimeCalculator(recyclerView);
        }

        passiveTimeScrollListener = new PassiveTimeListener(passiveTimeCalculator);
        recyclerView.addOnScrollListener(passiveTimeScrollListener);
        // GIF players left over from an earlier list are released before rows bind.
        GifPlayerUtil.INSTANCE.releaseAll();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Undoes what attach set up, then flushes passive-time data and releases the audio player,
        // ad posts and GIF players.
        recyclerView.removeOnScrollListener(counterFetchScrollListener);
        recyclerView.removeOnScrollListener(passiveTimeScrollListener);
        PassiveTimeCalculator.collectAndReset(mContext);
        AudioPlayer.pause(mContext);
        AudioPlayer.release();
        destroyAdPosts(true);
        GifPlayerUtil.INSTANCE.releaseAll();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof GifListHolder) {
            // The position is read before the holder is destroyed; NO_POSITION or a position past
            // the list, such as the footer, skips the id-based stop.
            int position = holder.getAdapterPosition();
            GifListHolder gifHolder = (GifListHolder) holder;
            gifHolder.gifStopped();
            gifHolder.onDestroy();

            if (position != RecyclerView.NO_POSITION && position < mPostList.size()) {
                Post post = mPostList.get(position);
                if (post.getType() == POST_TYPE.GIF) {
                    GifPlayerUtil.INSTANCE.stopPost(post.getPostId());
                }
            }
        }
    }


}
