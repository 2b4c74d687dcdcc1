/*
 * Static helpers that open the app's screens by building explicit Intents, attaching extras under
 * the string keys each target activity reads, and starting them from the given Context. Many
 * public overloads only fill in defaults and pass through to a shared private builder
 * (_startProfile, _startHome, _showWebPostActivity), so each screen's extras are written in one
 * place. Home launches wipe the current task. startHomeToSetting builds a three-screen back stack
 * in one call. The photo viewer runs a shared-element transition and so needs an Activity. No
 * state is kept between calls; the self-profile helpers read the logged-in user id from the
 * GlobalUtils singleton each time.
 */
package in.calvirio.naijadiary.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity;
import in.calvirio.naijadiary.comment.data.CommentModel;
import in.calvirio.naijadiary.common.activities.NumberVerifyActivity;
import in.calvirio.naijadiary.common.activities.WebViewActivity;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.compose.activities.ComposeActivity;
import in.calvirio.naijadiary.dashboard.activities.ContactsActivity;
import in.calvirio.naijadiary.dashboard.activities.FollowingActivity;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity;
import in.calvirio.naijadiary.dm.chat.activities.ChatActivity;
import in.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity;
import in.calvirio.naijadiary.dm.recepients.activity.RecipientActivity;
import in.calvirio.naijadiary.dm.shakechat.activities.ShakeChatActivity;
import in.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity;
import in.calvirio.naijadiary.followfriends.activities.FollowFriendsActivity;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.notifications.activities.NotificationActivity;
import in.calvirio.naijadiary.post.activities.PhotoViewActivity;
import in.calvirio.naijadiary.post.activities.PostActivity;
import in.calvirio.naijadiary.profile.activities.BlockedUsersActivity;
import in.calvirio.naijadiary.profile.activities.FollowerActivity;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.settings.accounts.AccountSettingActivity;
import in.calvirio.naijadiary.settings.help.HelpUtils;
import in.calvirio.naijadiary.settings.help.activities.FeedbackActivity;
import in.calvirio.naijadiary.settings.help.activities.HelpActivity;
import in.calvirio.naijadiary.settings.help.activities.HelpTopicActivity;
import in.calvirio.naijadiary.settings.help.activities.QAActivity;
import in.calvirio.naijadiary.settings.help.data.model.ItemData;
import in.calvirio.naijadiary.settings.help.data.model.QuestionEntity;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;
import in.calvirio.naijadiary.settings.notification.ui.NotificationSettingsActivity;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingActivity;
import in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity;

import java.util.List;

public class NavigationUtils {
    /**
     * Resolves the logged-in user's id at call time and goes through the plain profile path, so
     * gallery is false and no gallery referrer is attached.
     */
    public static void startSelfProfile(Context context, String referrer) {
        startProfileActivity(context,
                GlobalUtils.getInstance().getLoggedInUserId(context), referrer);
    }

    public static void startProfileActivity(Context context, long userId, String referrer) {
        _startProfile(context, userId, false, referrer, null);
    }

    /**
     * Passes the same referrer as both arguments, so a non-empty referrer ends up under both
     * "galleryOpenReferrer" and "profileActivityOpenReferrer", and "gallery" is true.
     */
    public static void startProfileWithGallery(Context context, String referrer) {
        _startProfile(context,
                GlobalUtils.getInstance().getLoggedInUserId(context), true, referrer, referrer);
    }

    /**
     * Every profile launch comes through here. "user_id" and "gallery" are always written. The two
     * referrer keys are added only when TextUtils.isEmpty is false, which covers both null and "",
     * so ProfileActivity sees a missing key rather than an empty value.
     */
    private static void _startProfile(Context context,
                                      long userId,
                                      boolean gallery,
                                      String referrer,
                                      String galleryReferrer) {

        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("user_id", userId)
                .putExtra("gallery", gallery);

        if (!TextUtils.isEmpty(galleryReferrer))
            intent.putExtra("galleryOpenReferrer", galleryReferrer);

        if (!TextUtils.isEmpty(referrer))
            intent.putExtra("profileActivityOpenReferrer", referrer);

        // No FLAG_ACTIVITY_NEW_TASK is set, so callers are expected to pass an Activity context;
        // Android rejects starting an activity from a non-Activity context without that flag.
        context.startActivity(intent);
    }

    public static void startMainSettings(Context context, String referrer) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    /**
     * userId is a boxed Long, so Java picks putExtra(String, Serializable) over the primitive
     * overload (no unboxing happens during overload resolution). A null userId is therefore stored
     * as a null extra instead of throwing on unboxing.
     */
    public static void startAccountSetting(Context context, Long userId, String referrer) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        intent.putExtra("user_id", userId)
                .putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startSelfAccountSettings(Context context, String referrer) {
        startAccountSetting(context,
                GlobalUtils.getInstance().getLoggedInUserId(context), referrer);
    }

    public static void startPrivacySetting(Context context, String referrer) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startHelpActivity(Context context, String referrer) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startNotificationSettings(Context context, String referrer) {
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    /**
     * Forwards to startNumberVerifyActivity, which starts NumberVerifyActivity with no extras.
     */
    public static void startNumberVerify(Context context, String referrer) {
        startNumberVerifyActivity(context);
    }

    /**
     * The three short overloads all fall through to the five-argument version, using startFragment
     * 0 and animateFavourite false where they are not given. For example, (ctx, 5, "x", true)
     * opens tag 5 with start fragment 0 and ANIMATE_FAVOURITE true.
     */
    public static void startTagActivity(Context context, long tagId, @NonNull String referrer) {
        startTagActivity(context, tagId, referrer, 0, false);
    }

    public static void startTagActivity(Context context, long tagId, @NonNull String referrer, boolean animateFavourite) {
        startTagActivity(context, tagId, referrer, 0, animateFavourite);
    }

    public static void startTagActivity(Context context, long tagId, @NonNull String referrer, int startFragment) {
        startTagActivity(context, tagId, referrer, startFragment, false);
    }

    /**
     * All four extras are always written, so TagActivity receives the defaults explicitly rather
     * than as absent keys.
     */
    public static void startTagActivity(Context context, long tagId, @NonNull String referrer
            , int startFragment, boolean animateFavourite) {
        Intent intent = new Intent(context, TagActivity.class);
        intent.putExtra("tagOpenReferrer", referrer);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("set_start_fragment", startFragment);
        intent.putExtra("ANIMATE_FAVOURITE", animateFavourite);
        context.startActivity(intent);
    }

    /**
     * Same as the six-argument form, with FROM_FEED fixed to false.
     */
    public static void startPostActivity(Context context, long postId, int position,
                                         boolean isCommentSecVisible, String referrer) {
        startPostActivity(context, postId, position, isCommentSecVisible, false, referrer);
    }

    /**
     * Opens a post by id. Position and the comment-section flag are always written, along with
     * FROM_FEED.
     */
    public static void startPostActivity(Context context, long postId, int position,
                                         boolean isCommentSecVisible, boolean fromFeed, String referrer) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("is_comment_sec_visible", isCommentSecVisible);
        intent.putExtra("position", position);
        intent.putExtra("posOpenReferrer", referrer);
        intent.putExtra("FROM_FEED", fromFeed);
        context.startActivity(intent);
    }

    /**
     * Opens a post from a URL. The Intent is shaped like a deep link (ACTION_VIEW plus data Uri)
     * but names PostActivity explicitly, so it never goes through intent-filter resolution.
     * "deeplinkAction" is set false and no "post_id" is added.
     */
    public static void startPostActivity(Context context, String postUrl, String referrer) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(postUrl));
        intent.putExtra("deeplinkAction", false);
        intent.putExtra("posOpenReferrer", referrer);
        context.startActivity(intent);
    }

    /**
     * This variant carries a double "OFFSET" but writes no position, comment-section or FROM_FEED
     * extras.
     */
    public static void startPostActivity(Context context, long postId, double offset, String referrer) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("OFFSET", offset);
        intent.putExtra("posOpenReferrer", referrer);
        context.startActivity(intent);
    }

    /**
     * Targets the given user's follower list through "user_id".
     */
    public static void startFollowerActivity(Context context, long userId) {
        Intent intent = new Intent(context, FollowerActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * Opens FollowingActivity with only a referrer, so no user id travels with it.
     */
    public static void startSelfFollowersActivity(Context context, String referrer) {
        Intent intent = new Intent(context, FollowingActivity.class);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startComposeActivity(Context context) {
        context.startActivity(new Intent(context, ComposeActivity.class));
    }

    /**
     * Preselects a tag in the composer; tagSelectLocation goes along unchanged under
     * "tag_select_location".
     */
    public static void startComposeActivity(Context context, long tagId, String tagSelectLocation) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("tag_select_location", tagSelectLocation);
        context.startActivity(intent);
    }

    /**
     * "start_camera" is always true here. The sticker id is written only when non-null, so a
     * missing key tells ComposeActivity there is no sticker.
     */
    public static void startComposeWithCamera(Context context, @Nullable Long cameraStickerId) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_camera", true);
        if (cameraStickerId != null)
            intent.putExtra("cameraStickerId", cameraStickerId);
        context.startActivity(intent);
    }

    /**
     * -1 is the "no position" sentinel that _startHome checks for.
     */
    public static void startHome(Context context, String referrer) {
        startHome(context, referrer, -1);
    }

    public static void startHome(Context context, String referrer, int position) {
        _startHome(context, false, referrer, null, position);
    }

    /**
     * The only path that sets "first_home_open". It uses the fixed referrer "First Launch" and has
     * no bucket or position.
     */
    public static void startHomeAfterLogin(Context context) {
        _startHome(context, true, "First Launch", null, -1);
    }

    public static void startHomeWithBucket(Context context, String referrer, long bucketId) {
        _startHome(context, false, referrer, bucketId, -1);
    }

    /**
     * NEW_TASK plus CLEAR_TASK discards the existing task, leaving HomeActivity as its only
     * activity, and lets a non-Activity context launch it. setFlags replaces any flags, so
     * NO_ANIMATION must be added after it. Optional extras use sentinels: startHome(ctx, "x", 2)
     * writes "position" 2, while startHome(ctx, "x") omits the key.
     */
    private static void _startHome(Context context, boolean isFirstHomeOpen, String referrer, Long bucketId, int position) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("homeOpenReferrer", referrer);
        if (isFirstHomeOpen)
            intent.putExtra("first_home_open", true);
        // bucketId != -1 unboxes the Long, so the null test must come first or a null bucket would
        // throw. Both null and -1 mean no bucket is expanded.
        if (bucketId != null && bucketId != -1)
            intent.putExtra("set_expanded_bucketId", bucketId);
        if (position != -1)
            intent.putExtra("position", position);
        context.startActivity(intent);
    }

    // Opens settings on top of a back stack of home and the user's own profile
    public static void startHomeToSetting(Context context, String referrer) {
        // Uses the same task-clearing flags and referrer key as _startHome, so the synthetic stack
        // starts from a fresh task.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("homeOpenReferrer", referrer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Repeats what _startProfile writes for the logged-in user with gallery false. This must
        // stay in step with that method if ProfileActivity's keys change.
        Intent profileIntent = new Intent(context, ProfileActivity.class);
        profileIntent.putExtra("user_id", GlobalUtils.getInstance().getLoggedInUserId(context))
                .putExtra("gallery", false);
        if (!TextUtils.isEmpty(referrer))
            profileIntent.putExtra("profileActivityOpenReferrer", referrer);
        profileIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        Intent settingsIntent = new Intent(context, SettingsActivity.class);
        settingsIntent.putExtra("referrer", referrer);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // The intents are stacked in the order added and started together, so only
        // SettingsActivity is visible. Back then goes to the profile and then home.
        TaskStackBuilder.create(context)
                .addNextIntent(intent)
                .addNextIntent(profileIntent)
                .addNextIntent(settingsIntent)
                .startActivities();
    }


    public static void startContactsActivity(Context context, String referrer) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("contactOpenReferrer", referrer);
        context.startActivity(intent);
    }

    /**
     * The model is turned into a JSON String with Gson so it can travel as a plain String extra.
     * CommentInfoActivity must parse it with a matching Gson mapping. A null model becomes the
     * text "null".
     */
    public static void startCommentInfo(Context context, CommentModel model) {
        String modeljson = new Gson().toJson(model);
        Intent intent = new Intent(context, CommentInfoActivity.class);
        intent.putExtra("comment_modal_key", modeljson);
        context.startActivity(intent);
    }

    /**
     * The share text is a store link built from this app's package name plus a download line. It
     * is sent as text/plain ACTION_SEND, wrapped in a chooser titled by R.string.share_other so
     * the target app is picked each time.
     */
    public static void showAppShareDialog(Context context) {
        String shareBody = "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\nDownload ShareChat";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_other)));
    }

    /**
     * Clears the task so language selection becomes the root and Back cannot return to earlier
     * screens.
     */
    public static void startLanguageSelect(Context context) {
        Intent intent = new Intent(context, LanguageSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The language and variant are handed to LoginActivity unchanged.
     */
    public static void startLoginActivity(Context context, String language, int variant) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra("user_language", language);
        loginIntent.putExtra("variant", variant);
        context.startActivity(loginIntent);
    }

    public static void startProfileSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static void showBlockedUserList(Context context) {
        context.startActivity(new Intent(context, BlockedUsersActivity.class));
    }

    public static void startNotificationActivity(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }


    /**
     * -1 stands in for "no post" in "post_id", because the privacy page is not tied to any post.
     */
    public static void showPrivacyPolicy(Context context) {
        _showWebPostActivity(context, -1, HelpUtils.INSTANCE.getPRIVACY_POLICY_URL());
    }

    /**
     * Reads the post's id and its hyperlink URL, so post must not be null.
     */
    public static void showWebPostActivity(Context context, Post post) {
        _showWebPostActivity(context, post.getPostId(), post.getHyperLinkUrl());
    }

    public static void showWebPostActivity(Context context, long postId, String url) {
        _showWebPostActivity(context, postId, url);
    }

    /**
     * The URL is passed as-is under "browser_url" and is not checked here.
     */
    private static void _showWebPostActivity(Context context, long postId, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("browser_url", url);
        intent.putExtra("post_id", postId);
        context.startActivity(intent);
    }

    /**
     * The id and referrer go under the video-specific keys "video_post_Id" and
     * "video_post_referrer".
     */
    public static void startYoutubePlayer(Context context, long videoPostId, String referrer) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_post_Id", videoPostId);
        intent.putExtra("video_post_referrer", referrer);
        context.startActivity(intent);

    }

    /**
     * Casts context to Activity, so a non-Activity context throws ClassCastException. The
     * transition name "shared_element_name" must match the name PhotoViewActivity gives its image
     * view, or the shared-element animation has nothing to pair with.
     */
    public static void startPhotoViewActivity(Context context, SimpleDraweeView roundedImageView, String imagePath) {
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(((Activity) context), roundedImageView,
                        "shared_element_name");
        // Sets the calling activity's exit callback, replacing any it already had. When the
        // transition ends, each SimpleDraweeView among the shared elements is made visible again,
        // so the source thumbnail is shown once it finishes.
        ActivityCompat.setExitSharedElementCallback(((Activity) context), new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                for (View view : sharedElements) {
                    if (view instanceof SimpleDraweeView) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("image_path", imagePath);
        // The options bundle goes through the compat API so the scene transition is applied where
        // the platform supports it.
        ActivityCompat.startActivity(context, intent, options.toBundle());
    }

    public static void startNumberVerifyActivity(Context context) {
        context.startActivity(new Intent(context, NumberVerifyActivity.class));
    }

    public static void startChatListActivity(Context context, String referrer) {
        context.startActivity(new Intent(context, ChatListActivity.class));
    }

    /**
     * As in startAccountSetting, the boxed Long is stored through the Serializable overload. No
     * "chat_fetch_Type" is set, so ChatActivity has only "profile_id" to work from.
     */
    public static void startChatActivity(Context context, Long profileId, String referrer) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    /**
     * Opens an existing chat by id with "chat_fetch_Type" set to "dm". startChatActivityForShake
     * differs only by the value "shake".
     */
    public static void startChatActivity(Context context, String chatId, String referrer) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_fetch_Type", "dm");
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);

    }

    /**
     * Same extras as the chat-id variant, but the fetch type "shake" tells ChatActivity which kind
     * of chat the id belongs to.
     */
    public static void startChatActivityForShake(Context context, String chatId, String referrer) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_fetch_Type", "shake");
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startShakeChatActivity(Context context, String referrer) {
        Intent intent = new Intent(context, ShakeChatActivity.class);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startRecipientActivity(Context context, String referrer) {
        context.startActivity(new Intent(context, RecipientActivity.class));
    }

    /**
     * Sends the topic id and the whole ItemData object; ItemData must be Parcelable or
     * Serializable for this putExtra to compile.
     */
    public static void startHelpTopicActivity(Context context, ItemData itemData, String referrer) {
        Intent intent = new Intent(context, HelpTopicActivity.class);
        intent.putExtra("TOPIC_ID", itemData.getId());
        intent.putExtra("DATA", itemData);
        context.startActivity(intent);
    }

    /**
     * Both QAActivity overloads write "QUESTION_ID". This one puts the entity under "QUESTION",
     * while the ItemData one uses "DATA", so the receiver can tell the source apart by which key
     * is present.
     */
    public static void startQuestionActivity(Context context, QuestionEntity question, String referrer) {
        Intent intent = new Intent(context, QAActivity.class);
        intent.putExtra("QUESTION_ID", question.getQuestionId());
        intent.putExtra("QUESTION", question);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startQuestionActivity(Context context, ItemData item, String referrer) {
        Intent intent = new Intent(context, QAActivity.class);
        intent.putExtra("QUESTION_ID", item.getId());
        intent.putExtra("DATA", item);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startFeedbackActivity(Context context, String referrer) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    public static void startSharePostChatActivity(Context context, long postId, String referrer) {
        Intent intent = new Intent(context, SharePostChatActivity.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    public static void startArchiveChatActivity(Context context, String referrer) {
        context.startActivity(new Intent(context, ArchiveChatActivity.class));
    }

    /**
     * Uses request code 1, so the calling activity gets ArchiveChatActivity's result in
     * onActivityResult under that code.
     */
    public static void startArchiveChatActivityForResult(Activity context, String referrer) {
        context.startActivityForResult(new Intent(context, ArchiveChatActivity.class),
                1);
    }

    /**
     * Starts FollowFriendsActivity with no extras.
     */
    public static void startFollowFriends(Context context, String referrer) {
        context.startActivity(new Intent(context, FollowFriendsActivity.class));
    }
}
