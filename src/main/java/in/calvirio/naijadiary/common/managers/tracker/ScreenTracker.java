/*
 * Turns screen, tab, dialog and chat openings into tracking requests built by the RequestCreator
 * singleton. Most open methods read a referrer extra from the launching Intent and fall back to a
 * fixed default; for tag and profile screens the fallback is a deep-link label when the Intent
 * action is ACTION_VIEW. Those methods then queue the message through TrackerUtil.sendToServer,
 * which marks it persistent. The chat, DM, compose, profile-edit and DM-share methods call send
 * directly instead. The class is marked @Singleton, so within its component one firstLaunch flag
 * serves all home tab selections.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.activities.ContactsActivity;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.dashboard.utils.DashBoardUtil;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This is an util class for screen tracking.
 */

@Singleton
public class ScreenTracker {
    /**
     * Intent extra keys; callers put a referrer string under these keys so the open methods below
     * can read it.
     */
    public static final String TAG_OPEN_REFERRER = "tagOpenReferrer";
    public static final String HOME_OPEN_REFERER = "homeOpenReferrer";
    public static final String PROFILE_OPEN_REFERRER = "profileActivityOpenReferrer";
    public static final String CONTACT_OPEN_REFERRER = "contactOpenReferrer";
    public static final String GALLERY_OPEN_REFERRER = "galleryOpenReferrer";
    public static final String COMMENT_OPEN_REFERRER = "commentOpenReferrer";
    public static final String PROFILE_EDIT_OPEN_REFFER = "profileEditOpenReferrer";
    public static final String POST_OPEN_REFERRER = "posOpenReferrer";
    /**
     * True until the first trackHomeFragmentSelected call, so only the first tab event reports a
     * first launch.
     */
    private boolean firstLaunch = true;
    private Context context;

    @Inject
    public ScreenTracker(Context context) {
        this.context = context;
    }

    private void publish(RequestMessage requestMessage) {
        TrackerUtil.sendToServer(context, requestMessage);
    }

    public void homeActivityOpen(final HomeActivity homeActivity) {
        Intent intent = homeActivity.getIntent();
        // Used when the Intent has no HOME_OPEN_REFERER extra.
        String homeOpenReferrer = "launcher-icon";
        if (intent.hasExtra(HOME_OPEN_REFERER)) {
            homeOpenReferrer = intent.getStringExtra(HOME_OPEN_REFERER);
        }

        final String referrer = homeOpenReferrer;
        // Read now, on the calling thread, so the event reports the radio type at open time rather
        // than after the ID lookup.
        final String radio = ConnectivityInfo.getInstance(homeActivity).getRadio();

        // The advertising ID is looked up on the io scheduler, and the result is handled on the
        // main thread, where the event is built and published.
        GlobalUtils.getGoogleAdvertisingId(context).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // The home-open event is sent only here. If the advertising ID lookup errors, it is sent
            // with no ID.
            @Override
            public void onSuccess(String advertisingId) {
                // An empty ID is sent as null, the same as the error case.
                String googleAdvertId = TextUtils.isEmpty(advertisingId) ? null : advertisingId;
                RequestMessage requestMessage = RequestCreator.getInstance().trackHomeOpened(referrer, radio, googleAdvertId);
                publish(requestMessage);
            }

            @Override
            public void onError(Throwable e) {
                onSuccess(null);
            }
        });


    }

    public void trackHomeFragmentSelected(int position) {
        String fragmentNameFromPos = DashBoardUtil.getFragmentNameFromPos(position);
        // The flag is read before it is cleared, so the first call sends true and every later call
        // sends false.
        RequestMessage requestMessage = RequestCreator.getInstance().homeTabSelected(firstLaunch, fragmentNameFromPos);
        firstLaunch = false;
        publish(requestMessage);
    }

    /**
     * A deep link here means any non-null Intent whose action is ACTION_VIEW; a null Intent or one
     * with no action does not count.
     */
    private boolean isOpenedFromDeepLink(Intent intent) {
        return intent != null && !TextUtils.isEmpty(intent.getAction())
                && Intent.ACTION_VIEW.equals(intent.getAction());
    }

    public void tagActivityOpen(TagActivity tagActivity, final TagEntity tagEntity) {
        Intent intent = tagActivity.getIntent();
        String intentSource = "unknown";
        // The extra wins over deep-link detection, and with neither the source is "unknown".
        if (intent.hasExtra(TAG_OPEN_REFERRER)) {
            intentSource = intent.getStringExtra(TAG_OPEN_REFERRER);
        } else if (isOpenedFromDeepLink(intent)) {
            intentSource = "TagLinkClicked";
        }
        RequestMessage requestMessage = RequestCreator.getInstance().trackTagOpened(tagEntity, intentSource);
        publish(requestMessage);
    }

    public void exploreViewOpen(String referrer, String variant) {
        RequestMessage requestMessage = RequestCreator.getInstance().exploreOpen(referrer, variant);
        publish(requestMessage);
    }

    public void galleryFragmentOpen(Activity activity) {
        Intent intent = activity.getIntent();
        String galleryOpenTrackKey = "profile";
        // Gallery opens default to "profile" when the GALLERY_OPEN_REFERRER extra is absent.
        if (intent.hasExtra(GALLERY_OPEN_REFERRER)) {
            galleryOpenTrackKey = intent.getStringExtra(GALLERY_OPEN_REFERRER);
        }
        RequestMessage requestMessage = RequestCreator.getInstance().galleryOpen(galleryOpenTrackKey);
        publish(requestMessage);
    }

    public void profileActivityOpen(ProfileActivity profileActivity, User user) {
        Intent intent = profileActivity.getIntent();
        String profileOpenRef = "unknown";
        if (intent.hasExtra(PROFILE_OPEN_REFERRER)) {
            profileOpenRef = intent.getStringExtra(PROFILE_OPEN_REFERRER);
        } else if (isOpenedFromDeepLink(intent)) {
            profileOpenRef = "ProfileLinkClicked";
        }
        // user is dereferenced here, so it must not be null; only its id is sent.
        RequestMessage requestMessage = RequestCreator.getInstance().profileOpen(user.getUserId(), profileOpenRef);
        publish(requestMessage);
    }

    public void notificationActivityOpen() {
        RequestMessage requestMessage = RequestCreator.getInstance().notificationActivityOpen();
        publish(requestMessage);
    }

    public void contactActivityOpen(ContactsActivity contactsActivity) {

        Intent intent = contactsActivity.getIntent();
        String contactActivityOpenRef = "unknown";
        // Contacts have no deep-link case, so a missing extra gives "unknown".
        if (intent.hasExtra(CONTACT_OPEN_REFERRER)) {
            contactActivityOpenRef = intent.getStringExtra(CONTACT_OPEN_REFERRER);
        }

        RequestMessage requestMessage = RequestCreator.getInstance().contactOpen(contactActivityOpenRef);
        publish(requestMessage);
    }

    public void likerSharerDialogOpen(Post post, String status, boolean isShareDialog) {
        RequestMessage requestMessage;
        // The flag picks the message type: true builds a sharer event and false a liker event,
        // both from the same post and status.
        if (isShareDialog) {
            requestMessage = RequestCreator.getInstance().sharerDialogEvent(post, status);
        } else {
            requestMessage = RequestCreator.getInstance().likerDialogEvent(post, status);
        }
        publish(requestMessage);
    }

    public void trackDMOpened() {
        // Sent directly rather than through publish, so this method does not mark the message
        // persistent.
        RequestCreator.getInstance().trackDMOpened().send(context);
    }

    public void trackChatOpened(String chatName, String userId, String source) {
        // RequestCreator takes source first, so its argument order differs from this method's.
        RequestCreator.getInstance().trackChatOpened(source, chatName, userId).send(context);
    }

    public void composeButtonClicked(String source) {
        RequestCreator.getInstance().trackComposeClicked(source).send(context);
    }

    public void selfProfileEditOpen(String profileOpenRef, String source) {
        // Passes null for isFullProfileSetup; the boxed Boolean allows this unset value.
        selfProfileEditOpen(profileOpenRef, source, null);
    }

    public void selfProfileEditOpen(String profileOpenRef, String source, Boolean isFullProfileSetup) {
        RequestCreator.getInstance().trackProfileSettingOpen(profileOpenRef, source, isFullProfileSetup).send(context);
    }

    public void postSharedInDM(String conversationId, long postId) {
        // RequestCreator takes the post id first and the conversation id second, the reverse of
        // this method.
        RequestCreator.getInstance().trackPostLinkShared(postId, conversationId).send(context);
    }
}
