/*
 * Turns user actions on a post (like, share, comment, report, gallery saves, view and impression
 * tracking, live-comment subscription, deletion, and toggling comments or sharing) into changes to
 * the post's local database rows and outgoing requests built by RequestCreator. Each instance
 * holds a context, a NetworkManager and a referrer string, which is attached to most requests;
 * setReferrer changes it for later calls. Results go back through small callback interfaces, and
 * many actions check connectivity first and report the neterror string instead. Local flags are
 * usually changed and saved before the request is sent, so the UI can reflect an action at once.
 * Static helpers manage comment subscription without an instance.
 */
package in.calvirio.naijadiary.common.api.post;

import bolts.Task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.GalleryPost;
import in.calvirio.naijadiary.common.dao.ProfilePost;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.jobs.SaveAndroidGalleryJob;
import in.calvirio.naijadiary.common.managers.download.MyDownloadManager;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.utils.AndroidGalleryUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.viewHolders.DownloadableView;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.dao.GalleryPostDao;
import in.calvirio.naijadiary.dao.ProfilePostDao;
import in.calvirio.naijadiary.data.events.EventsRepository;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class PostActionHandler {

    private Context context;
    /**
     * Filled by the application component in makeInjectable; PostActionHandler_MembersInjector
     * assigns this field directly, so it must stay accessible within the package.
     */
    @Inject
    protected EventsRepository eventsRepository;
    /**
     * When null, togglePostLike reports a network error, the gallery toggle skips its analytics,
     * and reportPost, togglePostSubscribe and the two disable toggles do nothing and call no
     * callback.
     */
    @Nullable
    private NetworkManager networkManager;
    /**
     * Attached to like, comment, report, share, gallery, view and impression requests so the
     * server can tell where the action came from.
     */
    private String referrer;

    public PostActionHandler(Context context, String referrer) {
        this.context = context;
        networkManager = NetworkManager.getInstance(context);
        this.referrer = referrer;
        // Runs after the fields are set; the cast requires the application object to be a
        // MyApplication, or a ClassCastException is thrown.
        makeInjectable();
    }

    private void makeInjectable() {
        ((MyApplication) context.getApplicationContext()).getCustomComponent().inject(this);
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public static void subscribeToComment(Context context, long postid) {
        // Sends unconditionally and leaves the post's local subscription flags untouched.
        RequestCreator.getInstance()
                .subscribeToPost(postid)
                .send(context);
    }

    public static void unSubscribeToComment(Context context, long postid) {
        // Nothing is sent if the post is missing from the database or has no local property.
        Post post = DaoHelper.getInstance().getSession(context).getPostDao().load(postid);
        // The unsubscribe goes out only while the live-comment flag is false, so a subscription
        // the user kept on through the toggle is left alone; the unbraced if guards the whole
        // request chain.
        if (post!=null&&post.getPostLocalProperty()!=null&&!post.getPostLocalProperty().getLiveCommentSubscribed())
        RequestCreator.getInstance()
                .unSubscribeToPost(postid)
                .send(context);
    }

    public static void firstTimeCommentsubscribe(Context context, Post post) {
        if (post != null) {
            PostLocalProperty property = post.getPostLocalProperty();
            // Subscribes at most once per post automatically. For example, flags false/false send
            // the request and become true/true, so a second call does nothing. A post the user
            // later unsubscribed from has live false but first-time true, so it is not subscribed
            // again.
            if (property != null && !property.getFirstTimeCommentSubscribed() && !property.getLiveCommentSubscribed()) {
                subscribeToComment(context, post.getPostId());
                property.setFirstTimeCommentSubscribed(true);
                property.setLiveCommentSubscribed(true);
                property.update();
            }
        }
    }


    public String getReferrer() {
        return referrer;
    }

    public Context getContext() {
        return context;
    }

    @NonNull
    private String getString(int id) {
        return context.getString(id);
    }


    /**
     * Share the post after checking if post media exists
     *
     * @param post
     * @param shareTarget
     * @param shareCallback
     */

    public void sharePostIfDownloaded(Post post, int shareTarget, @NonNull ShareCallback shareCallback) {
        // A media post can be shared only once its file is on the device; otherwise the user sees
        // a toast and the callback is never called. Non-media posts share at once.
        if (PostUtils.isMediaPost(post)) {
            if (PostUtils.postMediaFileExists(post)) {
                sharePost(post, shareTarget, false, shareCallback);
            } else {
                CustomToast.makeText(context, R.string.downloadFirst, Toast.LENGTH_SHORT).show();
            }
        } else {
            sharePost(post, shareTarget, false, shareCallback);
        }
    }

    /**
     * Same checks as sharePostIfDownloaded, but marks the share as coming from a tooltip, so the
     * referrer gets the suffix "_1".
     */
    public void sharePostIfDownloadedToolTip(Post post, int shareTarget, @NonNull ShareCallback shareCallback) {
        if (PostUtils.isMediaPost(post)) {
            if (PostUtils.postMediaFileExists(post)) {
                sharePost(post, shareTarget, true, shareCallback);
            } else {
                CustomToast.makeText(context, R.string.downloadFirst, Toast.LENGTH_SHORT).show();
            }
        } else {
            sharePost(post, shareTarget, true, shareCallback);
        }
    }


    /**
     * Shares the post with the share target
     *
     * @param post
     * @param shareTarget
     * @param shareCallback
     */

    public void sharePost(Post post, int shareTarget, boolean isToolTip, @NonNull ShareCallback shareCallback) {
        // Example: a referrer of "feed" becomes "feed_1" for a tooltip share and "feed_0"
        // otherwise.
        String shareReferrer = referrer + '_' + (isToolTip ? "1" : "0");
        // Any other target falls through to shareToOther.
        switch (shareTarget) {
            case GeneralConstants.MEDIUM_WHATSAPP:
                ShareHandler.shareToWhatsApp(context, post, shareReferrer, shareCallback);
                break;
            case GeneralConstants.MEDIUM_FACEBOOK:
                ShareHandler.shareToFacebook(context, post, shareReferrer, shareCallback);
                break;
            default:
                ShareHandler.shareToOther(context, post, shareReferrer, shareCallback);
                break;
        }
    }

    public void togglePostLike(Post post, @NonNull PostLikeCallback likeCallback) {
        if (networkManager != null && networkManager.isConnected()) {

            boolean wasPostLiked = post.getPostLiked();
            long likeCount = post.getLikeCount();

            // The like is flipped locally before the request is published, and success is reported
            // right after publishing rather than on a server reply.
            post.setPostLiked(!wasPostLiked);
            // Ad posts only flip the liked flag in memory; their count is not changed and nothing
            // is saved. For a normal post, liked=false with count 10 becomes liked=true with count
            // 11.
            if (!post.isAdPost()) {
                post.setLikeCount(likeCount + (wasPostLiked ? -1 : 1));
                post.update();
            }
            RequestMessage request = RequestCreator
                    .getInstance()
                    .postLikeRequest(post, !wasPostLiked, referrer);
            networkManager.publishRequest(request);
            likeCallback.onLikeSuccess();
        } else {
            likeCallback.onLikeError(getString(R.string.neterror));
        }
    }

    public void commentButtonPressed(Post post, @NonNull CommentPressCallback commentPressCallback) {
        if (post.getCommentDisabled()) {
            commentPressCallback.onCommentError(getString(R.string.comment_disabled));
        } else {
            // This tracking request goes through TrackerUtil, not the NetworkManager, so no
            // connectivity check applies here.
            RequestMessage request = RequestCreator.getInstance().commentButtonPressed(post, referrer);
            TrackerUtil.sendToServer(context, request);
            commentPressCallback.onCommentSuccess();

        }
    }

    public void reportPost(Post post, String reportText, String metadata, boolean shouldDelete, boolean blockPost, @NonNull PostReportCallback reportCallback) {
        if (networkManager != null) {
            if (!networkManager.isConnected()) {
                reportCallback.onReportPostError(getString(R.string.neterror));
            } else {
                // Non-ad posts must have a PostLocalProperty, or this line throws a
                // NullPointerException; ad posts are reported without being marked locally.
                if (!post.isAdPost()) {
                    PostLocalProperty postLocalProperty = post.getPostLocalProperty();
                    postLocalProperty.setIsReportedByMe(true);
                    postLocalProperty.update();
                }
                RequestCreator.getInstance()
                        .reportPostRequest(post.getPostId(), reportText, metadata,shouldDelete,blockPost)
                        .setPersist(true)
                        .send(context);
                // Success is reported once the request is handed off, and the separate tracking
                // event follows.
                reportCallback.onReportPostSuccess();
                trackReportButtonClicked(post,reportText);
            }
        }
    }

    private void trackReportButtonClicked(Post post,String reportReason){
        RequestMessage message = RequestCreator
                .getInstance()
                .trackReportButtonClicked(post, reportReason, referrer);
        TrackerUtil.sendToServer(context,message);
    }


    public void addOrRemoveFromAppGallery(Post post, @NonNull PostFavouriteCallback favouriteCallback) {

        PostLocalProperty property = post.getPostLocalProperty();
        // This value is read before any change, so it records the state before the toggle and
        // later chooses the analytics value.
        final boolean isSavedToAppGallery = property.getSavedToAppGallery();
        GalleryPostDao galleryPostDao = DaoHelper.getInstance().getSession(context).getGalleryPostDao();

        if (isSavedToAppGallery) {
            // While the saved flag is set, this expects one GalleryPost row for the post.
            GalleryPost galleryPost = galleryPostDao
                    .queryBuilder()
                    .where(GalleryPostDao.Properties.PostId.eq(post.getPostId()))
                    .unique();

            galleryPostDao.delete(galleryPost);
            // Detaching drops the deleted entity from the session cache, so later loads do not
            // return it.
            galleryPostDao.detach(galleryPost);
            property.setSavedToAppGallery(false);
        } else {
            // Disabled favouriting only blocks adding; removing still works. This early return
            // leaves the flag unsaved and sends no analytics.
            if (post.isFavouriteDisabled()) {
                favouriteCallback.onFavouriteError(getString(R.string.favourite_disabled));
                return;
            }
            property.setSavedToAppGallery(true);

            // Saved times are kept in whole seconds, not milliseconds.
            long now = System.currentTimeMillis() / 1000;


            GalleryPost galleryPost = new GalleryPost();
            galleryPost.setPostId(post.getPostId());
            galleryPost.setSavedTimeInSec(now);
            galleryPostDao.insertOrReplace(galleryPost);

        }
        // Saves the flipped flag in both branches before the analytics request is built.
        property.update();
        // 1 when the post is now saved, 0 when it was removed
        RequestMessage request = RequestCreator.getInstance().postSaveToAppGalleryAnalytics(post, referrer, isSavedToAppGallery ? 0 : 1);
        // Without a NetworkManager the analytics are dropped, but success is still reported.
        if (networkManager != null)
            networkManager.publishRequest(request);
        favouriteCallback.onFavouriteSuccess();
    }


    public void addToAndroidGallery(Post post, DownloadableView downloadableView) {
        // The post must have a PostLocalProperty. Nothing happens when saving to the device
        // gallery is not possible or the post is already saved there.
        if (AndroidGalleryUtil.getInstance(context).canSaveToAndroidGallery() && !post.getPostLocalProperty().getSavedToAndroidGallery()) {
            if (PostUtils.postMediaFileExists(post)) {
                SaveAndroidGalleryJob.scheduleImmediateJob(post.getPostId());
            } else {
                // The download manager is told to save the file to the gallery before the download
                // starts, so it knows what to do when the download finishes.
                MyDownloadManager.getInstance(context).setSaveToGalleryOnFinish(post.getPostId());
                downloadableView.startDownload();
            }
        }
    }


    public void shareOnDownload(Post post, int shareTarget, boolean isToolTip, ShareCallback callback, DownloadableView downloadableView) {
        if (!post.isShareDisabled()) {
            if (PostUtils.postMediaFileExists(post)) {
                sharePost(post, shareTarget, isToolTip, callback);
            } else {
                // The post shared after the download gets the plain referrer; isToolTip and this
                // callback are not passed on.
                MyDownloadManager.getInstance(context).setSharePostOnFinish(post.getPostId(), shareTarget, referrer);
                downloadableView.startDownload();
            }
        } else
            callback.onShareError(context.getString(R.string.post_share_disabled_toast));
    }

    public void postViewedIfNot(Post post) {
        postViewedIfNot(post, referrer);
    }

    /**
     * Marks the post viewed only once. The flag is set in memory at once, so repeat calls on the
     * same Post object queue no second task. Saving to the database and sending the request happen
     * on a background thread. A post without a local property is not tracked.
     */
    public void postViewedIfNot(Post post, String referrer) {
        PostLocalProperty property = post.getPostLocalProperty();

        if (property != null) {
            if (!property.getViewed()) {
                property.setViewed(true);
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        post.getPostLocalProperty().update();
                        RequestCreator.getInstance()
                                .postViewedAnalytics(post, referrer)
                                .setSendViaMqtt(true)
                                .send(context);
                        return null;
                    }
                });
            }
        }
    }

    public void postImpressionIfNot(Post post) {
        postImpressionIfNot(post, referrer);
    }

    /**
     * Works like postViewedIfNot, but for the impression flag and impression analytics.
     */
    public void postImpressionIfNot(Post post, String referrer) {
        PostLocalProperty property = post.getPostLocalProperty();

        if (property != null) {
            if (!property.getImpression()) {
                property.setImpression(true);
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        post.getPostLocalProperty().update();
                        RequestCreator.getInstance()
                                .postImpressionAnalytics(post, referrer)
                                .setSendViaMqtt(true)
                                .send(context);
                        return null;
                    }
                });
            }
        }
    }

    public void postMediaVisibleIfNot(Post post, String referrer) {
    }

    public void postMediaVisibleIfNot(Post post) {
        postMediaVisibleIfNot(post, referrer);
    }


    public void togglePostSubscribe(Post post, PostSubscribeCallback subscribeCallback) {
        if (networkManager != null) {


            if (!networkManager.isConnected()) {
                subscribeCallback.onSubscribeError(context.getString(R.string.neterror));
            } else {
                PostLocalProperty localProperty = post.getPostLocalProperty();
                // This holds the new state, the opposite of the current flag. For example, a
                // subscribed post gives false and sends an unsubscribe request.
                boolean isSubscribed = !localProperty.getLiveCommentSubscribed();
                localProperty.setLiveCommentSubscribed(isSubscribed);

                if (isSubscribed) {
                    // Setting the first-time flag as well stops firstTimeCommentsubscribe from
                    // subscribing again on its own later.
                    localProperty.setFirstTimeCommentSubscribed(true);
                }

                // The flags are saved before the request goes out, so local state does not wait on
                // the network.
                localProperty.update();

                RequestMessage request;
                if (isSubscribed) {
                    request = RequestCreator.getInstance().subscribeToPost(post.getPostId());
                } else request = RequestCreator.getInstance().unSubscribeToPost(post.getPostId());

                request.setPersist(true);
                networkManager.publishRequest(request);
            }
        }
    }


    public void deleteMyPost(Post post) {
        long myId = GlobalUtils.getInstance().getLoggedInUserId(context);

        // Only the author can delete; for anyone else the call does nothing and gives no feedback.
        if (myId == post.getAuthorId()) {
            RequestMessage message = RequestCreator.getInstance().deletePost(post.getPostId());
            message.setPersist(true);
            message.send(context);
            ProfilePostDao profilePostDao = DaoHelper.getInstance().getSession(context).getProfilePostDao();
            ProfilePost profilePost = profilePostDao
                    .queryBuilder()
                    .where(ProfilePostDao.Properties.PostId.eq(post.getPostId()),
                            ProfilePostDao.Properties.AuthorId.eq(myId))
                    .unique();
            // The local profile row for this author is removed only if one exists; the delete
            // request has already been sent either way.
            if (profilePost != null) {
                profilePostDao.detach(profilePost);
                profilePost.delete();
            }
        }
    }

    public void toggleCommentDisable(Post post, PostUpdateCallback updateCallback) {
        if (networkManager != null) {
            long myId = GlobalUtils.getInstance().getLoggedInUserId(context);

            // The author check comes before the connectivity check, so a non-author gets this
            // fixed English text even when offline.
            if (myId != post.getAuthorId()) {
                updateCallback.onPostUpdateError("cannot change others post");
                return;
            }
            if (!networkManager.isConnected()) {
                updateCallback.onPostUpdateError(context.getString(R.string.neterror));
            } else {
                // Requests the opposite of the current flag; for example, comments enabled sends
                // true. The local post is not updated here, and success calls no callback.
                boolean isDisabled = !post.getCommentDisabled();
                RequestCreator.getInstance().disableCommentOnPost(post.getPostId(), isDisabled).send(context);
            }
        }
    }

    public void toggleShareDisable(Post post, PostUpdateCallback updateCallback) {
        if (networkManager != null) {
            long myId = GlobalUtils.getInstance().getLoggedInUserId(context);

            if (myId != post.getAuthorId()) {
                updateCallback.onPostUpdateError("cannot change others post");
                return;
            }
            if (!networkManager.isConnected()) {
                updateCallback.onPostUpdateError(context.getString(R.string.neterror));
            } else {
                // Same flow as toggleCommentDisable, applied to the share flag.
                boolean isDisabled = !post.getShareDisabled();
                RequestCreator.getInstance().disableShareOnPost(post.getPostId(), isDisabled).send(context);
            }
        }
    }


    public void retryComposePost(Post post) {
        // Resends only when stored compose JSON exists and the post is still marked unposted;
        // otherwise nothing happens.
        if (post.getComposeRequestJson() != null && post.getPostReviewStatus() == GeneralConstants.STATUS_UGC_UNPOSTED) {
            RequestCreator.getInstance().getComposeRetry(post.getComposeRequestJson()).send(context);
        }
    }

    public void deleteComposePost(Post post) {
        // Only changes the local status and saves it; no request goes to the server.
        post.setPostReviewStatus(GeneralConstants.POST_DELETED);
        post.update();
    }


}
