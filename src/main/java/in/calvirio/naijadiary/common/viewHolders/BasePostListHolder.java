/*
 * Binds one post to a card in a RecyclerView list and handles every tap on that card. setView must
 * run on each bind: it stores the context, adapter and post, works out whether the viewer wrote
 * the post and whether reporting is hidden, then fills the header, the bottom bar and the media
 * listener in that order. Taps on the header, the counters and the options sheet go through
 * onClick, onLongClick and the bottom-sheet callbacks to the PostActionHandler or
 * UserActionHandler. Icons change at once on the tap, and the inner callback classes put them back
 * or show a toast if the handler reports an error. The optional PostActionListener is told about
 * shares, likes, saves and tag removal, and subclasses reuse the protected fields and the media
 * helpers.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.adapters.ShareListener;
import in.calvirio.naijadiary.common.api.post.CommentPressCallback;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.post.PostFavouriteCallback;
import in.calvirio.naijadiary.common.api.post.PostLikeCallback;
import in.calvirio.naijadiary.common.api.post.PostReportCallback;
import in.calvirio.naijadiary.common.api.user.ToggleFollowUserCallback;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.TagUser;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostTag;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.utils.GifPlayerUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.visibility_utils.items.ListItem;
import in.calvirio.naijadiary.common.utils.visibility_utils.utils.VisibilityUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.PostLikerSharerListDialog;
import in.calvirio.naijadiary.common.views.PostReportDialog;
import in.calvirio.naijadiary.common.views.SmallBang;
import in.calvirio.naijadiary.common.views.person_mention.CustomMentionTextView;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.post.PostActionBottomDialogFragment;
import in.calvirio.naijadiary.post.PostActionBottomSheetCallback;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Base view holder for post list items.
 */

public class BasePostListHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener, ListItem, ComposeRetryListener, PostActionBottomSheetCallback {
    /**
     * Built by setMediaSetListener and replaced only when a bind brings a post with a different
     * id.
     */
    private MediaSetListener mediaSetListener;
    protected Context mContext;
    private CardView cardLayout;
    /**
     * The post, adapter and context fields stay null until the first setView call, so click
     * handling assumes a bind has already happened.
     */
    protected Post mPost;
    protected PostAdapter mPostAdapter;
    protected int mScreenHeight;
    protected int mScreenWidth;
    /**
     * Attached to the activity window on every bind and used for the burst animation on like and
     * save.
     */
    private SmallBang mSmallBang;
    //Top view
    private RelativeLayout rlTopView;
    protected CustomMentionTextView tvCaption;
    private SimpleDraweeView ivUserImage;
    private ImageView ivProfileVerified;
    private TextView tvUserName;
    private TextView tvUserStatus;
    private TextView tvFollow;
    private ImageView ivFollowTick;
    private ImageView ivPostOptions;
    private FlowLayout flTagChips;
    private PostActionHandler mPostActionHandler;
    private UserActionHandler mUserActionHandler;
    private View mBottomView;
    private RelativeLayout rlViewAndDate;
    private TextView tvTotalViews;
    private TextView tvDate;
    private RelativeLayout rlWhatsapp, rlLikes;
    private RelativeLayout rlComments;
    private TextView tvShare;
    private TextView tvLikes;
    private TextView tvComments;
    /**
     * isSelf is true when the logged-in user wrote the post; isTrending hides all follow UI in the
     * header.
     */
    private boolean isSelf, isTrending;
    private TextView tvSaveContent;
    private TextView tvLikedBy;
    private TextView tvReportPost;
    private PostReportDialog reportDialog;
    /**
     * Set on each bind from the caller's flag or from authorship, and read when the bottom bar is
     * built.
     */
    private boolean hideReport = false;
    private TextView tvDiscardInfo;
    private LinearLayout bottomRightContainer;
    private ViewGroup ugcRetryContainer;
    private ViewGroup counterViewContainer;
    private ComposeRetryView composeRetryView;
    /**
     * May be null; each use below checks it before calling.
     */
    private final PostActionListener mPostActionListener;

    /**
     * The root view is cast to CardView, so the item layout must have a CardView at its root and
     * contain every id looked up here.
     */
    public BasePostListHolder(View view, PostActionHandler postActionHandler,
                              UserActionHandler userActionHandler, PostActionListener postActionListener) {
        super(view);
        this.mPostActionHandler = postActionHandler;
        this.mUserActionHandler = userActionHandler;
        this.mPostActionListener = postActionListener;
        cardLayout = (CardView) view;
        tvLikedBy = (TextView) view.findViewById(R.id.header_liked_by_text);
        rlTopView = (RelativeLayout) view.findViewById(R.id.rl_post_top);
        tvCaption = (CustomMentionTextView) view.findViewById(R.id.tv_post_message);
        ivUserImage = (SimpleDraweeView) view.findViewById(R.id.iv_post_user_image);
        ivProfileVerified = (ImageView) view.findViewById(R.id.iv_profile_pic_verified);
        tvUserName = (TextView) view.findViewById(R.id.tv_post_user_name);
        tvUserStatus = (TextView) view.findViewById(R.id.tv_post_user_status);
        tvFollow = (TextView) view.findViewById(R.id.tv_follow);
        ivFollowTick = (ImageView) view.findViewById(R.id.iv_follow_tick);
        ivPostOptions = (ImageView) view.findViewById(R.id.iv_post_options);
        flTagChips = (FlowLayout) view.findViewById(R.id.fl_tag_chips);

        // Bottom View
        mBottomView = view.findViewById(R.id.ll_post_bottom);
        bottomRightContainer = (LinearLayout) view.findViewById(R.id.ll_bottom_right_container);
        rlViewAndDate = (RelativeLayout) view.findViewById(R.id.rl_view_and_date);
        tvTotalViews = (TextView) view.findViewById(R.id.tv_total_views);
        tvDate = (TextView) view.findViewById(R.id.tv_post_date);
        rlWhatsapp = (RelativeLayout) view.findViewById(R.id.rl_whatspp);
        tvShare = (TextView) view.findViewById(R.id.tv_share);
        rlLikes = (RelativeLayout) view.findViewById(R.id.rl_likes);
        tvLikes = (TextView) view.findViewById(R.id.tv_like);
        rlComments = (RelativeLayout) view.findViewById(R.id.rl_comments);
        tvComments = (TextView) view.findViewById(R.id.tv_comment);
        tvSaveContent = (TextView) view.findViewById(R.id.tv_save_content);
        tvReportPost = (TextView) view.findViewById(R.id.tv_report_post);
        tvDiscardInfo = (TextView) view.findViewById(R.id.tv_discard);
        ugcRetryContainer = (ViewGroup) view.findViewById(R.id.ugc_retry_container);
        counterViewContainer = (ViewGroup) view.findViewById(R.id.ll_counter_container);
        // Passes this holder as the retry listener, so a discarded draft comes back through
        // onDeleteComposePost.
        composeRetryView = new ComposeRetryView(ugcRetryContainer, postActionHandler, this);
    }

    /**
     * Must run before any click can be handled, because every handler reads the fields set here.
     */
    public void setView(Context context, PostAdapter postAdapter, Post post,
                        boolean isTrending, boolean hideReport) {
        mContext = context;
        mPost = post;
        mPostAdapter = postAdapter;
        this.isTrending = isTrending;
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException.
        mSmallBang = SmallBang.attach2Window((Activity) mContext);
        long userId = GlobalUtils.getInstance().getLoggedInUserId(context);

        // Reporting is hidden when the caller asks for it or when the viewer is the author, so
        // nobody can report their own post.
        this.hideReport = hideReport || mPost.getAuthorId() == userId;

        this.isSelf = mPost.getAuthorId() == userId;

        mScreenWidth = mPostAdapter.getScreenWidth();
        mScreenHeight = mPostAdapter.getScreenHeight();
        // A post that asks for no padding is drawn flat and edge to edge; otherwise it gets the
        // raised card style.
        if (mPost.getHidePadding()) {
            hideCardPadding();
        } else {
            showCardPadding();
        }

        // Both sections read isSelf, hideReport and isTrending, so they must run after those
        // fields are set above.
        setPostTopView();
        setPostBottomView();
        setMediaSetListener(mPost);
    }

    /**
     * Gives 2dp elevation and corner radius, converted to pixels, and uses compat padding so the
     * shadow has room on older platforms.
     */
    protected void showCardPadding() {
        cardLayout.setCardElevation(GlobalUtils.convertDpToPixel(2, mContext));
        cardLayout.setRadius(GlobalUtils.convertDpToPixel(2, mContext));
        cardLayout.setUseCompatPadding(true);
    }

    /**
     * Zero elevation and radius without compat padding, so the card fills its slot with no margin
     * for a shadow.
     */
    protected void hideCardPadding() {
        cardLayout.setCardElevation(0);
        cardLayout.setRadius(0);
        cardLayout.setUseCompatPadding(false);
    }

    MediaSetListener getMediaSetListener() {
        return mediaSetListener;
    }

    /**
     * When a recycled holder is bound again to a post with the same id, the existing listener is
     * kept. Example: binding post 42 twice keeps one listener, while binding post 43 afterwards
     * replaces it with one built on the current handler.
     */
    private void setMediaSetListener(Post post) {
        if (mediaSetListener != null && mediaSetListener.getPost().getPostId() == post.getPostId()) {
            return;
        }

        mediaSetListener = new MediaSetListener(post, getPostActionHandler());
    }

    /**
     * All three conditions must hold, and they are checked left to right, so the download check is
     * skipped when there is no connection.
     */
    boolean canAutoDownloadMedia(Post post) {
        return ConnectivityInfo.getInstance(mContext).isConnected() &&
                PostUtils.canTriggerAutoDownload(mContext, post) &&
                !GlobalUtils.isAndroidGO(mContext);
    }


    /**
     * Copies the list into an array of the same size; an empty list gives a zero-length array.
     */
    ImageRequest[] getImageRequestArray(List<ImageRequest> imageRequestList) {
        ImageRequest[] requests = new ImageRequest[imageRequestList.size()];
        for (int i = 0; i < imageRequestList.size(); i++) {
            requests[i] = imageRequestList.get(i);
        }
        return requests;
    }


    private void setPostTopView() {
       // Liked by text
        String likedByString = mPost.getLikedByText();
        // The link movement method makes spans in the text tappable. The transparent highlight
        // removes the tap flash, and matching the link colour to the text colour makes links look
        // like plain text.
        tvLikedBy.setMovementMethod(LinkMovementMethod.getInstance());
        tvLikedBy.setHighlightColor(Color.TRANSPARENT);
        tvLikedBy.setLinkTextColor(tvLikedBy.getCurrentTextColor());
        // TextUtils.isEmpty treats null the same as an empty string, so a post without liked-by
        // text hides the row.
        if (TextUtils.isEmpty(likedByString)) {
            tvLikedBy.setVisibility(View.GONE);
        } else {
            tvLikedBy.setVisibility(View.VISIBLE);
            tvLikedBy.setText(PostUtils.getLikedByText(itemView.getContext(), likedByString));
        }
       // Show hide top view
        if (mPost.getHideHeader()) {
            rlTopView.setVisibility(View.GONE);
            tvCaption.setVisibility(View.GONE);
        } else {
            rlTopView.setVisibility(View.VISIBLE);
            tvCaption.setVisibility(View.VISIBLE);
        }
        User postUser = mPost.getPostAuthor();
        // When the author is null, none of the author views below are touched, so they keep
        // whatever an earlier bind set.
        if (postUser != null) {
            ivUserImage.setImageURI(postUser.getThumbUrl());
            ivUserImage.setOnClickListener(this);
            int profileBadge = PROFILE_BADGE.getBadgeIcon(postUser.getProfileBadge());
            if (profileBadge != 0) { // not none
                ivProfileVerified.setVisibility(View.VISIBLE);
                ivProfileVerified.setImageResource(profileBadge);
            } else {
                ivProfileVerified.setVisibility(View.GONE);
            }
            tvUserName.setText(postUser.getUserName());
            tvUserName.setOnClickListener(this);
            tvUserStatus.setText(postUser.getStatus());

            // Trending screens never show follow UI. Elsewhere it is hidden for the author or when
            // the adapter says so. For other viewers, an author they already follow gets the tick
            // instead of the button, and an author they don't follow gets "follow back" or
            // "follow" text depending on getFollowBack.
            if (isTrending) {
                // Follow on trending screens not show
                tvFollow.setVisibility(View.GONE);
                ivFollowTick.setVisibility(View.GONE);
            } else {
                boolean hideButtons = isSelf || mPostAdapter.isHideFollowButton();
                if (!hideButtons) {
                    // Hide Follow if followed by me
                    if (postUser.getFollowedByMe()) {
                        tvFollow.setVisibility(View.GONE);
                        tvFollow.setOnClickListener(null);
                    } else {
                        tvFollow.setVisibility(View.VISIBLE);
                        if (mPost.getPostAuthor().getFollowBack()) {
                            setFollowBackView();
                        } else {
                            setFollowView();
                        }
                        tvFollow.setOnClickListener(this);
                    }
                    // Example: an author the viewer follows shows the tick on a profile screen but
                    // not inside HomeActivity, where only the button disappears.
                    boolean showTick = postUser.getFollowedByMe() && !(mContext instanceof HomeActivity);
                    ivFollowTick.setVisibility(showTick ? View.VISIBLE : View.GONE);
                } else {
                    // Hide follow for self or when the adapter hides it
                    tvFollow.setVisibility(View.GONE);
                    ivFollowTick.setVisibility(View.GONE);
                }
            }
            ivPostOptions.setOnClickListener(this);
            tvFollow.setOnClickListener(this);
        }
    }

    private void setPostBottomView() {
        // Reset to visible first, because the unposted branch below sets it to invisible and the
        // holder may be recycled for a live post.
        ivPostOptions.setVisibility(View.VISIBLE);
        long loggedInUserId = GlobalUtils.getInstance().getLoggedInUserId(mContext);
        boolean self = mPost.getAuthorId() == loggedInUserId;
        int postReviewStatus = mPost.getPostReviewStatus();
        // Drafts that failed to post are checked before the review switch: the counters and
        // discard text are hidden, the retry view is bound, and the options icon stays invisible
        // so it still takes up layout space.
        if (postReviewStatus == GeneralConstants.STATUS_UGC_UNPOSTED) {
            counterViewContainer.setVisibility(View.GONE);
            tvDiscardInfo.setVisibility(View.GONE);
            ugcRetryContainer.setVisibility(View.VISIBLE);
            composeRetryView.setView(mPost);
            ivPostOptions.setVisibility(View.INVISIBLE);
        } else {
            // Discarded posts tell their author why, while other viewers see only "not available".
            // A deleted post shows "not available" to everyone, and any other status shows the
            // live counters.
            switch (postReviewStatus) {
                case GeneralConstants.REVIEW_DISCARD:
                    counterViewContainer.setVisibility(View.GONE);
                    ugcRetryContainer.setVisibility(View.GONE);
                    tvDiscardInfo.setVisibility(View.VISIBLE);
                    tvDiscardInfo.setText(self ? R.string.discard_msg : R.string.post_not_available);
                    break;
                case GeneralConstants.REVIEW_18_PLUS_DISCARD:
                    counterViewContainer.setVisibility(View.GONE);
                    ugcRetryContainer.setVisibility(View.GONE);
                    tvDiscardInfo.setVisibility(View.VISIBLE);
                    tvDiscardInfo.setText(self ? R.string.discarded_18plus_msg : R.string.post_not_available);
                    break;
                case GeneralConstants.POST_DELETED:
                    counterViewContainer.setVisibility(View.GONE);
                    ugcRetryContainer.setVisibility(View.GONE);
                    tvDiscardInfo.setVisibility(View.VISIBLE);
                    tvDiscardInfo.setText(R.string.post_not_available);
                    break;
                default:
                    ugcRetryContainer.setVisibility(View.GONE);
                    tvDiscardInfo.setVisibility(View.GONE);
                    counterViewContainer.setVisibility(View.VISIBLE);
                    // Counters and their click listeners are set only here, so drafts, discarded
                    // posts and deleted posts never get share, like, comment, save or report
                    // listeners from this bind.
                    setPostCounterViews();
                    break;
            }
        }

        // Flag 0 and any unknown value show both rows. Flag 1 hides only the view/date row and
        // flag 2 hides only the bottom bar; in those cases the other view is shown.
        switch (mPost.getBottomVisibilityFlag()) {
            case GeneralConstants.BOTTOM_VISIBILITY_DEFAULT: {
                rlViewAndDate.setVisibility(View.VISIBLE);
                mBottomView.setVisibility(View.VISIBLE);
                break;
            }
            case GeneralConstants.BOTTOM_VISIBILITY_HIDE_VIEW_DATE: {
                rlViewAndDate.setVisibility(View.GONE);
                mBottomView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                rlViewAndDate.setVisibility(View.VISIBLE);
                mBottomView.setVisibility(View.GONE);
                break;
            }
            default: {
                rlViewAndDate.setVisibility(View.VISIBLE);
                mBottomView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Tag chips are left out inside TagActivity, where the screen already belongs to one tag.
     */
    public boolean canShowTag() {
        return !(mContext instanceof TagActivity);
    }

    /**
     * Not called by setView; the caption and tag chips are bound only when some caller invokes
     * this.
     */
    public void setCaption() {
        tvCaption.setMovementMethod(LinkMovementMethod.getInstance());
        tvCaption.setText(mPost, false);
        if (canShowTag()) {
            flTagChips.setVisibility(View.VISIBLE);
            // Clearing first stops a recycled holder from adding chips on top of those from the
            // previous post.
            flTagChips.removeAllViews();
            List<PostTag> postTags = mPost.getTags();
            // getTags must not return null here. Each tag adds a chip and an 8dp-wide, 1px-high
            // spacer, so 3 tags give the layout 6 children.
            for (final PostTag postTag : postTags) {
                String tagText = "#" + postTag.getTagName();
                // Inflated with no parent, and the root of the chip layout must be a TextView
                // because of the cast below.
                View viewTag = LayoutInflater.from(mContext).inflate(R.layout.item_tag_chip, null);
                ((TextView) viewTag).setText(tagText);
                // Opens the tag screen with this chip's tag id and the handler's referrer.
                viewTag.setOnClickListener(v -> NavigationUtils.startTagActivity(mContext, postTag.getTagId(), mPostActionHandler.getReferrer()));
                View view = new View(mContext);
                view.setLayoutParams(new ViewGroup.LayoutParams((int) GlobalUtils.convertDpToPixel(8, mContext), 1));
                flTagChips.addView(viewTag);
                flTagChips.addView(view);
            }
        } else {
            flTagChips.setVisibility(View.GONE);
        }
    }


    private void setPostCounterViews() {
        // The singular label is used for counts of 0 and 1 and the plural label above that; the
        // number itself is formatted by PostUtils.parseCount.
        String viewCountString = PostUtils.parseCount(
                mPost.getViewCount()) + " " + (mPost.getViewCount() > 1 ?
                mContext.getString(R.string.views) : mContext.getString(R.string.view));
        tvTotalViews.setText(viewCountString);

        //Time diff
        int currTime = (int) (System.currentTimeMillis() / 1000);
        long timeDiff = currTime - mPost.getPostedOn();
        tvDate.setText(GlobalUtils.parseTimeDifference(mContext, timeDiff));

        // Share
        if (mPost.isShareDisabled()) {
            tvShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share_disabled_24dp, 0, 0, 0);
            tvShare.setText("");
        } else {
            tvShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsapp_share_24dp, 0, 0, 0);
            tvShare.setText(PostUtils.parseCount(mPost.getShareCount()));
        }

        //Likes
        if (mPost.getPostLiked()) {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_enabled_24dp, 0, 0, 0);
        } else {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_24dp, 0, 0, 0);
        }
        tvLikes.setText(PostUtils.parseCount(mPost.getLikeCount()));

        // Comments
        if (mPost.getCommentDisabled()) {
            tvComments.setText("");
            tvComments.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_disabled, 0, 0, 0);
        } else {
            tvComments.setText(PostUtils.parseCount(mPost.getCommentCount()));
            tvComments.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_24dp, 0, 0, 0);
        }

        // Save to gallery
        if (mPost.getPostLocalProperty() != null && mPost.getPostLocalProperty().getSavedToAppGallery()) {
            int drawable = mPostAdapter.isShowDeleteButtonForSave() ?
                    R.drawable.ic_delete_bin : R.drawable.ic_post_save_enabled_24dp;
            tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        } else {
            tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_24dp, 0, 0);
        }

        // In delete mode the save control is relabelled as delete; its icon is chosen above.
        if (mPostAdapter.isShowDeleteButtonForSave()) {
            tvSaveContent.setText(R.string.delete_post);
        }

        // With favourites disabled, the save control is hidden and loses its listener, so a
        // recycled view cannot fire it.
        if (mPost.isFavouriteDisabled()) {
            tvSaveContent.setVisibility(View.GONE);
            tvSaveContent.setOnClickListener(null);
        } else {
            tvSaveContent.setVisibility(View.VISIBLE);
            tvSaveContent.setOnClickListener(this);
        }
        rlWhatsapp.setOnClickListener(this);
        // A long press on share or likes opens the list of sharers or likers (see onLongClick).
        rlWhatsapp.setOnLongClickListener(this);

        rlLikes.setOnClickListener(this);
        rlLikes.setOnLongClickListener(this);

        rlComments.setOnClickListener(this);
        tvReportPost.setOnClickListener(this);

        // The tag lets the share view be found by adapter position. getAdapterPosition returns -1
        // when the holder isn't attached, which gives "tooltip-1".
        rlWhatsapp.setTag("tooltip" + getAdapterPosition());
        // Hides the right-hand container as a whole when reporting is hidden for this post.
        if (hideReport) {
            bottomRightContainer.setVisibility(View.GONE);
        } else {
            bottomRightContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setFollowView() {
        tvFollow.setText(mContext.getString(R.string.post_top_follow_text));
    }
    private void setFollowBackView() {
        tvFollow.setText(mContext.getString(R.string.post_top_follow_back_text));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so each view that registers this listener needs a case here; ids
        // without a case do nothing.
        switch (v.getId()) {
            case R.id.iv_post_user_image:
            case R.id.tv_post_user_name:
                // No navigation happens when the profile screen already shows this author.
                if (mContext instanceof ProfileActivity && ((ProfileActivity) mContext).getmUserId() == mPost.getAuthorId()) {
                    return;
                }
                NavigationUtils.startProfileActivity(mContext, mPost.getAuthorId(), getReferrer());
                break;
            case R.id.tv_follow:
                sendFollowRequest();
                break;

            case R.id.iv_post_options: {
                setPopUpMenu(v);
                break;
            }

            case R.id.rl_whatspp:
                // Video holders share through downloadToShare, which does nothing unless the
                // holder implements DownloadableView.
                if (this instanceof VideoListHolder) {
                    downloadToShare(GeneralConstants.MEDIUM_WHATSAPP, false);
                } else {
                    sendShareWhatsAppRequest(false);
                }

                // The listener is told about the share whichever path was taken, even before the
                // share completes.
                if (mPostActionListener != null) {
                    mPostActionListener
                            .onShareClicked(mPost.getPostId());
                }
                break;

            case R.id.rl_likes:
                sendToggleLikeRequest();
                break;

            case R.id.rl_comments:
                sendCommentRequest();
                break;

            case R.id.tv_save_content:
                sendToggleSavePostRequest();
                break;

            case R.id.tv_report_post:
                showReportDialog();
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no click follows; any other id returns false.
        switch (view.getId()) {
            case R.id.rl_whatspp:
                PostLikerSharerListDialog shareListDialog = new PostLikerSharerListDialog(mContext, "share", mPost, mPostActionHandler.getReferrer());
                shareListDialog.show();
                return true;
            case R.id.rl_likes:
                PostLikerSharerListDialog likesListDialog = new PostLikerSharerListDialog(mContext, "like", mPost, mPostActionHandler.getReferrer());
                likesListDialog.show();
                return true;
        }
        return false;
    }


    private void sendCommentRequest() {
        // On success the callback opens the post screen with the comment box focused.
        getPostActionHandler().commentButtonPressed(mPost, new CommentListener(mContext));
    }

    private void sendShareWhatsAppRequest(boolean showId3Tooltip) {
        PostActionHandler postActionHandler = getPostActionHandler();
        // The flag picks the tooltip variant of the share call; both variants share to WhatsApp
        // through a fresh ShareListener.
        if (showId3Tooltip) {
            postActionHandler.sharePostIfDownloadedToolTip(mPost, GeneralConstants.MEDIUM_WHATSAPP, new ShareListener(mContext));
        } else {
            postActionHandler.sharePostIfDownloaded(mPost, GeneralConstants.MEDIUM_WHATSAPP, new ShareListener(mContext));
        }
    }

    private void sendShareFBRequest() {
        PostActionHandler postActionHandler = getPostActionHandler();
        postActionHandler.sharePostIfDownloaded(mPost, GeneralConstants.MEDIUM_FACEBOOK, new ShareListener(mContext));
    }

    private void sendShareOtherAppRequest() {
        PostActionHandler postActionHandler = getPostActionHandler();
        postActionHandler.sharePostIfDownloaded(mPost, GeneralConstants.MEDIUM_OTHERS, new ShareListener(mContext));
    }

    private void sendToggleLikeRequest() {
        // The icon is flipped before the request, based on the state before the tap: a liked post
        // goes back to the plain icon, and an unliked one gets a burst and the filled icon. On
        // error, MyPostLikeListener redraws from mPost's liked flag.
        if (mPost.getPostLiked()) {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_24dp, 0, 0, 0);
        } else {
            mSmallBang.bang(tvLikes);
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_enabled_24dp, 0, 0, 0);
        }
        getPostActionHandler().togglePostLike(mPost, new MyPostLikeListener());
        if (mPostActionListener != null) {
            mPostActionListener.onLikeClicked(mPost.getPostId(), mPost.getPostLiked());
        }
    }

    private void sendToggleSavePostRequest() {
        // A saved post is removed from the app gallery, and in delete mode its row is also removed
        // from the adapter. An unsaved post is added instead.
        if (mPost.getPostLocalProperty().getSavedToAppGallery()) {
            if (mPostAdapter.isShowDeleteButtonForSave()) {
                mPostAdapter.removePost(getAdapterPosition());
            } else {
                tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_24dp, 0, 0);
            }
            getPostActionHandler().addOrRemoveFromAppGallery(mPost, new PostFavListener());
            if (mPostActionListener != null) {
                mPostActionListener.onSaveClicked(mPost.getPostId(), false);
            }
        } else {
            boolean addToFavCase = !mPost.getPostLocalProperty().getSavedToAppGallery();
            // Media posts whose file is not yet on the device ask where to save through a dialog;
            // posts without media go straight to the app gallery.
            if (PostUtils.isMediaPost(mPost)) {
                boolean isDownloaded = PostUtils.postMediaFileExists(mPost);
                if (isDownloaded || !addToFavCase) {
                    saveToAndroidIfCan();
                    sendAddToGalleryRequest();
                } else {
                    showSavePostDialog();
                }
            } else {
                sendAddToGalleryRequest();
            }
        }
    }

    private void saveToAndroidIfCan() {
        // Only holders that are DownloadableView can save to the phone gallery; for others this
        // does nothing.
        if (this instanceof DownloadableView) {
            DownloadableView downloadableView = (DownloadableView) this;
            mPostActionHandler.addToAndroidGallery(mPost, downloadableView);
        }
    }

    private void downloadToShare(int shareTarget, boolean showId3Tooltip) {
        // Same restriction as saveToAndroidIfCan: shareOnDownload needs a DownloadableView, so
        // other holders do nothing here.
        if (this instanceof DownloadableView) {
            DownloadableView downloadableView = (DownloadableView) this;
            mPostActionHandler.shareOnDownload(mPost, shareTarget, showId3Tooltip, new ShareListener(mContext), downloadableView);
        }
    }

    private void sendFollowRequest() {
        User user = mPost.getPostAuthor();
        // Only a follow, not an unfollow, updates the UI at once by hiding the button and showing
        // the tick; ToggleFollowListener reverses this on error.
        if (!user.getFollowedByMe()) {
            tvFollow.setVisibility(View.GONE);
            ivFollowTick.setVisibility(View.VISIBLE);
        }
        mUserActionHandler.toggleUserFollow(user, mPost, new ToggleFollowListener());
    }

    private void showReportDialog() {
        // Kept in a field so ReportListener can dismiss it after a successful report.
        reportDialog = new PostReportDialog(mContext, mPost, getPostActionHandler(), new ReportListener());
        reportDialog.show();
    }

    private boolean checkShowTagUser(){
        // True only when the logged-in user is among the tagged users with a true status; a null
        // or empty list gives false.
        if (mPost.getTaggedUsers()!=null && mPost.getTaggedUsers().size()>0) {
            for (TagUser user : mPost.getTaggedUsers()) {
                if (user.getUserId() == GlobalUtils.getInstance().getLoggedInUserId(mContext) && user.isStatus())
                    return true;
            }
        }
        return false;
    }

    private void setPopUpMenu(View source) {
        // The options sheet gets this holder as its callback, so its choices come back through the
        // on*Clicked methods below. The context must be an AppCompatActivity to reach its fragment
        // manager.
        PostActionBottomDialogFragment postActionDialog =
                PostActionBottomDialogFragment.newInstance(
                        mPost.getPostId(), 1, isSelf, checkShowTagUser());
        postActionDialog.setMCallback(this);
        postActionDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
                "bottom_sheet_dialog");
    }

    protected PostActionHandler getPostActionHandler() {
        return mPostActionHandler;
    }

    protected String getReferrer() {
        return this.mPostActionHandler.getReferrer();
    }

    /**
     * A draft deleted from the retry view is removed from the list at this holder's current
     * position.
     */
    @Override
    public void onDeleteComposePost(Post post) {
        mPostAdapter.removePost(getAdapterPosition());
    }

    private void showSavePostDialog() {
        // "App gallery" only adds to the app gallery; "phone gallery" also tries to save to the
        // device first.
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle.setCustomTitle(GlobalUtils.getTitleTextView(mContext
                , mContext.getString(R.string.save_to_gallery)))
                .setPositiveButton(mContext.getString(R.string.app_gallery), (dialog, which) -> {
            dialog.dismiss();
            sendAddToGalleryRequest();
        }).setNegativeButton(mContext.getString(R.string.phone_gallery), (dialog, which) -> {
            saveToAndroidIfCan();
            sendAddToGalleryRequest();
        });
        builderSingle.show();
    }

    private void sendAddToGalleryRequest() {
        // The request is sent, then the burst and the saved or bin icon are shown without waiting
        // for the result; PostFavListener resets the icon on error.
        getPostActionHandler().addOrRemoveFromAppGallery(mPost, new PostFavListener());
        mSmallBang.bang(tvSaveContent);
        int drawable = mPostAdapter.isShowDeleteButtonForSave() ?
                R.drawable.ic_delete_bin : R.drawable.ic_post_save_enabled_24dp;
        tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        if (mPostActionListener != null) {
            mPostActionListener.onSaveClicked(mPost.getPostId(), true);
        }
    }

    @Override
    public void onFBShareClicked(Long postId) {
        // Follows the same split as the WhatsApp share in onClick, with Facebook as the target.
        if (this instanceof VideoListHolder) {
            downloadToShare(GeneralConstants.MEDIUM_FACEBOOK, false);
        } else {
            sendShareFBRequest();
        }
        if (mPostActionListener != null) {
            mPostActionListener
                    .onShareClicked(mPost.getPostId());
        }
    }

    @Override
    public void onOtherShareClicked(Long postId) {
        // Same split again, sharing to other apps.
        if (this instanceof VideoListHolder) {
            downloadToShare(GeneralConstants.MEDIUM_OTHERS, false);
        } else {
            sendShareOtherAppRequest();
        }
        if (mPostActionListener != null) {
            mPostActionListener.onShareClicked(mPost.getPostId());
        }
    }

    @Override
    public void onCopyLinkClicked(Long postId) {
        // Builds the share link for the bound post and copies it; does nothing when no post is
        // bound.
        if (mPost != null) {
            String link = PostUtils.getPostShareUrlBranch(mPost);
            GlobalUtils.copyToClipBoard(mContext, link);
        }
    }

    @Override
    public void onReportPostClicked(Long postId) {
        showReportDialog();
    }

    @Override
    public void onDMShareClicked(Long postId) {
        // Opens the chat share screen with this post's id and the handler's referrer.
        NavigationUtils.startSharePostChatActivity(mContext, mPost.getPostId(), mPostActionHandler.getReferrer());
    }

    @Override
    public void onDeleteClicked(Long postId) {
        // The row is removed at once without waiting for the delete request to finish.
        getPostActionHandler().deleteMyPost(mPost);
        mPostAdapter.removePost(getAdapterPosition());
    }

    @Override
    public void onRemoveTagUser(long postId) {
        // Only the listener handles tag removal; nothing happens when there is no listener or no
        // bound post.
        if (mPostActionListener != null && mPost != null) {
            mPostActionListener.onRemoveTagClicked(mPost.getPostId());
        }
    }

    /**
     * Success needs no UI change because sendFollowRequest has already updated the view; on error
     * the follow button comes back and the tick is hidden.
     */
    private class ToggleFollowListener implements ToggleFollowUserCallback {

        @Override
        public void onToggleFollowSuccess() {

        }

        @Override
        public void onToggleFollowError(String message) {
            CustomToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            tvFollow.setVisibility(View.VISIBLE);
            ivFollowTick.setVisibility(View.GONE);
        }
    }

    private class PostFavListener implements PostFavouriteCallback {

        @Override
        public void onFavouriteSuccess() {

        }

        @Override
        public void onFavouriteError(String message) {
            // Errors are shown only outside delete mode. The icon is then redrawn from the post's
            // saved flag to undo the earlier change.
            if (!mPostAdapter.isShowDeleteButtonForSave()) {
                CustomToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                if (mPost.getPostLocalProperty().getSavedToAppGallery()) {
                    int drawable = mPostAdapter.isShowDeleteButtonForSave() ?
                            R.drawable.ic_delete_bin : R.drawable.ic_post_save_enabled_24dp;
                    tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
                } else {
                    tvSaveContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_post_save_24dp, 0, 0);
                }
            }
        }
    }


    public void startPostActivity(boolean focusComment) {
        // Playback of this post is stopped before the post screen opens, and the adapter position
        // is passed along with the comment focus flag.
        stopExoplayer();
        NavigationUtils.startPostActivity(mContext, mPost.getPostId()
                , getAdapterPosition(), focusComment, true,
                getReferrer());
    }

    public void stopExoplayer() {
        // Stops playback by post id, so it needs a bound post.
        GifPlayerUtil.INSTANCE.stopPost(mPost.getPostId());
    }

    @Override
    public int getVisibilityPercents(View itemView) {
        // Reports how much of the item is on screen; the visibility utilities use this percentage.
        return VisibilityUtils.getVisibilityPercents(itemView);
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        this.getClass().getSimpleName();
    }

    @Override
    public void deactivate(View currentView, int position) {
        this.getClass().getSimpleName();
    }

    private class MyPostLikeListener implements PostLikeCallback {

        @Override
        public void onLikeSuccess() {
            // Reads the count from mPost, so it shows whatever the handler stored there.
            tvLikes.setText(PostUtils.parseCount(mPost.getLikeCount()));
        }

        @Override
        public void onLikeError(String message) {
            CustomToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            // Redraws the icon from the post's liked flag, undoing the change made in
            // sendToggleLikeRequest.
            if (mPost.getPostLiked()) {
                tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_enabled_24dp, 0, 0, 0);
            } else {
                tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_24dp, 0, 0, 0);
            }
        }
    }

    private class CommentListener implements CommentPressCallback {
        /**
         * This context shadows the outer mContext; the toast uses the one passed in when the
         * callback was built.
         */
        private Context mContext;

        CommentListener(Context context) {
            this.mContext = context;
        }

        @Override
        public void onCommentSuccess() {
            startPostActivity(true);
        }

        @Override
        public void onCommentError(String message) {
            CustomToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    private class ReportListener implements PostReportCallback {
        @Override
        public void onReportPostSuccess() {
            // The row is removed at the holder's current position before the stored dialog is
            // dismissed.
            mPostAdapter.removePost(getAdapterPosition());
            reportDialog.dismiss();
        }

        @Override
        public void onReportPostError(String error) {
            CustomToast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }

}
