/*
 * Registers the listed activities, plus one fragment, with dagger.android so that each gets its
 * own generated subcomponent and injector. Each abstract method's return type names the class that
 * can receive injection. Dagger's processor emits a subcomponent per method and adds its factory
 * to the multibound injector map, keyed by that class. A scope annotation on a method applies to
 * that subcomponent, so scoped objects live as long as one injected instance. Nothing here
 * executes at runtime; all the work happens during annotation processing.
 */
package `in`.calvirio.naijadiary.di.builder

import dagger.Module
import dagger.android.ContributesAndroidInjector
import `in`.calvirio.naijadiary.bucketsAndTags.activities.TagActivity
import `in`.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity
import `in`.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment
import `in`.calvirio.naijadiary.common.activities.ComposeProgressActivity
import `in`.calvirio.naijadiary.common.activities.SplashActivity
import `in`.calvirio.naijadiary.compose.activities.ComposeActivity
import `in`.calvirio.naijadiary.dashboard.activities.HomeActivity
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.di.scopes.FragmentScoped
import `in`.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity
import `in`.calvirio.naijadiary.dm.chat.activities.ChatActivity
import `in`.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity
import `in`.calvirio.naijadiary.dm.recepients.activity.RecipientActivity
import `in`.calvirio.naijadiary.dm.shakechat.activities.ShakeChatActivity
import `in`.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity
import `in`.calvirio.naijadiary.followfriends.activities.FollowFriendsActivity
import `in`.calvirio.naijadiary.login.activities.LanguageSelectActivity
import `in`.calvirio.naijadiary.login.activities.LoginActivity
import `in`.calvirio.naijadiary.post.activities.PostActivity
import `in`.calvirio.naijadiary.profile.activities.ProfileActivity
import `in`.calvirio.naijadiary.search2.activities.SearchActivity
import `in`.calvirio.naijadiary.settings.accounts.AccountSettingActivity
import `in`.calvirio.naijadiary.settings.help.activities.FeedbackActivity
import `in`.calvirio.naijadiary.settings.help.activities.HelpActivity
import `in`.calvirio.naijadiary.settings.help.activities.HelpTopicActivity
import `in`.calvirio.naijadiary.settings.help.activities.QAActivity
import `in`.calvirio.naijadiary.settings.main.ui.SettingsActivity
import `in`.calvirio.naijadiary.settings.notification.ui.NotificationSettingsActivity
import `in`.calvirio.naijadiary.settings.privacy.PrivacySettingActivity
import `in`.calvirio.naijadiary.tag.activities.CreateTagActivity
import `in`.calvirio.naijadiary.tag.activities.TagSearchActivity
import `in`.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity

/**
 * Abstract with no bodies because only the method signatures are read. The module takes effect
 * only once a component lists it among its modules.
 */
@Module
internal abstract class ActivityBindingModule {

    /**
     * No modules argument is given, so each activity subcomponent sees only its parent component's
     * bindings plus the activity instance itself. An activity that needs bindings of its own would
     * need modules listed in this annotation.
     */
    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindSplashActivity(): SplashActivity

    /**
     * Dagger uses the return type as the key, and the method name only has to be unique. Listing
     * the same activity twice therefore fails at compile time with a duplicate map key.
     */
    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindHomeActivity(): HomeActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindCommentInfoActivity(): CommentInfoActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindTagActivity(): TagActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindCreateTagActivity(): CreateTagActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindTagSearchActivity(): TagSearchActivity

    /**
     * Activity-scoped objects injected here and in ComposeProgressActivity are separate instances,
     * because each method yields its own subcomponent.
     */
    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindComposeActivity(): ComposeActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindComposeProgressActivity(): ComposeProgressActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindLoginActivity(): LoginActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindFollowActivity(): FollowFriendsActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindVideoPlayerActivity(): VideoPlayerActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindProfileActivity(): ProfileActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindSettingsActivity(): SettingsActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindChatListActivity(): ChatListActivity

    /**
     * Binding an activity here does not inject its fields by itself. The activity still has to ask
     * for injection, typically through AndroidInjection.inject before super.onCreate.
     */
    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindChatActivity(): ChatActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindSharePostChatActivity(): SharePostChatActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindHelpActivity(): HelpActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindHelpTopicActivity(): HelpTopicActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindQAActivity(): QAActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindFeedbackActivity(): FeedbackActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindAccountSettingsActivity(): AccountSettingActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindPrivacySettingsActivity(): PrivacySettingActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindArchiveChatActivity(): ArchiveChatActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindRecipientActivity(): RecipientActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindShakeChatActivity(): ShakeChatActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindLangSelectActivity(): LanguageSelectActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindPostActivity(): PostActivity

    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindSearchActivity(): SearchActivity

    /**
     * This is the only fragment and the only FragmentScoped entry. Because it sits beside the
     * activities, its subcomponent is a sibling of theirs under the same parent, not a child of
     * the hosting activity. Activity-scoped bindings are therefore not visible to it.
     */
    @ContributesAndroidInjector
    @FragmentScoped
    internal abstract fun bindCommentFragment(): NewCommentFragment

    /**
     * The order of these methods has no effect on the generated graph, so new entries can go
     * anywhere in the class.
     */
    @ContributesAndroidInjector
    @ActivityScoped
    internal abstract fun bindNotificationSettingsActivity(): NotificationSettingsActivity
}
