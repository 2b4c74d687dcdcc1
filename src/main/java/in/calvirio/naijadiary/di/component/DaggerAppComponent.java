/*
 * Wires the app's object graph by hand. The Builder takes the Application, and initialize assigns
 * app-wide providers in dependency order, most of them wrapped in DoubleCheck so that each object
 * is built once, on its first get(). inject(MyApplication) gives the application dispatching
 * injectors whose maps key each activity and service class to a provider of a fresh subcomponent
 * builder. When a platform object is injected, that builder is seeded with it and built. The
 * subcomponent's initialize then turns root providers into presenter providers, and its inject
 * method writes the members. Activity subcomponents repeat this one level down with
 * support-fragment maps, so fragment presenters draw on root and activity providers alike.
 */
package in.calvirio.naijadiary.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity_MembersInjector;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagContract;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagLatestPostContract;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagTrendingContract;
import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository_Factory;
import in.calvirio.naijadiary.bucketsAndTags.data.remote.BucketAndTagService;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment_MembersInjector;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagPostTypeFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagPostTypeFragment_MembersInjector;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment_MembersInjector;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule_ProvideTagLatestPostFragment$app_release;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule_ProvideTagPostTypeFragment$app_release;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule_ProvideTagTrendingFragment$app_release;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagLatestPostPresenter_Factory;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagPostTypePresenter;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagPresenter_Factory;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagTrendingPresenter_Factory;
import in.calvirio.naijadiary.comment.commentInfo.contract.CommentInfoContract;
import in.calvirio.naijadiary.comment.commentInfo.presenter.CommentInfoPresenter_Factory;
import in.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity;
import in.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity_MembersInjector;
import in.calvirio.naijadiary.comment.commentList.contract.CommentContract;
import in.calvirio.naijadiary.comment.commentList.presenter.CommentPresenter_Factory;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment_MembersInjector;
import in.calvirio.naijadiary.comment.data.CommentRepository;
import in.calvirio.naijadiary.comment.data.CommentRepository_Factory;
import in.calvirio.naijadiary.comment.data.CommentService;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.MyApplication_MembersInjector;
import in.calvirio.naijadiary.common.MyJobCreator;
import in.calvirio.naijadiary.common.abTest.MiAdUtil;
import in.calvirio.naijadiary.common.abTest.MiAdUtil_Factory;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil_Factory;
import in.calvirio.naijadiary.common.activities.ComposeProgressActivity;
import in.calvirio.naijadiary.common.activities.ComposeProgressActivity_MembersInjector;
import in.calvirio.naijadiary.common.activities.SplashActivity;
import in.calvirio.naijadiary.common.activities.SplashActivity_MembersInjector;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.managers.compose.ComposeService;
import in.calvirio.naijadiary.common.managers.compose.ComposeService_MembersInjector;
import in.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService;
import in.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService_MembersInjector;
import in.calvirio.naijadiary.common.managers.network.rxmqtt.RxMqttProtocol;
import in.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil;
import in.calvirio.naijadiary.common.managers.tracker.BranchTracker;
import in.calvirio.naijadiary.common.managers.tracker.BranchTracker_Factory;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker_Factory;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.common.utils.SplashUtil_Factory;
import in.calvirio.naijadiary.compose.activities.ComposeActivity;
import in.calvirio.naijadiary.compose.activities.ComposeActivity_MembersInjector;
import in.calvirio.naijadiary.compose.contract.ComposeBanContract;
import in.calvirio.naijadiary.compose.contract.ComposeContract;
import in.calvirio.naijadiary.compose.contract.ComposeStartContract;
import in.calvirio.naijadiary.compose.contract.ComposeTagContract;
import in.calvirio.naijadiary.compose.fragments.ComposeBanFragment;
import in.calvirio.naijadiary.compose.fragments.ComposeBanFragment_MembersInjector;
import in.calvirio.naijadiary.compose.fragments.ComposeStartFragment;
import in.calvirio.naijadiary.compose.fragments.ComposeStartFragment_MembersInjector;
import in.calvirio.naijadiary.compose.fragments.ComposeTagFragment;
import in.calvirio.naijadiary.compose.fragments.ComposeTagFragment_MembersInjector;
import in.calvirio.naijadiary.compose.module.ComposeModule_ProvideComposeBanFragment$app_release;
import in.calvirio.naijadiary.compose.module.ComposeModule_ProvideComposeStartFragment$app_release;
import in.calvirio.naijadiary.compose.module.ComposeModule_ProvideComposeTagFragment$app_release;
import in.calvirio.naijadiary.compose.presenter.ComposeBanPresenter_Factory;
import in.calvirio.naijadiary.compose.presenter.ComposePresenter_Factory;
import in.calvirio.naijadiary.compose.presenter.ComposeStartPresenter_Factory;
import in.calvirio.naijadiary.compose.presenter.ComposeTagPresenter_Factory;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity_MembersInjector;
import in.calvirio.naijadiary.dashboard.contract.FollowFeedContract;
import in.calvirio.naijadiary.dashboard.contract.HomeContract;
import in.calvirio.naijadiary.dashboard.contract.TrendingFeedContract;
import in.calvirio.naijadiary.dashboard.fragments.FollowFeedFragment;
import in.calvirio.naijadiary.dashboard.fragments.FollowFeedFragment_MembersInjector;
import in.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment;
import in.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment_MembersInjector;
import in.calvirio.naijadiary.dashboard.module.HomeModule_ProvideFollowFeedFragment$app_release;
import in.calvirio.naijadiary.dashboard.module.HomeModule_ProvideTrendingFeedFragment$app_release;
import in.calvirio.naijadiary.dashboard.presenter.FollowFeedPresenter_Factory;
import in.calvirio.naijadiary.dashboard.presenter.HomePresenter_Factory;
import in.calvirio.naijadiary.dashboard.presenter.TrendingFeedPresenter_Factory;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.BaseRepository_Factory;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.ShareChatRepositoryImpl;
import in.calvirio.naijadiary.data.ShareChatRepositoryImpl_Factory;
import in.calvirio.naijadiary.data.events.EventService;
import in.calvirio.naijadiary.data.events.EventsRepository;
import in.calvirio.naijadiary.data.events.EventsRepository_Factory;
import in.calvirio.naijadiary.data.events.EventsStorage;
import in.calvirio.naijadiary.data.events.EventsStorage_Factory;
import in.calvirio.naijadiary.data.local.DbHelperImpl;
import in.calvirio.naijadiary.data.local.DbHelperImpl_Factory;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.data.remote.ShareChatService;
import in.calvirio.naijadiary.data.upload.FileUploadService;
import in.calvirio.naijadiary.data.upload.GoogleServiceApi;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.data.upload.UploadRepository_Factory;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindAccountSettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindArchiveChatActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindChatActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindChatListActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentInfoActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindComposeActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindComposeProgressActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCreateTagActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindFeedbackActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindFollowActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindHelpActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindHelpTopicActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindHomeActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindLangSelectActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindLoginActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindNotificationSettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindPostActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindPrivacySettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindProfileActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindQAActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindRecipientActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSearchActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindShakeChatActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSharePostChatActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSplashActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindTagActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindTagSearchActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindVideoPlayerActivity$app_release;
import in.calvirio.naijadiary.di.builder.ServiceBuilderModule_BindComposeService$app_release;
import in.calvirio.naijadiary.di.builder.ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release;
import in.calvirio.naijadiary.di.module.AppModule;
import in.calvirio.naijadiary.di.module.AppModule_ProvideContext$app_releaseFactory;
import in.calvirio.naijadiary.di.module.AppModule_ProvideDaoSession$app_releaseFactory;
import in.calvirio.naijadiary.di.module.AppModule_ProvideSchedulers$app_releaseFactory;
import in.calvirio.naijadiary.di.module.AppModule_ProvideServerResponseUtilFactory;
import in.calvirio.naijadiary.di.module.NetModule;
import in.calvirio.naijadiary.di.module.NetModule_ProvideBucketAndTagServiceFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideCommentServiceFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideCommonServiceFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideDMServiceFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideEventsServiceFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideGoogleApiServiceFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideGson$app_releaseFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideHelpServiceFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideMyApiFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideOkHttpClientFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvidePostServiceFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideRetrofitFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideRxMqttFactory;
import in.calvirio.naijadiary.di.module.NetModule_ProvideUploadApiFactory;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity;
import in.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity_MembersInjector;
import in.calvirio.naijadiary.dm.archieve.contract.ArchiveChatContract;
import in.calvirio.naijadiary.dm.archieve.presenter.ArchiveChatPresenter_Factory;
import in.calvirio.naijadiary.dm.chat.activities.ChatActivity;
import in.calvirio.naijadiary.dm.chat.activities.ChatActivity_MembersInjector;
import in.calvirio.naijadiary.dm.chat.contract.ChatContract;
import in.calvirio.naijadiary.dm.chat.module.ChatModule_ProvideReferrerFactory;
import in.calvirio.naijadiary.dm.chat.presenter.ChatPresenter_Factory;
import in.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity;
import in.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity_MembersInjector;
import in.calvirio.naijadiary.dm.chatlist.contract.ChatListContract;
import in.calvirio.naijadiary.dm.chatlist.contract.KnownChatContract;
import in.calvirio.naijadiary.dm.chatlist.contract.UnknownChatContract;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatKnownFragment;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatKnownFragment_MembersInjector;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatUnknownFragment;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatUnknownFragment_MembersInjector;
import in.calvirio.naijadiary.dm.chatlist.module.ChatListModule_ProvideChatKnownFragment$app_release;
import in.calvirio.naijadiary.dm.chatlist.module.ChatListModule_ProvideChatUnknownFragment$app_release;
import in.calvirio.naijadiary.dm.chatlist.presenter.ChatListPresenter_Factory;
import in.calvirio.naijadiary.dm.chatlist.presenter.KnownChatPresenter_Factory;
import in.calvirio.naijadiary.dm.chatlist.presenter.UnknownChatPresenter_Factory;
import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.dm.data.DMRepository_Factory;
import in.calvirio.naijadiary.dm.data.remote.DMService;
import in.calvirio.naijadiary.dm.managers.DMNotificationManager_Factory;
import in.calvirio.naijadiary.dm.recepients.activity.RecipientActivity;
import in.calvirio.naijadiary.dm.recepients.activity.RecipientActivity_MembersInjector;
import in.calvirio.naijadiary.dm.recepients.contract.RecipientContract;
import in.calvirio.naijadiary.dm.recepients.presenter.RecipientPresenter_Factory;
import in.calvirio.naijadiary.dm.shakechat.activities.ShakeChatActivity;
import in.calvirio.naijadiary.dm.shakechat.activities.ShakeChatActivity_MembersInjector;
import in.calvirio.naijadiary.dm.shakechat.contract.ShakerChatContract;
import in.calvirio.naijadiary.dm.shakechat.presenter.ShakeChatPresenter_Factory;
import in.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity;
import in.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity_MembersInjector;
import in.calvirio.naijadiary.dm.sharePost.contract.SharePostChatContract;
import in.calvirio.naijadiary.dm.sharePost.presenter.SharePostChatPresenter_Factory;
import in.calvirio.naijadiary.followfriends.activities.FollowFriendsActivity;
import in.calvirio.naijadiary.followfriends.activities.FollowFriendsActivity_MembersInjector;
import in.calvirio.naijadiary.followfriends.contracts.FollowFriendsContract;
import in.calvirio.naijadiary.followfriends.presenter.FollowPresenter_Factory;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity_MembersInjector;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.login.contract.LanguageSelectContract;
import in.calvirio.naijadiary.login.fragments.LoginFormFragment;
import in.calvirio.naijadiary.login.module.LoginModule_ProvideLoginFormFragment$app_release;
import in.calvirio.naijadiary.login.presenter.LanguageSelectPresenter_Factory;
import in.calvirio.naijadiary.post.activities.PostActivity;
import in.calvirio.naijadiary.post.activities.PostActivity_MembersInjector;
import in.calvirio.naijadiary.post.contract.PostContract;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.post.data.PostRepository_Factory;
import in.calvirio.naijadiary.post.data.remote.PostService;
import in.calvirio.naijadiary.post.presenter.PostPresenter_Factory;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import in.calvirio.naijadiary.profile.activities.ProfileActivity_MembersInjector;
import in.calvirio.naijadiary.profile.contract.ProfileGalleryContract;
import in.calvirio.naijadiary.profile.contract.ProfilePostsContract;
import in.calvirio.naijadiary.profile.fragments.ProfileGalleryFragment;
import in.calvirio.naijadiary.profile.fragments.ProfileGalleryFragment_MembersInjector;
import in.calvirio.naijadiary.profile.fragments.ProfilePostsFragment;
import in.calvirio.naijadiary.profile.fragments.ProfilePostsFragment_MembersInjector;
import in.calvirio.naijadiary.profile.module.ProfileModule_ProvideProfileGalleryFragment$app_release;
import in.calvirio.naijadiary.profile.module.ProfileModule_ProvideProfilePostsFragment$app_release;
import in.calvirio.naijadiary.profile.presenter.ProfileGalleryPresenter_Factory;
import in.calvirio.naijadiary.profile.presenter.ProfilePostsPresenter_Factory;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.search2.activities.SearchActivity_MembersInjector;
import in.calvirio.naijadiary.search2.adapters.SearchPagerAdapter;
import in.calvirio.naijadiary.search2.contracts.ProfileContract;
import in.calvirio.naijadiary.search2.fragments.SearchProfileFragment;
import in.calvirio.naijadiary.search2.fragments.SearchProfileFragment_MembersInjector;
import in.calvirio.naijadiary.search2.fragments.SearchTagFragment;
import in.calvirio.naijadiary.search2.fragments.SearchTagFragment_MembersInjector;
import in.calvirio.naijadiary.search2.modules.SearchModule_ProvideSearchProfileFragment;
import in.calvirio.naijadiary.search2.modules.SearchModule_ProvideSearchTagFragment;
import in.calvirio.naijadiary.search2.modules.SearchModule_ProvidersPagerAdapterFactory;
import in.calvirio.naijadiary.search2.modules.SearchModule_ProvidesContextFactory;
import in.calvirio.naijadiary.search2.modules.SearchModule_ProvidesFragmentManagerFactory;
import in.calvirio.naijadiary.search2.presenters.ProfileSearchPresenter_Factory;
import in.calvirio.naijadiary.search2.presenters.TagSearchPresenter_Factory;
import in.calvirio.naijadiary.settings.accounts.AccountSettingActivity;
import in.calvirio.naijadiary.settings.accounts.AccountSettingActivity_MembersInjector;
import in.calvirio.naijadiary.settings.accounts.AccountSettingContract;
import in.calvirio.naijadiary.settings.accounts.AccountSettingPresenter_Factory;
import in.calvirio.naijadiary.settings.data.SettingsRepository;
import in.calvirio.naijadiary.settings.data.SettingsRepository_Factory;
import in.calvirio.naijadiary.settings.help.activities.FeedbackActivity;
import in.calvirio.naijadiary.settings.help.activities.FeedbackActivity_MembersInjector;
import in.calvirio.naijadiary.settings.help.activities.HelpActivity;
import in.calvirio.naijadiary.settings.help.activities.HelpActivity_MembersInjector;
import in.calvirio.naijadiary.settings.help.activities.HelpTopicActivity;
import in.calvirio.naijadiary.settings.help.activities.HelpTopicActivity_MembersInjector;
import in.calvirio.naijadiary.settings.help.activities.QAActivity;
import in.calvirio.naijadiary.settings.help.activities.QAActivity_MembersInjector;
import in.calvirio.naijadiary.settings.help.contract.FeedbackContract;
import in.calvirio.naijadiary.settings.help.contract.HelpContract;
import in.calvirio.naijadiary.settings.help.contract.HelpTopicContract;
import in.calvirio.naijadiary.settings.help.contract.QAContract;
import in.calvirio.naijadiary.settings.help.data.HelpRepository;
import in.calvirio.naijadiary.settings.help.data.HelpRepository_Factory;
import in.calvirio.naijadiary.settings.help.data.remote.HelpService;
import in.calvirio.naijadiary.settings.help.presenter.FeedbackPresenter_Factory;
import in.calvirio.naijadiary.settings.help.presenter.HelpPresenter_Factory;
import in.calvirio.naijadiary.settings.help.presenter.HelpTopicPresenter_Factory;
import in.calvirio.naijadiary.settings.help.presenter.QAPresenter_Factory;
import in.calvirio.naijadiary.settings.main.contract.MainSettingsContract;
import in.calvirio.naijadiary.settings.main.presenter.MainSettingsPresenter_Factory;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity_MembersInjector;
import in.calvirio.naijadiary.settings.notification.contract.NotificationSettingContract;
import in.calvirio.naijadiary.settings.notification.presenter.NotificationSettingPresenter_Factory;
import in.calvirio.naijadiary.settings.notification.ui.NotificationSettingsActivity;
import in.calvirio.naijadiary.settings.notification.ui.NotificationSettingsActivity_MembersInjector;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingActivity;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingActivity_MembersInjector;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingContract;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingPresenter_Factory;
import in.calvirio.naijadiary.tag.activities.CreateTagActivity;
import in.calvirio.naijadiary.tag.activities.CreateTagActivity_MembersInjector;
import in.calvirio.naijadiary.tag.activities.TagSearchActivity;
import in.calvirio.naijadiary.tag.activities.TagSearchActivity_MembersInjector;
import in.calvirio.naijadiary.tag.contract.CreateTagContract;
import in.calvirio.naijadiary.tag.contract.TagSearchContract;
import in.calvirio.naijadiary.tag.presenter.CreateTagPresenter_Factory;
import in.calvirio.naijadiary.videoplayer2.VideoPlayerContract;
import in.calvirio.naijadiary.videoplayer2.VideoPlayerPresenter_Factory;
import in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity;
import in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity_MembersInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * This implementation of AppComponent holds one Provider per binding and one builder provider per
 * injectable activity or service. The injector maps read these fields directly. A field left
 * unassigned turns into a failure at injection time, not at startup.
 *
 * Component that holds one Provider per binding. Every field shown here is written exactly once,
 * in initialize, so each field stays null until that method has run.
 *
 * App-wide component. The nested subcomponent classes read the provider fields declared at the
 * start of this class through DaggerAppComponent.this. Those fields must hold providers before any
 * builder's build() or any inject or provide method runs, or the first get() throws
 * NullPointerException.
 *
 * App-wide dependency graph. The activity subcomponents are inner, non-static classes, so they
 * read the provider fields below through the enclosing instance rather than holding their own
 * copies.
 *
 * Component behind AppComponent. The fields hold application-wide providers that every nested
 * subcomponent reads through DaggerAppComponent.this, so the repositories, schedulers, context,
 * tracker and comment-fragment builder all come from one source.
 *
 * Root graph. The provider fields below are read when a subcomponent runs initialize and are
 * passed into factories at that moment, so each one must be assigned before any activity
 * subcomponent is constructed. A field that is still null at that point stays null inside the
 * factory built from it.
 *
 * Root component for the app. Its provider fields are shared by every activity and fragment
 * subcomponent below, which read them as plain outer fields or through DaggerAppComponent.this.
 *
 * Dagger component that wires up the app's dependency graph, including the
 * subcomponents for the home, chat-list, chat and shake-chat activities and
 * the injection code for each activity and its fragments.
 *
 * This is the application-level component. It holds the providers shared by every nested
 * subcomponent, which reach them through DaggerAppComponent.this.
 *
 * The class-level suppression covers the raw Provider casts in every fragment map below. Each
 * builder provider is typed to its own Builder class, but the map values use a wildcard type, so
 * the cast cannot be checked.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /*
   * Outer providers shared by every subcomponent. Each subcomponent reads them when it is built or
   * injects, not when this component is constructed.
   *
   * These providers are shared by every activity subcomponent. Each subcomponent's initialize()
   * reads them when it is constructed, so a field that is still null at that moment is passed into
   * the presenter factory as null.
   *
   * The fields on the outer component are shared by every subcomponent below, which reads them
   * through DaggerAppComponent.this. Changing one changes what every activity receives.
   *
   * These are app-level providers. The subcomponents are inner classes that read these fields
   * through the enclosing instance, so every activity and fragment graph draws from the same
   * providers.
   */

  /**
   * This field is typed as the concrete factory, not as Provider<T>, unlike its neighbours. Code
   * that uses it is bound to that factory type.
   * This is typed as the concrete factory rather than Provider, because it is the only binding
   * stored without the DoubleCheck.provider wrapping the others get. Each get() call on it goes straight to
   * DMNotificationManager_Factory.
   */
  private DMNotificationManager_Factory dMNotificationManagerProvider;

  /**
   * Holds the Application given to the Builder. build() throws before construction when the
   * Application is missing, so InstanceFactory.create never receives null here. The context
   * factory assigned right after it is its only reader in this class. Every other provider that
   * needs the app reaches it through that Context.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached DbHelperImpl built from the context, DaoSession and schedulers. Its one consumer here
   * is ShareChatRepositoryImpl's factory, which receives it through a raw cast in initialize, so
   * this field has to be assigned before that factory is created.
   */
  private Provider<DbHelperImpl> dbHelperImplProvider;

  /**
   * One cached BucketAndTagRepository, shared by PostRepository's factory and by the home, tag and
   * compose-tag presenters. PostRepository takes it as an input, so this field must be assigned
   * before postRepositoryProvider in initialize.
   */
  private Provider<BucketAndTagRepository> bucketAndTagRepositoryProvider;

  /**
   * Read only by injectMyApplication. The MiAdUtil, built from the context, BaseRepository and
   * schedulers, is therefore created during the first application injection and reused afterwards.
   */
  private Provider<MiAdUtil> miAdUtilProvider;

  /**
   * One cached DaoSession, made from the context. Gson, DbHelperImpl, UploadRepository and every
   * repository factory that lists it receive this same provider, so after the first get() they all
   * share one session object.
   */
  private Provider<DaoSession> provideDaoSession$app_releaseProvider;

  /**
   * Like every builder-provider field, each get() returns a new builder. Each TagActivity that is
   * injected therefore gets its own TagActivitySubcomponentImpl, and with it its own TagPresenter
   * and its own set of fragment builders.
   */
  private Provider<ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent.Builder> tagActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindTagSearchActivity$app_release.TagSearchActivitySubcomponent.Builder> tagSearchActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindCreateTagActivity$app_release.CreateTagActivitySubcomponent.Builder> createTagActivitySubcomponentBuilderProvider;

  /**
   * MQTT protocol object built by NetModule from the context and Gson, then cached. DMRepository's
   * factory is its only consumer in this class.
   */
  private Provider<RxMqttProtocol> provideRxMqttProvider;

  /**
   * Stored under the concrete ShareChatRepositoryImpl type. provideShareChatRepository hands it
   * out as ShareChatRepository. The comment, compose-start, recipient, search and create-tag
   * presenter factories take it through raw casts, and all of them reach the one cached instance.
   */
  private Provider<ShareChatRepositoryImpl> shareChatRepositoryImplProvider;

  /**
   * Cached DMRepository. MyJobCreator, MyFirebaseMessagingService, HomeActivity, the home
   * presenter and every chat-related presenter read this one provider, so all of them work against
   * the same repository object.
   */
  private Provider<DMRepository> dMRepositoryProvider;

  private Provider<ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.Builder> postActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent.Builder> shakeChatActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent.Builder> chatActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent.Builder> chatListActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent.Builder> recipientActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  /**
   * One cached OkHttpClient. The Retrofit, DM service, upload API and Google API service factories
   * each take it. The last three receive it alongside Gson instead of going through
   * provideRetrofitProvider.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<BranchTracker> branchTrackerProvider;

  /**
   * Gson built from the DaoSession and ServerResponseUtil providers, so those two are assigned
   * before it. The Retrofit, DM, upload, Google API and MQTT factories, plus UploadRepository and
   * CommentRepository, all take this one provider.
   */
  private Provider<Gson> provideGson$app_releaseProvider;

  /**
   * Cached EventsRepository built from the schedulers and EventsStorage. MyJobCreator and
   * provideEventsRepo both read it and both get the same instance.
   */
  private Provider<EventsRepository> eventsRepositoryProvider;

  /**
   * Cached Retrofit built from Gson and the client. The common, chat API, post, bucket-and-tag,
   * events, help and comment service providers are all derived from this one instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<BucketAndTagService> provideBucketAndTagServiceProvider;

  private Provider<ShareChatService> provideMyApiProvider;

  private Provider<FileUploadService> provideUploadApiProvider;

  private Provider<GoogleServiceApi> provideGoogleApiServiceProvider;

  private Provider<DMService> provideDMServiceProvider;

  /**
   * Cached CommonService taken from Retrofit. Nearly every repository factory and the
   * language-select presenter take it, so it is assigned before ShareChatRepositoryImpl, the first
   * of those consumers in initialize.
   */
  private Provider<CommonService> provideCommonServiceProvider;

  /**
   * Cached UploadRepository, whose factory takes eight providers. ComposeService,
   * ComposeProgressActivity, the account-settings presenter and ComposeTagFragment all receive
   * this one instance.
   */
  private Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * Cached BaseRepository. Every activity except SplashActivity gets it through
   * BaseDaggerActivity's injector. SplashAbTestUtil, MiAdUtil, EventsStorage, SplashUtil,
   * BranchTracker and several presenter factories take the same provider.
   */
  private Provider<BaseRepository> baseRepositoryProvider;

  private Provider<ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent.Builder> composeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<HelpService> provideHelpServiceProvider;

  /**
   * Cached HelpRepository, shared by the help, help-topic, QA and feedback presenters. Each of
   * those activities still builds its own presenter over this shared repository.
   */
  private Provider<HelpRepository> helpRepositoryProvider;

  private Provider<ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent.Builder> helpActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent.Builder> helpTopicActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent.Builder> qAActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent.Builder> feedbackActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent.Builder> profileActivitySubcomponentBuilderProvider;

  private Provider<CommentService> provideCommentServiceProvider;

  private Provider<PostService> providePostServiceProvider;

  /**
   * Cached PostRepository. It needs SplashAbTestUtil and BucketAndTagRepository first, while
   * DMRepository, CommentRepository and many presenters take it afterwards. That fixes its place
   * in the middle of initialize.
   */
  private Provider<PostRepository> postRepositoryProvider;

  /**
   * Cached CommentRepository, the last provider assigned in initialize. Only the comment-fragment
   * and comment-info presenters read it, and both are built after initialize has finished.
   */
  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent.Builder> commentInfoActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent.Builder> sharePostChatActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent.Builder> archiveChatActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent.Builder> notificationSettingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent.Builder> privacySettingActivitySubcomponentBuilderProvider;

  /**
   * Cached SettingsRepository. The four settings presenters and the home presenter read it, and
   * ComposeTagFragment receives it by direct injection.
   */
  private Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Cached EventsStorage built from the context, BaseRepository, the events service and the
   * schedulers. provideEventsStorage and EventsRepository both reach this same instance.
   */
  private Provider<EventsStorage> eventsStorageProvider;

  private Provider<ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent.Builder> accountSettingActivitySubcomponentBuilderProvider;

  /**
   * Context derived from the Application and cached. It is the second assignment in initialize
   * because almost every later factory takes it, and a factory created from a field that is still
   * null keeps that null.
   */
  private Provider<Context> provideContext$app_releaseProvider;

  /**
   * Cached SchedulerProvider from AppModule. Every presenter factory shown in this class takes it,
   * and provideSchdulerProvider returns the same instance.
   */
  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent.Builder> videoPlayerActivitySubcomponentBuilderProvider;

  private Provider<EventService> provideEventsServiceProvider;

  /**
   * Cached ServerResponseUtil built from the context. The Gson factory is its only reader.
   */
  private Provider<ServerResponseUtil> provideServerResponseUtilProvider;

  /**
   * This fragment builder has no entry in any injector map in this class. The fragment map stays
   * empty, so it is never reached through fragment dispatch.
   * Every activity subcomponent's fragment map reads this one provider. That makes
   * NewCommentFragment injectable under LanguageSelectActivity, LoginActivity and
   * FollowFriendsActivity.
   * Every activity's fragment map points at this single provider, so NewCommentFragment is the
   * only fragment class keyed in any activity built here.
   * Shared by every activity subcomponent's fragment map, so NewCommentFragment can be injected
   * inside any of these activities through the same builder provider.
   * This provider is held at the component level so that each activity's fragment map can list
   * NewCommentFragment without a builder of its own.
   */
  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent.Builder> composeProgressActivitySubcomponentBuilderProvider;

  /**
   * Cached SplashAbTestUtil. PostRepository, UploadRepository, MyJobCreator and the
   * language-select, video-player and home presenters all take it, so it is assigned before
   * postRepositoryProvider.
   */
  private Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  /**
   * Cached SplashUtil built from BaseRepository and the schedulers. It is injected directly into
   * SplashActivity, LanguageSelectActivity and HomeActivity, and all three get the same object.
   */
  private Provider<SplashUtil> splashUtilProvider;

  private Provider<ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent.Builder> searchActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent.Builder> languageSelectActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent.Builder> followFriendsActivitySubcomponentBuilderProvider;

  /**
   * Builder provider for ComposeService, one of the two entries in the service map. Each get()
   * creates a new builder, so every ComposeService injection builds its own subcomponent.
   */
  private Provider<ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent.Builder> composeServiceSubcomponentBuilderProvider;

  private Provider<ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent.Builder> myFirebaseMessagingServiceSubcomponentBuilderProvider;

  /**
   * Cached ScreenTracker built from the context. The settings, help, tag, home, chat-list, chat
   * and share-post presenters read it, and it is injected straight into ProfileActivity.
   */
  private Provider<ScreenTracker> screenTrackerProvider;

  /**
   * Private, so builder().build() is the only entry point. By the time this runs, build() has
   * already checked the Application and filled in both modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty builder on each call. The caller must pass application() before build();
   * the modules are created inside build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Twenty-nine entries, one per injectable activity class. For example, when a HomeActivity is
    // injected, the dispatching injector finds HomeActivity.class here and calls get() on the
    // provider to obtain a new HomeActivitySubcomponentBuilder. It seeds that builder with the
    // activity, builds it, and calls inject on the result. The lookup uses the instance's exact
    // class, so a subclass of a listed activity would need its own entry. The raw casts let
    // builder providers stand in for AndroidInjector.Factory providers.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(29)
        .put(TagSearchActivity.class, (Provider) tagSearchActivitySubcomponentBuilderProvider)
        .put(CreateTagActivity.class, (Provider) createTagActivitySubcomponentBuilderProvider)
        .put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider)
        .put(PostActivity.class, (Provider) postActivitySubcomponentBuilderProvider)
        .put(ShakeChatActivity.class, (Provider) shakeChatActivitySubcomponentBuilderProvider)
        .put(ChatActivity.class, (Provider) chatActivitySubcomponentBuilderProvider)
        .put(ChatListActivity.class, (Provider) chatListActivitySubcomponentBuilderProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilderProvider)
        .put(RecipientActivity.class, (Provider) recipientActivitySubcomponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(TagActivity.class, (Provider) tagActivitySubcomponentBuilderProvider)
        .put(ComposeActivity.class, (Provider) composeActivitySubcomponentBuilderProvider)
        .put(HelpActivity.class, (Provider) helpActivitySubcomponentBuilderProvider)
        .put(HelpTopicActivity.class, (Provider) helpTopicActivitySubcomponentBuilderProvider)
        .put(QAActivity.class, (Provider) qAActivitySubcomponentBuilderProvider)
        .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentBuilderProvider)
        .put(ProfileActivity.class, (Provider) profileActivitySubcomponentBuilderProvider)
        .put(CommentInfoActivity.class, (Provider) commentInfoActivitySubcomponentBuilderProvider)
        .put(SharePostChatActivity.class, (Provider) sharePostChatActivitySubcomponentBuilderProvider)
        .put(ArchiveChatActivity.class, (Provider) archiveChatActivitySubcomponentBuilderProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
        .put(NotificationSettingsActivity.class, (Provider) notificationSettingsActivitySubcomponentBuilderProvider)
        .put(PrivacySettingActivity.class, (Provider) privacySettingActivitySubcomponentBuilderProvider)
        .put(AccountSettingActivity.class, (Provider) accountSettingActivitySubcomponentBuilderProvider)
        .put(ComposeProgressActivity.class, (Provider) composeProgressActivitySubcomponentBuilderProvider)
        .put(VideoPlayerActivity.class, (Provider) videoPlayerActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(FollowFriendsActivity.class, (Provider) followFriendsActivitySubcomponentBuilderProvider)
        .put(LanguageSelectActivity.class, (Provider) languageSelectActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Builds a new map and a new injector on every call. injectMyApplication calls it twice, so
   * DaggerApplication's field and MyApplication's field end up holding two separate injector
   * objects over maps with the same 29 entries.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Empty map. A BroadcastReceiver handed to this injector has no factory to find, so receivers
   * cannot be injected through this component.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(
        Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * Empty map for framework android.app.Fragment. Every activity subcomponent passes this method's
   * result as its framework-fragment injector, so no framework fragment can be injected in any
   * activity built here. Only support fragments go through the per-activity maps.
   */
  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
        Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // Two entries. For a MyFirebaseMessagingService, the dispatching service injector gets a new
    // builder from the first provider, seeds it, builds a subcomponent and lets that subcomponent
    // inject DMRepository. Any other Service class has no entry.
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2)
        .put(MyFirebaseMessagingService.class, (Provider) myFirebaseMessagingServiceSubcomponentBuilderProvider)
        .put(ComposeService.class, (Provider) composeServiceSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Builds a new injector over the two-entry service map on each call. Only injectMyApplication
   * calls it.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Empty map, so content providers are not injected through this component.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(
        Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  /**
   * Calls get() on four root providers at once, so building a MyJobCreator instantiates
   * ShareChatRepositoryImpl, DMRepository, EventsRepository and SplashAbTestUtil if nothing has
   * yet. Each call makes a new MyJobCreator, but the four arguments are the cached instances
   * shared with the rest of the graph.
   */
  private MyJobCreator getMyJobCreator() {
    return new MyJobCreator(
        shareChatRepositoryImplProvider.get(),
        dMRepositoryProvider.get(),
        eventsRepositoryProvider.get(),
        splashAbTestUtilProvider.get());
  }

    /**
     * Runs once, from the constructor. Assignments follow dependency order because each factory is
     * created from fields that must already hold providers. For example, PostRepository's factory
     * takes splashAbTestUtilProvider, which is assigned just before it; swapping the two would
     * hand that factory null. Creating these factories and DoubleCheck wrappers only stores
     * references, and the actual objects appear on the first get().
     */
    private void initialize(DaggerAppComponent.Builder builder) {
        // The builder providers read no fields when they are created, so they can come first. Each
        // get() creates a fresh inner builder, and that builder reads the root fields only later,
        // when build() constructs a subcomponent after this method has returned.
        this.tagSearchActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindTagSearchActivity$app_release.TagSearchActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindTagSearchActivity$app_release.TagSearchActivitySubcomponent.Builder get() {
                return new TagSearchActivitySubcomponentBuilder();
            }
        };
        this.createTagActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindCreateTagActivity$app_release.CreateTagActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindCreateTagActivity$app_release.CreateTagActivitySubcomponent.Builder get() {
                return new CreateTagActivitySubcomponentBuilder();
            }
        };
        this.searchActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent.Builder get() {
                return new SearchActivitySubcomponentBuilder();
            }
        };
        this.postActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.Builder get() {
                return new PostActivitySubcomponentBuilder();
            }
        };
        this.shakeChatActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent.Builder get() {
                return new ShakeChatActivitySubcomponentBuilder();
            }
        };
        this.chatActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent.Builder get() {
                return new ChatActivitySubcomponentBuilder();
            }
        };
        this.chatListActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent.Builder get() {
                return new ChatListActivitySubcomponentBuilder();
            }
        };
        this.homeActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent.Builder get() {
                return new HomeActivitySubcomponentBuilder();
            }
        };
        this.recipientActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent.Builder get() {
                return new RecipientActivitySubcomponentBuilder();
            }
        };
        this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent.Builder get() {
                return new SplashActivitySubcomponentBuilder();
            }
        };
        this.tagActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent.Builder get() {
                return new TagActivitySubcomponentBuilder();
            }
        };
        this.composeActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent.Builder get() {
                return new ComposeActivitySubcomponentBuilder();
            }
        };
        this.helpActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent.Builder get() {
                return new HelpActivitySubcomponentBuilder();
            }
        };
        this.helpTopicActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent.Builder get() {
                return new HelpTopicActivitySubcomponentBuilder();
            }
        };
        this.qAActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent.Builder get() {
                return new QAActivitySubcomponentBuilder();
            }
        };
        this.feedbackActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent.Builder get() {
                return new FeedbackActivitySubcomponentBuilder();
            }
        };
        this.profileActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent.Builder get() {
                return new ProfileActivitySubcomponentBuilder();
            }
        };
        this.commentInfoActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent.Builder get() {
                return new CommentInfoActivitySubcomponentBuilder();
            }
        };
        this.sharePostChatActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent.Builder get() {
                return new SharePostChatActivitySubcomponentBuilder();
            }
        };
        this.archiveChatActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent.Builder get() {
                return new ArchiveChatActivitySubcomponentBuilder();
            }
        };
        this.settingsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent.Builder get() {
                return new SettingsActivitySubcomponentBuilder();
            }
        };
        this.notificationSettingsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent.Builder get() {
                return new NotificationSettingsActivitySubcomponentBuilder();
            }
        };
        this.privacySettingActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent.Builder get() {
                return new PrivacySettingActivitySubcomponentBuilder();
            }
        };
        this.accountSettingActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent.Builder get() {
                return new AccountSettingActivitySubcomponentBuilder();
            }
        };
        this.composeProgressActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent.Builder get() {
                return new ComposeProgressActivitySubcomponentBuilder();
            }
        };
        this.videoPlayerActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent.Builder get() {
                return new VideoPlayerActivitySubcomponentBuilder();
            }
        };
        this.loginActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.Builder get() {
                return new LoginActivitySubcomponentBuilder();
            }
        };
        this.followFriendsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent.Builder get() {
                return new FollowFriendsActivitySubcomponentBuilder();
            }
        };
        this.languageSelectActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent.Builder get() {
                return new LanguageSelectActivitySubcomponentBuilder();
            }
        };
        this.myFirebaseMessagingServiceSubcomponentBuilderProvider = new Provider<ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent.Builder>() {
            @Override
            public ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent.Builder get() {
                return new MyFirebaseMessagingServiceSubcomponentBuilder();
            }
        };
        this.composeServiceSubcomponentBuilderProvider = new Provider<ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent.Builder>() {
            @Override
            public ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent.Builder get() {
                return new ComposeServiceSubcomponentBuilder();
            }
        };
        // InstanceFactory wraps the Application that build() has already checked. Unlike the
        // DoubleCheck providers, it simply returns that one object on every get().
        this.applicationProvider = InstanceFactory.create(builder.application);
        // DoubleCheck.provider memoizes: the first get() runs the module method, and later calls
        // from any thread return that same result. The Context is therefore one object for the
        // whole app.
        this.provideContext$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideContext$app_releaseFactory.create(builder.appModule, this.applicationProvider));
        // Needs the context provider assigned just above. Gson, DbHelperImpl and most repositories
        // depend on this session in turn.
        this.provideDaoSession$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideDaoSession$app_releaseFactory.create(builder.appModule, this.provideContext$app_releaseProvider));
        // Assigned before Gson because the Gson factory is its one consumer.
        this.provideServerResponseUtilProvider = DoubleCheck.provider(AppModule_ProvideServerResponseUtilFactory.create(builder.appModule, this.provideContext$app_releaseProvider));
        // Depends on the two providers just above. It must exist before Retrofit and before the
        // DM, upload, MQTT and Google API services, which take it.
        this.provideGson$app_releaseProvider = DoubleCheck.provider(NetModule_ProvideGson$app_releaseFactory.create(builder.netModule, this.provideDaoSession$app_releaseProvider, this.provideServerResponseUtilProvider));
        // The client depends only on the module, so the only constraint on its position is that it
        // comes before Retrofit and the three services that take it.
        this.provideOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(builder.netModule));
        // Retrofit takes Gson and the client. Every service provider derived from Retrofit is
        // assigned after this line.
        this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(builder.netModule, this.provideGson$app_releaseProvider, this.provideOkHttpClientProvider));
        // Service interface taken from the shared Retrofit. ShareChatRepositoryImpl is its
        // consumer.
        this.provideMyApiProvider = DoubleCheck.provider(NetModule_ProvideMyApiFactory.create(builder.netModule, this.provideRetrofitProvider));
        // Schedulers depend only on AppModule, but they come before DbHelperImpl, the first
        // factory that takes them.
        this.provideSchedulers$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideSchedulers$app_releaseFactory.create(builder.appModule));
        // Cached like the rest, even though its only consumer, ShareChatRepositoryImpl, is itself
        // cached.
        this.dbHelperImplProvider = DoubleCheck.provider(DbHelperImpl_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideSchedulers$app_releaseProvider));
        // Assigned before ShareChatRepositoryImpl, the first of many repository factories that
        // take it.
        this.provideCommonServiceProvider = DoubleCheck.provider(NetModule_ProvideCommonServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // The raw cast lets the Provider<DbHelperImpl> field pass for whatever provider type the
        // factory's fourth parameter declares. Java generics are invariant, and the cast adds no
        // runtime check. All six inputs are assigned above.
        this.shareChatRepositoryImplProvider = DoubleCheck.provider(ShareChatRepositoryImpl_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideMyApiProvider, (Provider) this.dbHelperImplProvider, this.provideSchedulers$app_releaseProvider, this.provideCommonServiceProvider));
        // Like the upload and Google API services, the DM service factory is handed Gson and the
        // client rather than the Retrofit provider.
        this.provideDMServiceProvider = DoubleCheck.provider(NetModule_ProvideDMServiceFactory.create(builder.netModule, this.provideGson$app_releaseProvider, this.provideOkHttpClientProvider));
        this.provideUploadApiProvider = DoubleCheck.provider(NetModule_ProvideUploadApiFactory.create(builder.netModule, this.provideGson$app_releaseProvider, this.provideOkHttpClientProvider));
        // MQTT needs the context and Gson, both assigned earlier.
        this.provideRxMqttProvider = DoubleCheck.provider(NetModule_ProvideRxMqttFactory.create(builder.netModule, this.provideContext$app_releaseProvider, this.provideGson$app_releaseProvider));
        this.providePostServiceProvider = DoubleCheck.provider(NetModule_ProvidePostServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        this.provideBucketAndTagServiceProvider = DoubleCheck.provider(NetModule_ProvideBucketAndTagServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // BucketAndTagRepository takes five providers, all of which exist by now. PostRepository,
        // a few lines down, needs this one.
        this.bucketAndTagRepositoryProvider = DoubleCheck.provider(BucketAndTagRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider, this.provideBucketAndTagServiceProvider, this.provideSchedulers$app_releaseProvider));
        // BaseRepository comes before SplashAbTestUtil, EventsStorage, MiAdUtil, SplashUtil and
        // BranchTracker, all of which take it.
        this.baseRepositoryProvider = DoubleCheck.provider(BaseRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider, this.provideSchedulers$app_releaseProvider));
        // Must come before PostRepository and UploadRepository, whose factories take it.
        this.splashAbTestUtilProvider = DoubleCheck.provider(SplashAbTestUtil_Factory.create(this.provideContext$app_releaseProvider, this.baseRepositoryProvider, this.provideSchedulers$app_releaseProvider));
        // PostRepository takes seven providers, including the two assigned just above.
        // DMRepository and CommentRepository below depend on it.
        this.postRepositoryProvider = DoubleCheck.provider(PostRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.providePostServiceProvider, this.bucketAndTagRepositoryProvider, this.provideSchedulers$app_releaseProvider, this.provideCommonServiceProvider, this.splashAbTestUtilProvider));
        // This is created with the context provider only, and it is not passed through DoubleCheck.provider
        // before being stored.
        this.dMNotificationManagerProvider = DMNotificationManager_Factory.create(this.provideContext$app_releaseProvider);
        // DMRepository takes nine providers, the most of any factory here. Eight of them are
        // DoubleCheck-wrapped, while the notification manager is passed as the bare factory
        // assigned above. DMRepository itself is still cached, so however its factory uses that
        // input, the repository is built only once per component.
        this.dMRepositoryProvider = DoubleCheck.provider(DMRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDMServiceProvider, this.provideUploadApiProvider, this.provideDaoSession$app_releaseProvider, this.provideRxMqttProvider, this.provideSchedulers$app_releaseProvider, this.provideCommonServiceProvider, this.postRepositoryProvider, this.dMNotificationManagerProvider));
        // The events service comes from the shared Retrofit and is needed by EventsStorage on the
        // next line.
        this.provideEventsServiceProvider = DoubleCheck.provider(NetModule_ProvideEventsServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // EventsStorage must come before EventsRepository, which wraps it.
        this.eventsStorageProvider = DoubleCheck.provider(EventsStorage_Factory.create(this.provideContext$app_releaseProvider, this.baseRepositoryProvider, this.provideEventsServiceProvider, this.provideSchedulers$app_releaseProvider));
        // Built from the schedulers and the storage just above. MyJobCreator and provideEventsRepo
        // read this provider.
        this.eventsRepositoryProvider = DoubleCheck.provider(EventsRepository_Factory.create(this.provideSchedulers$app_releaseProvider, this.eventsStorageProvider));
        // Only injectMyApplication reads this, so its placement after BaseRepository is the one
        // constraint.
        this.miAdUtilProvider = DoubleCheck.provider(MiAdUtil_Factory.create(this.provideContext$app_releaseProvider, this.baseRepositoryProvider, this.provideSchedulers$app_releaseProvider));
        // Assigned late, but nothing reads it until an activity subcomponent builds its fragment
        // map, and that happens only after initialize has returned.
        this.newCommentFragmentSubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder get() {
                return new NewCommentFragmentSubcomponentBuilder();
            }
        };
        // The tracker needs only the context. Presenter factories in the subcomponents read it
        // later.
        this.screenTrackerProvider = DoubleCheck.provider(ScreenTracker_Factory.create(this.provideContext$app_releaseProvider));
        // SplashUtil takes BaseRepository and the schedulers, both assigned above.
        this.splashUtilProvider = DoubleCheck.provider(SplashUtil_Factory.create(this.baseRepositoryProvider, this.provideSchedulers$app_releaseProvider));
        // BranchTracker is read only by the home presenter factory.
        this.branchTrackerProvider = DoubleCheck.provider(BranchTracker_Factory.create(this.provideContext$app_releaseProvider, this.baseRepositoryProvider));
        // SettingsRepository takes four providers that all exist by now.
        this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider, this.provideSchedulers$app_releaseProvider));
        // Like the DM and upload services, this one is built from Gson and the client.
        this.provideGoogleApiServiceProvider = DoubleCheck.provider(NetModule_ProvideGoogleApiServiceFactory.create(builder.netModule, this.provideGson$app_releaseProvider, this.provideOkHttpClientProvider));
        // UploadRepository takes eight providers, including SplashAbTestUtil and the Google API
        // service from the line above. It must therefore come after both.
        this.uploadRepositoryProvider = DoubleCheck.provider(UploadRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideGson$app_releaseProvider, this.splashAbTestUtilProvider, this.provideUploadApiProvider, this.provideGoogleApiServiceProvider, this.provideSchedulers$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider));
        // Help service from the shared Retrofit. The help repository on the next line is its only
        // consumer.
        this.provideHelpServiceProvider = DoubleCheck.provider(NetModule_ProvideHelpServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // Shared by the four help-related presenters.
        this.helpRepositoryProvider = DoubleCheck.provider(HelpRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideHelpServiceProvider, this.provideCommonServiceProvider, this.provideSchedulers$app_releaseProvider));
        // Comment service from Retrofit, consumed only by CommentRepository.
        this.provideCommentServiceProvider = DoubleCheck.provider(NetModule_ProvideCommentServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // Takes PostRepository and the comment service, so it comes last. No root provider depends
        // on it.
        this.commentRepositoryProvider = DoubleCheck.provider(CommentRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider, this.provideSchedulers$app_releaseProvider, this.provideGson$app_releaseProvider, this.provideCommentServiceProvider, this.postRepositoryProvider));
    }

  /**
   * Delegates to injectMyApplication. The dispatching injectors MyApplication uses for activities
   * and services exist only after this call.
   */
  @Override
  public void inject(MyApplication myApplication) {
    injectMyApplication(myApplication);
  }

  /**
   * Returns the cached BaseRepository. The first call from anywhere creates it, and later calls
   * return that same object.
   */
  @Override
  public BaseRepository provideBaseRepository() {
    return baseRepositoryProvider.get();
  }

  /**
   * Exposes the implementation under its interface type. It is the same object the presenters
   * receive through raw casts.
   */
  @Override
  public ShareChatRepository provideShareChatRepository() {
    return shareChatRepositoryImplProvider.get();
  }

  /**
   * Returns the cached SchedulerProvider shared by every presenter.
   */
  @Override
  public SchedulerProvider provideSchdulerProvider() {
    return provideSchedulers$app_releaseProvider.get();
  }

  /**
   * Same EventsRepository instance that MyJobCreator receives.
   */
  @Override
  public EventsRepository provideEventsRepo() {
    return eventsRepositoryProvider.get();
  }

  /**
   * Same EventsStorage instance that EventsRepository wraps.
   */
  @Override
  public EventsStorage provideEventsStorage() {
    return eventsStorageProvider.get();
  }

  private MyApplication injectMyApplication(MyApplication instance) {
    // The method first fills DaggerApplication's five dispatching injectors, then calls its
    // setInjected hook, and then fills MyApplication's own three members. Only the activity and
    // service injectors have entries; the other three are empty.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // MyApplication keeps its own activity injector. It comes from a second call, so it is a
    // distinct object from the one just given to DaggerApplication, built over an identical map.
    MyApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    // Building the job creator here instantiates its four cached dependencies during application
    // injection.
    MyApplication_MembersInjector.injectMyJobCreator(instance, getMyJobCreator());
    // If nothing earlier requested it, MiAdUtil is first created here.
    MyApplication_MembersInjector.injectMiAdUtil(instance, miAdUtilProvider.get());
    return instance;
  }

  /**
   * Collects the Application for the component. Only application() is exposed, so in this class
   * both modules always come from the defaults created in build().
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private NetModule netModule;

    /**
     * Throws NullPointerException at once for a null Application. A missing value at build() can
     * therefore only mean this method was never called.
     */
    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Modules are defaulted before the Application is checked. A second build() on the same
      // builder reuses the modules from the first and yields a separate component with its own
      // cached objects.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      // With no Application, the message is the canonical class name followed by "must be set",
      // giving android.app.Application must be set.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * The dispatching service injector drives this builder: it calls seedInstance with the service
   * and then build(). seedInstance rejects null with NullPointerException, and build() rejects a
   * builder that was never seeded. Each build() makes a new subcomponent.
   */
  private final class MyFirebaseMessagingServiceSubcomponentBuilder extends ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent.Builder {
    private MyFirebaseMessagingService seedInstance;

    @Override
    public ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent build() {
      // build() refuses to create the subcomponent without a seed. The message uses the canonical
      // class name, for example
      // "in.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(MyFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new MyFirebaseMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyFirebaseMessagingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state of its own. The one member it writes is read from the root DMRepository
   * provider at inject time.
   */
  private final class MyFirebaseMessagingServiceSubcomponentImpl implements ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent {
    private MyFirebaseMessagingServiceSubcomponentImpl(MyFirebaseMessagingServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
      injectMyFirebaseMessagingService(service);
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
      // Gets the cached DMRepository, creating it on first use if nothing else has.
      MyFirebaseMessagingService_MembersInjector.injectMDmRepository(service, dMRepositoryProvider.get());
      return service;
    }
  }

  /**
   * Reached through every activity's fragment map and through the map of its own subcomponent. A
   * new builder per get() means each NewCommentFragment instance gets a separate subcomponent.
   */
  private final class NewCommentFragmentSubcomponentBuilder extends ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder {
    private NewCommentFragment seedInstance;

    @Override
    public ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NewCommentFragment.class.getCanonicalName() + " must be set");
      }
      return new NewCommentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewCommentFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-fragment graph. One CommentPresenter is cached per subcomponent, and the builder provider
   * makes a new subcomponent for each injection, so each NewCommentFragment gets its own
   * presenter.
   */
  private final class NewCommentFragmentSubcomponentImpl implements ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent {
    private Provider<CommentContract.Presenter> bindPresenterProvider;

    private CommentPresenter_Factory commentPresenterProvider;

    private NewCommentFragmentSubcomponentImpl(NewCommentFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Single entry that points back at the same builder provider. A NewCommentFragment nested
     * inside another one therefore resolves to a fresh NewCommentFragmentSubcomponentImpl, and no
     * other fragment class can be injected as its child.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Reads four root fields. They are all set by now, because this subcomponent can only be built
     * after the root initialize has finished.
     */
    private void initialize(final NewCommentFragmentSubcomponentBuilder builder) {
      // The raw cast lets the Provider<ShareChatRepositoryImpl> field pass for whatever provider
      // type the factory's second parameter declares. It is unchecked at runtime.
      this.commentPresenterProvider = CommentPresenter_Factory.create(DaggerAppComponent.this.commentRepositoryProvider, (Provider) DaggerAppComponent.this.shareChatRepositoryImplProvider, DaggerAppComponent.this.postRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      // The raw cast widens the concrete presenter factory to Provider<CommentContract.Presenter>,
      // and DoubleCheck makes the first get() the only construction for this fragment.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) this.commentPresenterProvider);
    }

    @Override
    public void inject(NewCommentFragment fragment) {
      injectNewCommentFragment(fragment);
    }

    private NewCommentFragment injectNewCommentFragment(NewCommentFragment newCommentFragment) {
      // The child injector written here is the map that fragments nested inside this
      // NewCommentFragment will be looked up in. The presenter follows it.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(newCommentFragment, getDispatchingAndroidInjectorOfFragment());
      NewCommentFragment_MembersInjector.injectPresenter(newCommentFragment, bindPresenterProvider.get());
      return newCommentFragment;
    }
  }

  /**
   * Seeded and built by the dispatching service injector. An unseeded build() throws
   * IllegalStateException.
   */
  private final class ComposeServiceSubcomponentBuilder extends ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent.Builder {
    private ComposeService seedInstance;

    @Override
    public ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ComposeService.class.getCanonicalName() + " must be set");
      }
      return new ComposeServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ComposeService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless. It reads the root UploadRepository provider only when inject runs.
   */
  private final class ComposeServiceSubcomponentImpl implements ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent {
    private ComposeServiceSubcomponentImpl(ComposeServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ComposeService service) {
      injectComposeService(service);
    }

    private ComposeService injectComposeService(ComposeService service) {
      // Every ComposeService injection receives the same cached UploadRepository that
      // ComposeProgressActivity and ComposeTagFragment also receive.
      ComposeService_MembersInjector.injectUploadRepository(service, uploadRepositoryProvider.get());
      return service;
    }
  }

  /**
   * Each build() makes a new LanguageSelectActivitySubcomponentImpl, and with it a new presenter
   * cache.
   */
  private final class LanguageSelectActivitySubcomponentBuilder extends ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent.Builder {
    private LanguageSelectActivity seedInstance;

    @Override
    public ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LanguageSelectActivity.class.getCanonicalName() + " must be set");
      }
      return new LanguageSelectActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LanguageSelectActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One presenter per subcomponent, and one subcomponent per injected LanguageSelectActivity.
   */
  private final class LanguageSelectActivitySubcomponentImpl implements ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent {
    private Provider<LanguageSelectContract.Presenter> providesPresenter$app_releaseProvider;

    private LanguageSelectPresenter_Factory languageSelectPresenterProvider;

    private LanguageSelectActivitySubcomponentImpl(LanguageSelectActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final LanguageSelectActivitySubcomponentBuilder builder) {
      // Five root providers feed the language-select presenter. DoubleCheck on the next line makes
      // that presenter once for this subcomponent.
      this.languageSelectPresenterProvider = LanguageSelectPresenter_Factory.create(DaggerAppComponent.this.splashAbTestUtilProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.provideContext$app_releaseProvider, DaggerAppComponent.this.provideCommonServiceProvider, DaggerAppComponent.this.baseRepositoryProvider);
      this.providesPresenter$app_releaseProvider = DoubleCheck.provider((Provider) this.languageSelectPresenterProvider);
    }

    @Override
    public void inject(LanguageSelectActivity activity) {
      injectLanguageSelectActivity(activity);
    }

    private LanguageSelectActivity injectLanguageSelectActivity(LanguageSelectActivity languageSelectActivity) {
      // Fields are written in a fixed order: the support-fragment injector from this activity's
      // map, the framework-fragment injector from the root's empty map, BaseDaggerActivity's
      // repository and schedulers, and then the activity's own members. Each get() returns a
      // cached root object, except the presenter, which is cached per subcomponent.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(languageSelectActivity, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(languageSelectActivity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(languageSelectActivity, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(languageSelectActivity, provideSchedulers$app_releaseProvider.get());
      // SplashUtil is a root singleton, so this activity shares it with SplashActivity and
      // HomeActivity.
      LanguageSelectActivity_MembersInjector.injectSplashUtil(languageSelectActivity, splashUtilProvider.get());
      LanguageSelectActivity_MembersInjector.injectMPresenter(languageSelectActivity, providesPresenter$app_releaseProvider.get());
      return languageSelectActivity;
    }
  }

  /**
   * Same seed-then-build contract as the other builders. A missing seed fails with
   * IllegalStateException naming LoginActivity.
   */
  private final class LoginActivitySubcomponentBuilder extends ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * No presenter is bound for LoginActivity. Besides the base members, it contributes only the
   * LoginFormFragment builder to its fragment map.
   */
  private final class LoginActivitySubcomponentImpl implements ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent {
    private Provider<LoginModule_ProvideLoginFormFragment$app_release.LoginFormFragmentSubcomponent.Builder> loginFormFragmentSubcomponentBuilderProvider;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // Two entries: the shared comment fragment and this activity's own LoginFormFragment
      // builder. The capacity passed to newMapBuilder is 2 to match.
      return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(2).put(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider).put(LoginFormFragment.class, (Provider) loginFormFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      // The anonymous provider captures this subcomponent, so the LoginFormFragment builders it
      // returns can reach LoginActivitySubcomponentImpl.this for their child injector.
      this.loginFormFragmentSubcomponentBuilderProvider = new Provider<LoginModule_ProvideLoginFormFragment$app_release.LoginFormFragmentSubcomponent.Builder>() {
        @Override
        public LoginModule_ProvideLoginFormFragment$app_release.LoginFormFragmentSubcomponent.Builder get() {
          return new LoginFormFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
      // Only the two fragment injectors and the two base members are written, because this
      // subcomponent binds nothing else for the activity.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(loginActivity, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(loginActivity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(loginActivity, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(loginActivity, provideSchedulers$app_releaseProvider.get());
      return loginActivity;
    }

    /**
     * Inner class of the login subcomponent, so the fragment subcomponents it builds see this
     * activity's map.
     */
    private final class LoginFormFragmentSubcomponentBuilder extends LoginModule_ProvideLoginFormFragment$app_release.LoginFormFragmentSubcomponent.Builder {
      private LoginFormFragment seedInstance;

      @Override
      public LoginModule_ProvideLoginFormFragment$app_release.LoginFormFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(LoginFormFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginFormFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginFormFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Empty constructor. The fragment's only injected member is its child injector.
     */
    private final class LoginFormFragmentSubcomponentImpl implements LoginModule_ProvideLoginFormFragment$app_release.LoginFormFragmentSubcomponent {
      private LoginFormFragmentSubcomponentImpl(LoginFormFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(LoginFormFragment fragment) {
        injectLoginFormFragment(fragment);
      }

      private LoginFormFragment injectLoginFormFragment(LoginFormFragment loginFormFragment) {
        // Children of LoginFormFragment resolve against the login activity's two-entry map, which
        // is built afresh for this call.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(loginFormFragment, LoginActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        return loginFormFragment;
      }
    }
  }

  /**
   * Seed-then-build contract as elsewhere. An unseeded build() throws IllegalStateException.
   */
  private final class FollowFriendsActivitySubcomponentBuilder extends ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent.Builder {
    private FollowFriendsActivity seedInstance;

    @Override
    public ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FollowFriendsActivity.class.getCanonicalName() + " must be set");
      }
      return new FollowFriendsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FollowFriendsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Caches one FollowPresenter per subcomponent, and so one per injected FollowFriendsActivity.
   */
  private final class FollowFriendsActivitySubcomponentImpl implements ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent {
    private Provider<FollowFriendsContract.Presenter> providesPresenter$app_releaseProvider;

    private FollowPresenter_Factory followPresenterProvider;

    private FollowFriendsActivitySubcomponentImpl(FollowFriendsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final FollowFriendsActivitySubcomponentBuilder builder) {
      // Here the root fields are named without DaggerAppComponent.this. As an inner class, the
      // subcomponent resolves them to the same fields of the enclosing instance.
      this.followPresenterProvider = FollowPresenter_Factory.create(baseRepositoryProvider, provideSchedulers$app_releaseProvider, provideContext$app_releaseProvider);
      this.providesPresenter$app_releaseProvider = DoubleCheck.provider((Provider) this.followPresenterProvider);
    }

    @Override
    public void inject(FollowFriendsActivity activity) {
      injectFollowFriendsActivity(activity);
    }

    private FollowFriendsActivity injectFollowFriendsActivity(FollowFriendsActivity followFriendsActivity) {
      // Same order as the other activities: fragment injectors, base members, then the presenter
      // cached for this subcomponent.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(followFriendsActivity, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(followFriendsActivity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(followFriendsActivity, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(followFriendsActivity, provideSchedulers$app_releaseProvider.get());
      FollowFriendsActivity_MembersInjector.injectMPresenter(followFriendsActivity, providesPresenter$app_releaseProvider.get());
      return followFriendsActivity;
    }
  }

  private final class VideoPlayerActivitySubcomponentBuilder extends ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent.Builder {
    private VideoPlayerActivity seedInstance;

    @Override
    public ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent build() {
      if (seedInstance == null) {
        // The canonical name makes the message
        // "in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity must be set".
        throw new IllegalStateException(VideoPlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new VideoPlayerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoPlayerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds the presenter factory and its cached wrapper, both created in initialize before any
   * inject call.
   */
  private final class VideoPlayerActivitySubcomponentImpl implements ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent {
    private VideoPlayerPresenter_Factory videoPlayerPresenterProvider;

    private Provider<VideoPlayerContract.Presenter> provideVideoPlayerPresenter$app_releaseProvider;

    private VideoPlayerActivitySubcomponentImpl(VideoPlayerActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VideoPlayerActivitySubcomponentBuilder builder) {
      // The video-player presenter takes only SplashAbTestUtil and the schedulers from the root.
      this.videoPlayerPresenterProvider = VideoPlayerPresenter_Factory.create(splashAbTestUtilProvider, provideSchedulers$app_releaseProvider);
      this.provideVideoPlayerPresenter$app_releaseProvider = DoubleCheck.provider((Provider) videoPlayerPresenterProvider);
    }

    @Override
    public void inject(VideoPlayerActivity activity) {
      injectVideoPlayerActivity(activity);
    }

    private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
      // The presenter is written last, after the base members from the root singletons.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      VideoPlayerActivity_MembersInjector.injectMPresenter(instance, provideVideoPlayerPresenter$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class ComposeProgressActivitySubcomponentBuilder extends ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent.Builder {
    private ComposeProgressActivity seedInstance;

    @Override
    public ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ComposeProgressActivity.class.getCanonicalName() + " must be set");
      }
      return new ComposeProgressActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ComposeProgressActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * No initialize and no presenter. The constructor leaves nothing to set up, and inject reads
   * root providers directly.
   */
  private final class ComposeProgressActivitySubcomponentImpl implements ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent {
    private ComposeProgressActivitySubcomponentImpl(ComposeProgressActivitySubcomponentBuilder builder) {

    }

    @Override
    public void inject(ComposeProgressActivity activity) {
      injectComposeProgressActivity(activity);
    }

    private ComposeProgressActivity injectComposeProgressActivity(ComposeProgressActivity instance) {
      // Besides the base members, the activity gets the root UploadRepository, the same instance
      // ComposeService uses.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      ComposeProgressActivity_MembersInjector.injectUploadRepository(instance, uploadRepositoryProvider.get());
      return instance;
    }

    /**
     * Declared after inject here, but the map helpers behave the same as elsewhere: each call
     * produces a new singleton map and a new injector.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class AccountSettingActivitySubcomponentBuilder extends ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent.Builder {
    private AccountSettingActivity seedInstance;

    @Override
    public ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountSettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountSettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One account-settings presenter is cached per subcomponent.
   */
  private final class AccountSettingActivitySubcomponentImpl implements ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent {
    private AccountSettingPresenter_Factory accountSettingPresenterProvider;

    private Provider<AccountSettingContract.Presenter> provideAccountsPresenter$app_releaseProvider;

    private AccountSettingActivitySubcomponentImpl(AccountSettingActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountSettingActivitySubcomponentBuilder builder) {
      // Six providers are passed. Only postRepositoryProvider is spelled with
      // DaggerAppComponent.this, but every name here refers to a root field.
      this.accountSettingPresenterProvider = AccountSettingPresenter_Factory.create(provideContext$app_releaseProvider, settingsRepositoryProvider, uploadRepositoryProvider, DaggerAppComponent.this.postRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider);
      this.provideAccountsPresenter$app_releaseProvider = DoubleCheck.provider((Provider) accountSettingPresenterProvider);
    }

    @Override
    public void inject(AccountSettingActivity activity) {
      injectAccountSettingActivity(activity);
    }

    private AccountSettingActivity injectAccountSettingActivity(AccountSettingActivity instance) {
      // Standard order: fragment injectors, base members, then the cached presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      AccountSettingActivity_MembersInjector.injectPresenter(instance, provideAccountsPresenter$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class PrivacySettingActivitySubcomponentBuilder extends ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent.Builder {
    private PrivacySettingActivity seedInstance;

    @Override
    public ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PrivacySettingActivity.class.getCanonicalName() + " must be set");
      }
      return new PrivacySettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PrivacySettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One privacy presenter is cached per subcomponent.
   */
  private final class PrivacySettingActivitySubcomponentImpl implements ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent {
    private PrivacySettingPresenter_Factory privacySettingPresenterProvider;

    private Provider<PrivacySettingContract.Presenter> providePrivacyPresenter$app_releaseProvider;

    private PrivacySettingActivitySubcomponentImpl(PrivacySettingActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PrivacySettingActivitySubcomponentBuilder builder) {
      // Takes the context, SettingsRepository, schedulers and ScreenTracker, the same inputs as
      // the main settings presenter.
      this.privacySettingPresenterProvider = PrivacySettingPresenter_Factory.create(provideContext$app_releaseProvider, settingsRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider);
      this.providePrivacyPresenter$app_releaseProvider = DoubleCheck.provider((Provider) privacySettingPresenterProvider);
    }

    @Override
    public void inject(PrivacySettingActivity activity) {
      injectPrivacySettingActivity(activity);
    }

    private PrivacySettingActivity injectPrivacySettingActivity(PrivacySettingActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      PrivacySettingActivity_MembersInjector.injectPresenter(instance, providePrivacyPresenter$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class NotificationSettingsActivitySubcomponentBuilder extends ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent.Builder {
    private NotificationSettingsActivity seedInstance;

    @Override
    public ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new NotificationSettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationSettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One notification-settings presenter is cached per subcomponent.
   */
  private final class NotificationSettingsActivitySubcomponentImpl implements ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent {
    private NotificationSettingPresenter_Factory notificationSettingPresenterProvider;

    private Provider<NotificationSettingContract.Presenter> provideNotificationSettingPresenter$app_releaseProvider;

    private NotificationSettingsActivitySubcomponentImpl(NotificationSettingsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationSettingsActivitySubcomponentBuilder builder) {
      // Unlike the privacy and main settings presenters, this factory receives no context
      // provider.
      this.notificationSettingPresenterProvider = NotificationSettingPresenter_Factory.create(settingsRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider);
      this.provideNotificationSettingPresenter$app_releaseProvider = DoubleCheck.provider((Provider) notificationSettingPresenterProvider);
    }

    @Override
    public void inject(NotificationSettingsActivity activity) {
      injectNotificationSettingsActivity(activity);
    }

    private NotificationSettingsActivity injectNotificationSettingsActivity(NotificationSettingsActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      NotificationSettingsActivity_MembersInjector.injectPresenter(instance, provideNotificationSettingPresenter$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Declared before its builder; source order has no effect on how the two inner classes work
   * together.
   */
  private final class SettingsActivitySubcomponentImpl implements ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent {
    private MainSettingsPresenter_Factory mainSettingsPresenterProvider;

    private Provider<MainSettingsContract.Presenter> providesMainSettingPresenter$app_releaseProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsActivitySubcomponentBuilder builder) {
      // Same four inputs as the privacy presenter, wrapped the same way.
      this.mainSettingsPresenterProvider = MainSettingsPresenter_Factory.create(provideContext$app_releaseProvider, settingsRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider);
      this.providesMainSettingPresenter$app_releaseProvider = DoubleCheck.provider((Provider) mainSettingsPresenterProvider);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // These qualified names read the same root fields that other subcomponents read unqualified.
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      SettingsActivity_MembersInjector.injectMPresenter(instance, providesMainSettingPresenter$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere. build() returns the impl declared above.
   */
  private final class SettingsActivitySubcomponentBuilder extends ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One archive presenter is cached per subcomponent.
   */
  private final class ArchiveChatActivitySubcomponentImpl implements ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent {
    private ArchiveChatPresenter_Factory archiveChatPresenterProvider;

    private Provider<ArchiveChatContract.Presenter> bindPresenterProvider;

    private ArchiveChatActivitySubcomponentImpl(ArchiveChatActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The fully qualified javax.inject.Provider is the same type as the imported Provider.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(ArchiveChatActivitySubcomponentBuilder builder) {
      // The archive presenter takes only DMRepository and the schedulers from the root.
      this.archiveChatPresenterProvider = ArchiveChatPresenter_Factory.create(DaggerAppComponent.this.dMRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) archiveChatPresenterProvider);
    }

    @Override
    public void inject(ArchiveChatActivity instance) {
      injectArchiveChatActivity(instance);
    }

    private ArchiveChatActivity injectArchiveChatActivity(ArchiveChatActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      ArchiveChatActivity_MembersInjector.injectMPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class ArchiveChatActivitySubcomponentBuilder extends ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent.Builder {
    private ArchiveChatActivity seedInstance;

    @Override
    public ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ArchiveChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ArchiveChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArchiveChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One share-post presenter is cached per subcomponent.
   */
  private final class SharePostChatActivitySubcomponentImpl implements ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent {
    private Provider<SharePostChatContract.Presenter> providePresenterProvider;

    private SharePostChatPresenter_Factory sharePostChatPresenterProvider;

    private SharePostChatActivitySubcomponentImpl(SharePostChatActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(SharePostChatActivitySubcomponentBuilder builder) {
      // Takes DMRepository, the schedulers and ScreenTracker.
      this.sharePostChatPresenterProvider = SharePostChatPresenter_Factory.create(DaggerAppComponent.this.dMRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.screenTrackerProvider);
      this.providePresenterProvider = DoubleCheck.provider((Provider) sharePostChatPresenterProvider);
    }

    @Override
    public void inject(SharePostChatActivity instance) {
      injectSharePostChatActivity(instance);
    }

    private SharePostChatActivity injectSharePostChatActivity(SharePostChatActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      SharePostChatActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class SharePostChatActivitySubcomponentBuilder extends ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent.Builder {
    private SharePostChatActivity seedInstance;

    @Override
    public ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharePostChatActivity.class.getCanonicalName() + " must be set");
      }
      return new SharePostChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SharePostChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One comment-info presenter is cached per subcomponent.
   */
  private final class CommentInfoActivitySubcomponentImpl implements ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent {
    private Provider<CommentInfoContract.Presenter> bindActivityPresenterProvider;

    private CommentInfoPresenter_Factory commentInfoPresenterProvider;

    private CommentInfoActivitySubcomponentImpl(CommentInfoActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(CommentInfoActivitySubcomponentBuilder builder) {
      // Reads CommentRepository, the last root field assigned, which is set well before any
      // activity can be injected.
      this.commentInfoPresenterProvider = CommentInfoPresenter_Factory.create(DaggerAppComponent.this.commentRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindActivityPresenterProvider = DoubleCheck.provider((Provider) commentInfoPresenterProvider);
    }

    @Override
    public void inject(CommentInfoActivity instance) {
      injectCommentInfoActivity(instance);
    }

    private CommentInfoActivity injectCommentInfoActivity(CommentInfoActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      CommentInfoActivity_MembersInjector.injectPresenter(instance, bindActivityPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class CommentInfoActivitySubcomponentBuilder extends ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent.Builder {
    private CommentInfoActivity seedInstance;

    @Override
    public ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CommentInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new CommentInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CommentInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Owns the posts and gallery fragment builders. The activity itself gets no presenter, only the
   * base members and the tracker.
   */
  private final class ProfileActivitySubcomponentImpl implements ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent {
    private Provider<ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent.Builder> profilePostsFragmentSubcomponentBuilderProvider;

    private Provider<ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent.Builder> profileGalleryFragmentSubcomponentBuilderProvider;

    private ProfileActivitySubcomponentImpl(ProfileActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Three entries: NewCommentFragment from the application component, plus the posts and gallery
     * builders owned by this activity subcomponent. The count passed to newMapBuilder matches the number of
     * chained entries, so keep the two in step when adding a fragment.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(3).put(NewCommentFragment.class, (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider).put(ProfilePostsFragment.class, (Provider) profilePostsFragmentSubcomponentBuilderProvider).put(ProfileGalleryFragment.class, (Provider) profileGalleryFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Both providers are anonymous inner classes. Every fragment subcomponent they create
     * therefore keeps a reference to this activity subcomponent, and so to its fragment map.
     */
    private void initialize(ProfileActivitySubcomponentBuilder builder) {
      this.profilePostsFragmentSubcomponentBuilderProvider = new Provider<ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent.Builder>() {
        @Override
        public ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent.Builder get() {
          return new ProfilePostsFragmentSubcomponentBuilder();
        }
      };
      this.profileGalleryFragmentSubcomponentBuilderProvider = new Provider<ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent.Builder>() {
        @Override
        public ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent.Builder get() {
          return new ProfileGalleryFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(ProfileActivity instance) {
      injectProfileActivity(instance);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      // Writing the support-fragment injector from this map is what lets ProfilePostsFragment and
      // ProfileGalleryFragment inside this activity find their builders.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      // The extra member is the cached root ScreenTracker.
      ProfileActivity_MembersInjector.injectMTracker(instance, DaggerAppComponent.this.screenTrackerProvider.get());
      return instance;
    }

    /**
     * Per-fragment graph. Each ProfileGalleryFragment injection builds one of these and so gets
     * its own gallery presenter.
     */
    private final class ProfileGalleryFragmentSubcomponentImpl implements ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent {
      private Provider<ProfileGalleryContract.Presenter> bindProfileGalleryPresenterProvider;

      private ProfileGalleryPresenter_Factory profileGalleryPresenterProvider;

      private ProfileGalleryFragmentSubcomponentImpl(ProfileGalleryFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(ProfileGalleryFragmentSubcomponentBuilder builder) {
        // The gallery presenter takes PostRepository, the schedulers and the context from the
        // root.
        this.profileGalleryPresenterProvider = ProfileGalleryPresenter_Factory.create(DaggerAppComponent.this.postRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindProfileGalleryPresenterProvider = DoubleCheck.provider((Provider) profileGalleryPresenterProvider);
      }

      @Override
      public void inject(ProfileGalleryFragment instance) {
        injectProfileGalleryFragment(instance);
      }

      private ProfileGalleryFragment injectProfileGalleryFragment(ProfileGalleryFragment instance) {
        // Nested fragments of the gallery resolve against the profile activity's three-entry map,
        // rebuilt for this call.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, ProfileActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ProfileGalleryFragment_MembersInjector.injectMPresenter(instance, bindProfileGalleryPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Inner class of the profile subcomponent, so ProfileActivitySubcomponentImpl.this is
     * reachable from what it builds.
     */
    private final class ProfileGalleryFragmentSubcomponentBuilder extends ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent.Builder {
      private ProfileGalleryFragment seedInstance;

      @Override
      public ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ProfileGalleryFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileGalleryFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileGalleryFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Per-fragment graph. Each ProfilePostsFragment injection builds one of these with its own
     * cached presenter.
     */
    private final class ProfilePostsFragmentSubcomponentImpl implements ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent {
      private Provider<ProfilePostsContract.Presenter> bindFollowFeedPresenterProvider;

      private ProfilePostsPresenter_Factory profilePostsPresenterProvider;

      private ProfilePostsFragmentSubcomponentImpl(ProfilePostsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(ProfilePostsFragmentSubcomponentBuilder builder) {
        // Same three root inputs as the gallery presenter.
        this.profilePostsPresenterProvider = ProfilePostsPresenter_Factory.create(DaggerAppComponent.this.postRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindFollowFeedPresenterProvider = DoubleCheck.provider((Provider) profilePostsPresenterProvider);
      }

      @Override
      public void inject(ProfilePostsFragment instance) {
        injectProfilePostsFragment(instance);
      }

      private ProfilePostsFragment injectProfilePostsFragment(ProfilePostsFragment instance) {
        // Child fragments of the posts fragment use the profile activity's map, as the gallery
        // does.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, ProfileActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ProfilePostsFragment_MembersInjector.injectMPresenter(instance, this.bindFollowFeedPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as elsewhere.
     */
    private final class ProfilePostsFragmentSubcomponentBuilder extends ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent.Builder {
      private ProfilePostsFragment seedInstance;

      @Override
      public ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ProfilePostsFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfilePostsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfilePostsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }
  }

  /**
   * This is the only activity subcomponent with several fragment entries. Its map has three
   * compose fragments as well as the shared comment fragment.
   * Graph for one ComposeActivity. Fragment builders, presenter factories and the map of fragment
   * injectors live here, so every compose fragment injected through this instance sees the same
   * activity-level providers.
   */
  private final class ComposeActivitySubcomponentImpl
      implements ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent {
    private Provider<ComposeContract.Presenter> bindComposePresenter$app_releaseProvider;

    /**
     * The compose-tag presenter is cached at activity level rather than in a fragment
     * subcomponent. Every ComposeTagFragment injected under one ComposeActivity therefore receives
     * this same presenter.
     */
    private Provider<ComposeTagContract.Presenter> bindPresenterProvider;

    private Provider<ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent.Builder> composeBanFragmentSubcomponentBuilderProvider;

    private ComposePresenter_Factory composePresenterProvider;

    private Provider<ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent.Builder> composeStartFragmentSubcomponentBuilderProvider;

    private Provider<ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent.Builder> composeTagFragmentSubcomponentBuilderProvider;

    private ComposeTagPresenter_Factory composeTagPresenterProvider;

    private ComposeActivitySubcomponentImpl(ComposeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The capacity of 4 passed first matches the four entries chained after it. Change it whenever
     * an entry is added or removed.
     * Maps each fragment class to the provider of its subcomponent builder. NewCommentFragment
     * comes from the root graph and the other three from this activity. The map is rebuilt on
     * every call and nothing is cached in a field.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(4).put(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider)).put(ComposeTagFragment.class, ((Provider) composeTagFragmentSubcomponentBuilderProvider)).put(ComposeStartFragment.class, ((Provider) composeStartFragmentSubcomponentBuilderProvider)).put(ComposeBanFragment.class, ((Provider) composeBanFragmentSubcomponentBuilderProvider)).build();
    }

    /**
     * The map and the object built from it are made again on every call, so each injection
     * receives a fresh one.
     * Built fresh from the map on each call, so it reflects the builder providers as they stand
     * after initialize.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The three fragment builder providers are created first, then the two activity-level
     * presenters. Nothing here reads another field of this subcomponent, so the order among these
     * lines is free.
     */
    private void initialize(final ComposeActivitySubcomponentBuilder builder) {
      this.composeTagFragmentSubcomponentBuilderProvider =
          new Provider<ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent.Builder>() {
            @Override
            public ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent.Builder get() {
              return new ComposeTagFragmentSubcomponentBuilder();
            }
          };
      this.composeStartFragmentSubcomponentBuilderProvider =
          new Provider<ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent.Builder>() {
            @Override
            public ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent.Builder get() {
              return new ComposeStartFragmentSubcomponentBuilder();
            }
          };
      this.composeBanFragmentSubcomponentBuilderProvider =
          new Provider<ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent.Builder>() {
            @Override
            public ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent.Builder get() {
              return new ComposeBanFragmentSubcomponentBuilder();
            }
          };
      // The compose presenter takes only the schedulers and BaseRepository from the root.
      this.composePresenterProvider =
          ComposePresenter_Factory.create(
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
              DaggerAppComponent.this.baseRepositoryProvider);
      this.bindComposePresenter$app_releaseProvider =
          DoubleCheck.provider((Provider) composePresenterProvider);
      // Takes BucketAndTagRepository, the schedulers and BaseRepository. It is used by fragments,
      // not by the activity itself.
      this.composeTagPresenterProvider =
          ComposeTagPresenter_Factory.create(
              DaggerAppComponent.this.bucketAndTagRepositoryProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
              DaggerAppComponent.this.baseRepositoryProvider);
      this.bindPresenterProvider =
          DoubleCheck.provider((Provider) composeTagPresenterProvider);
    }

    @Override
    public void inject(ComposeActivity activity) {
      injectComposeActivity(activity);
    }

    private ComposeActivity injectComposeActivity(ComposeActivity instance) {
      // The activity receives only the compose presenter. The compose-tag presenter is handed out
      // later, when ComposeTagFragment is injected.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      ComposeActivity_MembersInjector.injectMPresenter(instance, bindComposePresenter$app_releaseProvider.get());
      return instance;
    }

    /**
     * Per-fragment graph. Each ComposeBanFragment injection builds one, so each fragment gets its
     * own ban presenter.
     */
    private final class ComposeBanFragmentSubcomponentImpl
        implements ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent {
      private Provider<ComposeBanContract.Presenter> bindComposeBanPresenter$app_releaseProvider;

      private ComposeBanPresenter_Factory composeBanPresenterProvider;

      private ComposeBanFragmentSubcomponentImpl(ComposeBanFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(ComposeBanFragmentSubcomponentBuilder builder) {
        // The ban presenter takes the schedulers and BaseRepository, the same inputs as the
        // compose presenter.
        this.composeBanPresenterProvider =
            ComposeBanPresenter_Factory.create(
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                DaggerAppComponent.this.baseRepositoryProvider);
        this.bindComposeBanPresenter$app_releaseProvider =
            DoubleCheck.provider((Provider) composeBanPresenterProvider);
      }

      @Override
      public void inject(ComposeBanFragment fragment) {
        injectComposeBanFragment(fragment);
      }

      private ComposeBanFragment injectComposeBanFragment(ComposeBanFragment instance) {
        // Gets the presenter cached for this fragment subcomponent.
        ComposeBanFragment_MembersInjector.injectMPresenter(
            instance, bindComposeBanPresenter$app_releaseProvider.get());
        return instance;
      }
    }

    /**
     * Inner class of the compose subcomponent. Each get() on its provider makes a new one.
     */
    private final class ComposeBanFragmentSubcomponentBuilder
        extends ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent.Builder {
      private ComposeBanFragment seedInstance;

      @Override
      public ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ComposeBanFragment.class.getCanonicalName() + " must be set");
        }
        return new ComposeBanFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ComposeBanFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Per-fragment graph with its own cached compose-start presenter.
     */
    private final class ComposeStartFragmentSubcomponentImpl
        implements ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent {
      private Provider<ComposeStartContract.Presenter> bindComposeStarPresenter$app_releaseProvider;

      private ComposeStartPresenter_Factory composeStartPresenterProvider;

      private ComposeStartFragmentSubcomponentImpl(ComposeStartFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(ComposeStartFragmentSubcomponentBuilder builder) {
        // The raw cast passes the ShareChatRepositoryImpl provider for whatever provider type the
        // factory declares.
        this.composeStartPresenterProvider =
            ComposeStartPresenter_Factory.create(
                (Provider) DaggerAppComponent.this.shareChatRepositoryImplProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
        this.bindComposeStarPresenter$app_releaseProvider =
            DoubleCheck.provider((Provider) composeStartPresenterProvider);
      }

      @Override
      public void inject(ComposeStartFragment fragment) {
        injectComposeStartFragment(fragment);
      }

      private ComposeStartFragment injectComposeStartFragment(ComposeStartFragment instance) {
        // Nested fragments of ComposeStartFragment resolve against the compose activity's
        // four-entry map.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, ComposeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ComposeStartFragment_MembersInjector.injectMPresenter(
            instance, bindComposeStarPresenter$app_releaseProvider.get());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as elsewhere.
     */
    private final class ComposeStartFragmentSubcomponentBuilder
        extends ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent.Builder {
      private ComposeStartFragment seedInstance;

      @Override
      public ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ComposeStartFragment.class.getCanonicalName() + " must be set");
        }
        return new ComposeStartFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ComposeStartFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing. Every member it writes comes from the compose activity subcomponent or from
     * the root.
     */
    private final class ComposeTagFragmentSubcomponentImpl
        implements ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent {
      private ComposeTagFragmentSubcomponentImpl(ComposeTagFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ComposeTagFragment fragment) {
        injectComposeTagFragment(fragment);
      }

      private ComposeTagFragment injectComposeTagFragment(ComposeTagFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, ComposeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // Uses the activity-level cached presenter, so two ComposeTagFragments under one
        // ComposeActivity share it. A fragment under a different ComposeActivity gets that
        // activity's own presenter.
        ComposeTagFragment_MembersInjector.injectMPresenter(
            instance, ComposeActivitySubcomponentImpl.this.bindPresenterProvider.get());
        // The settings repository, upload repository and schedulers come straight from the root
        // singletons rather than through a presenter.
        ComposeTagFragment_MembersInjector.injectSettingsRepository(
            instance, DaggerAppComponent.this.settingsRepositoryProvider.get());
        ComposeTagFragment_MembersInjector.injectUploadRepository(
            instance, DaggerAppComponent.this.uploadRepositoryProvider.get());
        ComposeTagFragment_MembersInjector.injectSchedulerProvider(
            instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as elsewhere.
     */
    private final class ComposeTagFragmentSubcomponentBuilder
        extends ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent.Builder {
      private ComposeTagFragment seedInstance;

      @Override
      public ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ComposeTagFragment.class.getCanonicalName() + " must be set");
        }
        return new ComposeTagFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ComposeTagFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class HelpActivitySubcomponentBuilder extends ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent.Builder {
    private HelpActivity seedInstance;

    @Override
    public ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HelpActivity.class.getCanonicalName() + " must be set");
      }
      return new HelpActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HelpActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * One help presenter is cached per subcomponent.
   */
  private final class HelpActivitySubcomponentImpl implements ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent {
    private HelpPresenter_Factory helpPresenterProvider;

    private Provider<HelpContract.Presenter> bindPresenterProvider;

    private HelpActivitySubcomponentImpl(HelpActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider));
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final HelpActivitySubcomponentBuilder builder) {
      // The help presenter takes four root providers, including the help repository it shares with
      // the topic, QA and feedback presenters.
      this.helpPresenterProvider = HelpPresenter_Factory.create(DaggerAppComponent.this.provideContext$app_releaseProvider, DaggerAppComponent.this.helpRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.screenTrackerProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) helpPresenterProvider);
    }

    @Override
    public void inject(HelpActivity activity) {
      injectHelpActivity(activity);
    }

    private HelpActivity injectHelpActivity(HelpActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      HelpActivity_MembersInjector.injectMPresenter(instance, this.bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class QAActivitySubcomponentBuilder extends ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent.Builder {
    private QAActivity seedInstance;

    @Override
    public ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(QAActivity.class.getCanonicalName() + " must be set");
      }
      return new QAActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QAActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class HelpTopicActivitySubcomponentBuilder extends ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent.Builder {
    private HelpTopicActivity seedInstance;

    @Override
    public ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HelpTopicActivity.class.getCanonicalName() + " must be set");
      }
      return new HelpTopicActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HelpTopicActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * One help-topic presenter is cached per subcomponent.
   */
  private final class HelpTopicActivitySubcomponentImpl implements ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent {
    private HelpTopicPresenter_Factory helpTopicPresenterProvider;

    private Provider<HelpTopicContract.Presenter> bindPresenterProvider;

    private HelpTopicActivitySubcomponentImpl(HelpTopicActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider));
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final HelpTopicActivitySubcomponentBuilder builder) {
      // Takes only the help repository and the schedulers.
      this.helpTopicPresenterProvider = HelpTopicPresenter_Factory.create(DaggerAppComponent.this.helpRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) helpTopicPresenterProvider);
    }

    @Override
    public void inject(HelpTopicActivity activity) {
      injectHelpTopicActivity(activity);
    }

    private HelpTopicActivity injectHelpTopicActivity(HelpTopicActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      HelpTopicActivity_MembersInjector.injectMPresenter(instance, this.bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One QA presenter is cached per subcomponent.
   */
  private final class QAActivitySubcomponentImpl implements ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent {
    private QAPresenter_Factory qAPresenterProvider;

    private Provider<QAContract.Presenter> bindPresenterProvider;

    private QAActivitySubcomponentImpl(QAActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider));
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final QAActivitySubcomponentBuilder builder) {
      // Same two root inputs as the help-topic presenter.
      this.qAPresenterProvider = QAPresenter_Factory.create(DaggerAppComponent.this.helpRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) qAPresenterProvider);
    }

    @Override
    public void inject(QAActivity activity) {
      injectQAActivity(activity);
    }

    private QAActivity injectQAActivity(QAActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      QAActivity_MembersInjector.injectMPresenter(instance, this.bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class FeedbackActivitySubcomponentBuilder extends ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent.Builder {
    private FeedbackActivity seedInstance;

    @Override
    public ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FeedbackActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedbackActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeedbackActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * One feedback presenter is cached per subcomponent.
   */
  private final class FeedbackActivitySubcomponentImpl implements ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent {
    private FeedbackPresenter_Factory feedbackPresenterProvider;

    private Provider<FeedbackContract.Presenter> bindPresenterProvider;

    private FeedbackActivitySubcomponentImpl(FeedbackActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider));
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final FeedbackActivitySubcomponentBuilder builder) {
      // Same two root inputs as the QA and help-topic presenters.
      this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(DaggerAppComponent.this.helpRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) feedbackPresenterProvider);
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }

    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      FeedbackActivity_MembersInjector.injectMPresenter(instance, this.bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * build() returns the profile subcomponent declared earlier, which owns the two profile fragment
   * builders.
   */
  private final class ProfileActivitySubcomponentBuilder extends ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent.Builder {
    private ProfileActivity seedInstance;

    @Override
    public ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * build() returns the compose subcomponent that owns the three compose fragment builders.
   */
  private final class ComposeActivitySubcomponentBuilder
      extends ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent.Builder {
    private ComposeActivity seedInstance;

    @Override
    public ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ComposeActivity.class.getCanonicalName() + " must be set");
      }
      return new ComposeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ComposeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Owns three tag fragment builders and the tag presenter. Its constructor runs initialize before
   * anything else.
   */
  private final class TagActivitySubcomponentImpl
      implements ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent {
    private TagActivitySubcomponentImpl(TagActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Four entries: the shared comment fragment and the latest, trending and post-type fragment
      // builders. The fields are read at call time, after initialize has assigned them.
      return MapBuilder
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(4)
          .put(
              NewCommentFragment.class,
              (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider)
          .put(
              TagLatestPostFragment.class,
              (Provider) tagLatestPostFragmentSubcomponentBuilderProvider)
          .put(TagTrendingFragment.class, (Provider) tagTrendingFragmentSubcomponentBuilderProvider)
          .put(TagPostTypeFragment.class, (Provider) tagPostTypeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Declared after the methods that read them. Java allows this, and initialize assigns them
     * before any map is built.
     */
    private TagPresenter_Factory tagPresenterProvider;

    private Provider<TagContract.Presenter> providesPresenter$app_releaseProvider;

    private Provider<TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent.Builder> tagLatestPostFragmentSubcomponentBuilderProvider;

    private Provider<TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent.Builder> tagTrendingFragmentSubcomponentBuilderProvider;

    private Provider<TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent.Builder> tagPostTypeFragmentSubcomponentBuilderProvider;

    /**
     * Each builder provider is an anonymous inner class, so the fragment subcomponents it returns
     * can reach TagActivitySubcomponentImpl.this.
     */
    private void initialize(final TagActivitySubcomponentBuilder builder) {
      this.tagLatestPostFragmentSubcomponentBuilderProvider =
          new Provider<TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent.Builder>() {
            @Override
            public TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent.Builder get() {
              return new TagLatestPostFragmentSubcomponentBuilder();
            }
          };
      this.tagTrendingFragmentSubcomponentBuilderProvider =
          new Provider<TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent.Builder>() {
            @Override
            public TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent.Builder get() {
              return new TagTrendingFragmentSubcomponentBuilder();
            }
          };
      this.tagPostTypeFragmentSubcomponentBuilderProvider =
          new Provider<TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent.Builder>() {
            @Override
            public TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent.Builder get() {
              return new TagPostTypeFragmentSubcomponentBuilder();
            }
          };
      // The tag presenter takes BucketAndTagRepository, the schedulers and ScreenTracker.
      this.tagPresenterProvider =
          TagPresenter_Factory.create(
              DaggerAppComponent.this.bucketAndTagRepositoryProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                  DaggerAppComponent.this.screenTrackerProvider);
      this.providesPresenter$app_releaseProvider =
          DoubleCheck.provider((Provider) tagPresenterProvider);
    }

    @Override
    public void inject(TagActivity activity) {
      injectTagActivity(activity);
    }

    private TagActivity injectTagActivity(TagActivity instance) {
      // Standard order: fragment injectors, base members, then the cached tag presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      TagActivity_MembersInjector.injectMPresenter(instance, providesPresenter$app_releaseProvider.get());
      return instance;
    }

    /**
     * Inner class of the tag subcomponent. The seed check is the same as in every other builder.
     */
    private final class TagPostTypeFragmentSubcomponentBuilder
            extends TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent.Builder {
        private TagPostTypeFragment seedInstance;

        @Override
        public TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(TagPostTypeFragment.class.getCanonicalName() + " must be set");
            }
            return new TagPostTypeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TagPostTypeFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * No fields and no initialize. The presenter is assembled inside inject instead.
     */
    private final class TagPostTypeFragmentSubcomponentImpl
            implements TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent {

        private TagPostTypeFragmentSubcomponentImpl(TagPostTypeFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(TagPostTypeFragment fragment) {
            injectTagPostTypeFragment(fragment);
        }

        /**
         * Constructs the presenter directly with three root objects, with no DoubleCheck. Every
         * call makes a new TagPostTypePresenter, and two injections of one fragment would give it
         * two different presenters.
         */
        private TagPostTypePresenter getTagPostTypePresenter() {
            return new TagPostTypePresenter(
                    DaggerAppComponent.this.postRepositoryProvider.get(),
                    DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get(),
                    DaggerAppComponent.this.provideContext$app_releaseProvider.get()
            );
        }

        private TagPostTypeFragment injectTagPostTypeFragment(TagPostTypeFragment instance) {
            // The presenter is built at this point, so its three root dependencies are fetched
            // during injection.
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TagActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
            TagPostTypeFragment_MembersInjector.injectMPresenter(instance, getTagPostTypePresenter());
            return instance;
        }
    }

    /**
     * Per-fragment graph with its own cached latest-post presenter.
     */
    private final class TagLatestPostFragmentSubcomponentImpl
        implements
          TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent {
      private TagLatestPostPresenter_Factory tagLatestPostPresenterProvider;

      private Provider<TagLatestPostContract.Presenter> bindTagLatestPostPresenterProvider;

      private TagLatestPostFragmentSubcomponentImpl(TagLatestPostFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TagLatestPostFragmentSubcomponentBuilder builder) {
        // Takes PostRepository, the schedulers and the context from the root.
        this.tagLatestPostPresenterProvider =
            TagLatestPostPresenter_Factory.create(
                DaggerAppComponent.this.postRepositoryProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindTagLatestPostPresenterProvider =
            DoubleCheck.provider((Provider) this.tagLatestPostPresenterProvider);
      }

      @Override
      public void inject(TagLatestPostFragment fragment) {
        injectTagLatestPostFragment(fragment);
      }

      private TagLatestPostFragment injectTagLatestPostFragment(TagLatestPostFragment instance) {
        // Nested fragments resolve against the tag activity's four-entry map.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, TagActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        TagLatestPostFragment_MembersInjector.injectMPresenter(
            instance, bindTagLatestPostPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as elsewhere.
     */
    private final class TagLatestPostFragmentSubcomponentBuilder
        extends
        TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent.Builder {
      private TagLatestPostFragment seedInstance;

      @Override
      public TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              TagLatestPostFragment.class.getCanonicalName() + " must be set");
        }
        return new TagLatestPostFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TagLatestPostFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Per-fragment graph with its own cached trending presenter.
     */
    private final class TagTrendingFragmentSubcomponentImpl
        implements
          TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent {
      private TagTrendingPresenter_Factory tagTrendingPresenterProvider;

      private Provider<TagTrendingContract.Presenter> bindTagTrendingPresenterProvider;

      private TagTrendingFragmentSubcomponentImpl(TagTrendingFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TagTrendingFragmentSubcomponentBuilder builder) {
        // Same three root inputs as the latest-post presenter.
        this.tagTrendingPresenterProvider =
            TagTrendingPresenter_Factory.create(
                DaggerAppComponent.this.postRepositoryProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindTagTrendingPresenterProvider =
            DoubleCheck.provider((Provider) this.tagTrendingPresenterProvider);
      }

      @Override
      public void inject(TagTrendingFragment fragment) {
        injectTagTrendingFragment(fragment);
      }

      private TagTrendingFragment injectTagTrendingFragment(TagTrendingFragment instance) {
        // Nested fragments resolve against the tag activity's map.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, TagActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        TagTrendingFragment_MembersInjector.injectMPresenter(
            instance, bindTagTrendingPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Seed-then-build contract as elsewhere.
     */
    private final class TagTrendingFragmentSubcomponentBuilder
        extends
        TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent.Builder {
      private TagTrendingFragment seedInstance;

      @Override
      public TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              TagTrendingFragment.class.getCanonicalName() + " must be set");
        }
        return new TagTrendingFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TagTrendingFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }
  }

  /**
   * Subcomponent for one HomeActivity. It adds the follow feed and trending feed fragment builders
   * on top of the app-level comment fragment builder.
   * The constructor does not read the builder. The fragment map is rebuilt from
   * followFeedFragmentSubcomponentBuilderProvider each time an injector is requested.
   */
  private final class HomeActivitySubcomponentImpl
      implements ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent {
    /**
     * Builder providers for the two feed fragments, assigned in initialize. The fragment map and
     * the fragment subcomponents reach them through this instance.
     */
    private Provider<HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent.Builder>
        followFeedFragmentSubcomponentBuilderProvider;

    private Provider<HomeModule_ProvideTrendingFeedFragment$app_release.TrendingFeedFragmentSubcomponent.Builder>
        trendingFeedFragmentSubcomponentBuilderProvider;

    private HomePresenter_Factory homePresenterProvider;

    private Provider<HomeContract.Presenter> bindPresenterProvider;

    private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Three entries keyed by fragment class: the comment fragment from the app component, and
      // the two feed fragments from this subcomponent. The map is rebuilt on every call and never
      // cached.
      // The argument matches the number of entries chained after it: three here and three in the
      // chat-list map.
      return MapBuilder
                    .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(3)
                    .put(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider)
                    .put(FollowFeedFragment.class, (Provider) followFeedFragmentSubcomponentBuilderProvider)
                    .put(TrendingFeedFragment.class, (Provider) trendingFeedFragmentSubcomponentBuilderProvider)
                    .build();
    }

    /**
     * Built from this activity's own fragment map, so only the three classes listed above resolve
     * through it.
     * This builds a new map and injector on every call; nothing is cached between calls.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The two feed builder providers come first, then the home presenter factory and its cache.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeActivitySubcomponentBuilder builder) {
      this.followFeedFragmentSubcomponentBuilderProvider =
          new Provider<HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent.Builder>() {
            @Override
            public HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent
                .Builder
                get() {
              return new FollowFeedFragmentSubcomponentBuilder();
            }
          };
      this.trendingFeedFragmentSubcomponentBuilderProvider =
          new Provider<
              HomeModule_ProvideTrendingFeedFragment$app_release.TrendingFeedFragmentSubcomponent
                  .Builder>() {
            @Override
            public HomeModule_ProvideTrendingFeedFragment$app_release.TrendingFeedFragmentSubcomponent
                    .Builder
                get() {
              return new TrendingFeedFragmentSubcomponentBuilder();
            }
          };
      // Nine root providers feed the home presenter, the most of any presenter here. All nine are
      // root fields assigned before any subcomponent exists.
      this.homePresenterProvider =
          HomePresenter_Factory.create(
              provideContext$app_releaseProvider,
              bucketAndTagRepositoryProvider,
              postRepositoryProvider,
              provideSchedulers$app_releaseProvider,
              dMRepositoryProvider,
              splashAbTestUtilProvider,
              screenTrackerProvider,
              branchTrackerProvider,
              settingsRepositoryProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) this.homePresenterProvider);
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      // Besides the base members and the presenter, HomeActivity receives the cached DMRepository
      // and SplashUtil directly.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      HomeActivity_MembersInjector.injectMDmRepository(
          instance, DaggerAppComponent.this.dMRepositoryProvider.get());
      HomeActivity_MembersInjector.injectSplashUtil(
          instance, DaggerAppComponent.this.splashUtilProvider.get());
      // The presenter is cached in this subcomponent, so a second HomeActivity instance gets a new
      // one.
      HomeActivity_MembersInjector.injectMPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

    /**
     * Seed-then-build contract as elsewhere.
     */
    private final class FollowFeedFragmentSubcomponentBuilder extends HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent.Builder {
      private FollowFeedFragment seedInstance;

      @Override
      public HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(FollowFeedFragment.class.getCanonicalName() + " must be set");
        }
        return new FollowFeedFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FollowFeedFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Per-fragment graph. Each FollowFeedFragment injection builds one, and with it a new
     * follow-feed presenter.
     */
    private final class FollowFeedFragmentSubcomponentImpl implements HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent {
      private FollowFeedPresenter_Factory followFeedPresenterProvider;

      private Provider<FollowFeedContract.Presenter> bindFollowFeedPresenterProvider;

      private FollowFeedFragmentSubcomponentImpl(FollowFeedFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FollowFeedFragmentSubcomponentBuilder builder) {
        // Takes PostRepository, the schedulers and the context. The fully qualified factory name
        // matches the imported one.
        this.followFeedPresenterProvider = in.calvirio.naijadiary.dashboard.presenter.FollowFeedPresenter_Factory.create(postRepositoryProvider, provideSchedulers$app_releaseProvider, provideContext$app_releaseProvider);
        this.bindFollowFeedPresenterProvider = DoubleCheck.provider((Provider) followFeedPresenterProvider);
      }

      @Override
      public void inject(FollowFeedFragment fragment) {
        injectFollowFeedFragment(fragment);
      }

      private FollowFeedFragment injectFollowFeedFragment(FollowFeedFragment instance) {
        // This passes the home activity's injector, so fragments nested in FollowFeedFragment
        // resolve only against the home map and the three fragment classes it holds.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        FollowFeedFragment_MembersInjector.injectMPresenter(instance, bindFollowFeedPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Per-fragment graph with its own cached trending-feed presenter.
     */
    private final class TrendingFeedFragmentSubcomponentImpl
        implements
          HomeModule_ProvideTrendingFeedFragment$app_release.TrendingFeedFragmentSubcomponent {
      private TrendingFeedPresenter_Factory trendingFeedPresenterProvider;

      private Provider<TrendingFeedContract.Presenter> bindTrendingFeedPresenterProvider;

      private TrendingFeedFragmentSubcomponentImpl(TrendingFeedFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TrendingFeedFragmentSubcomponentBuilder builder) {
        // Same three root inputs as the follow-feed presenter.
        this.trendingFeedPresenterProvider =
            TrendingFeedPresenter_Factory.create(
                DaggerAppComponent.this.postRepositoryProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindTrendingFeedPresenterProvider =
            DoubleCheck.provider((Provider) this.trendingFeedPresenterProvider);
      }

      @Override
      public void inject(TrendingFeedFragment fragment) {
        injectTrendingFeedFragment(fragment);
      }

      private TrendingFeedFragment injectTrendingFeedFragment(TrendingFeedFragment instance) {
        // Nested fragments resolve against the home activity's three-entry map.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        TrendingFeedFragment_MembersInjector.injectMPresenter(
            instance, bindTrendingFeedPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Inner class of the home subcomponent. Each get() on its provider makes a new one.
     */
    private final class TrendingFeedFragmentSubcomponentBuilder
        extends
        HomeModule_ProvideTrendingFeedFragment$app_release.TrendingFeedFragmentSubcomponent.Builder {
      private TrendingFeedFragment seedInstance;

      @Override
      public HomeModule_ProvideTrendingFeedFragment$app_release.TrendingFeedFragmentSubcomponent
          build() {
        // An unset seed fails with, for example,
        // "in.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment must be set".
        if (seedInstance == null) {
          throw new IllegalStateException(
              TrendingFeedFragment.class.getCanonicalName() + " must be set");
        }
        return new TrendingFeedFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TrendingFeedFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }
  }

  /**
   * build() returns the tag subcomponent declared earlier.
   */
  private final class TagActivitySubcomponentBuilder
      extends ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent.Builder {
    private TagActivity seedInstance;

    @Override
    public ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TagActivity.class.getCanonicalName() + " must be set");
      }
      return new TagActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TagActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Empty constructor and no initialize. The splash activity binds no presenter.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {

    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(
              NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Writes only the two fragment injectors and SplashUtil. Unlike every other activity here,
      // it gets neither BaseRepository nor SchedulerProvider.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      SplashActivity_MembersInjector.injectSplashUtil(
          instance, DaggerAppComponent.this.splashUtilProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class RecipientActivitySubcomponentBuilder
      extends ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent.Builder {
    private RecipientActivity seedInstance;

    @Override
    public ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RecipientActivity.class.getCanonicalName() + " must be set");
      }
      return new RecipientActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecipientActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * One recipient presenter is cached per subcomponent.
   */
  private final class RecipientActivitySubcomponentImpl
      implements ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent {
    private RecipientPresenter_Factory recipientPresenterProvider;

    private Provider<RecipientContract.Presenter> bindPresenterProvider;

    private RecipientActivitySubcomponentImpl(RecipientActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(
              NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecipientActivitySubcomponentBuilder builder) {
      // The raw cast passes the ShareChatRepositoryImpl provider for whatever provider type the
      // factory declares.
      this.recipientPresenterProvider =
          RecipientPresenter_Factory.create(
              (Provider) shareChatRepositoryImplProvider, provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) this.recipientPresenterProvider);
    }

    @Override
    public void inject(RecipientActivity activity) {
      injectRecipientActivity(activity);
    }

    private RecipientActivity injectRecipientActivity(RecipientActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      RecipientActivity_MembersInjector.injectMPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * build() returns the home subcomponent, which owns the feed fragment builders.
   */
  private final class HomeActivitySubcomponentBuilder extends ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent.Builder {
    private HomeActivity seedInstance;

    @Override
    public ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class ChatListActivitySubcomponentBuilder extends ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent.Builder {
    private ChatListActivity seedInstance;

    @Override
    public ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatListActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Caches three presenters at activity level: the list presenter for the activity, and the known
   * and unknown chat presenters for its fragments.
   */
  private final class ChatListActivitySubcomponentImpl implements ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent {
    private Provider<ChatListContract.Presenter> providesChatListPresenter$app_releaseProvider;

    private Provider<KnownChatContract.Presenter> providesKnownChatPresenter$app_releaseProvider;

    private Provider<UnknownChatContract.Presenter> providesUnknownChatPresenter$app_releaseProvider;

    private ChatListPresenter_Factory chatListPresenterProvider;

    private KnownChatPresenter_Factory knownChatPresenterProvider;

    private UnknownChatPresenter_Factory unknownChatPresenterProvider;

    private ChatListActivitySubcomponentImpl(ChatListActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Builds a new injector over a new three-entry map on every call.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // Three entries: the shared comment fragment and the known and unknown chat fragment
      // builders. The builder fields are declared further down and assigned in initialize.
      return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(3).put(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider).put(ChatKnownFragment.class, (Provider) chatKnownFragmentSubcomponentBuilderProvider).put(ChatUnknownFragment.class, (Provider) chatUnknownFragmentSubcomponentBuilderProvider).build();
    }

    @Override
    public void inject(ChatListActivity activity) {
      injectChatListActivity(activity);
    }

    private ChatListActivity injectChatListActivity(ChatListActivity instance) {
      // Only the chat-list presenter goes to the activity. The other two presenters are handed out
      // to fragments.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      ChatListActivity_MembersInjector.injectMPresenter(instance, providesChatListPresenter$app_releaseProvider.get());
      return instance;
    }

    /**
     * Fragment builder providers first, then the three presenter factories, each wrapped in
     * DoubleCheck for this subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatListActivitySubcomponentBuilder builder) {
      this.chatKnownFragmentSubcomponentBuilderProvider = new Provider<ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent.Builder>() {
        @Override 
        public ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent.Builder get() {
          return new ChatKnownFragmentSubcomponentBuilder();
        }
      };
      this.chatUnknownFragmentSubcomponentBuilderProvider = new Provider<ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent.Builder>() {
        @Override 
        public ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent.Builder get() {
          return new ChatUnknownFragmentSubcomponentBuilder();
        }
      };
      // The chat-list presenter takes DMRepository, ScreenTracker and the schedulers.
      this.chatListPresenterProvider = in.calvirio.naijadiary.dm.chatlist.presenter.ChatListPresenter_Factory.create(dMRepositoryProvider, screenTrackerProvider, provideSchedulers$app_releaseProvider);
      this.providesChatListPresenter$app_releaseProvider = DoubleCheck.provider((Provider) chatListPresenterProvider);
      // The known chat presenter is cached here rather than in a fragment subcomponent. Every
      // ChatKnownFragment under one ChatListActivity receives the same instance, and the same
      // holds for the unknown one below.
      this.knownChatPresenterProvider = in.calvirio.naijadiary.dm.chatlist.presenter.KnownChatPresenter_Factory.create(dMRepositoryProvider, provideSchedulers$app_releaseProvider);
      this.providesKnownChatPresenter$app_releaseProvider = DoubleCheck.provider((Provider) knownChatPresenterProvider);
      this.unknownChatPresenterProvider = in.calvirio.naijadiary.dm.chatlist.presenter.UnknownChatPresenter_Factory.create(dMRepositoryProvider, provideSchedulers$app_releaseProvider);
      this.providesUnknownChatPresenter$app_releaseProvider = DoubleCheck.provider((Provider) unknownChatPresenterProvider);
    }

    /**
     * Assigned in initialize and read by the fragment map. Declaring it after those methods is
     * legal.
     */
    private Provider<ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent.Builder> chatKnownFragmentSubcomponentBuilderProvider;

    /**
     * Inner class of the chat-list subcomponent, so what it builds can read that subcomponent's
     * cached presenters.
     */
    private final class ChatKnownFragmentSubcomponentBuilder extends ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent.Builder {
      private ChatKnownFragment seedInstance;

      @Override
      public ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ChatKnownFragment.class.getCanonicalName() + " must be set");
        }
        return new ChatKnownFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChatKnownFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing. Both members come from the chat-list subcomponent.
     */
    private final class ChatKnownFragmentSubcomponentImpl implements ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent {
      private ChatKnownFragmentSubcomponentImpl(ChatKnownFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChatKnownFragment fragment) {
        injectChatKnownFragment(fragment);
      }

      private ChatKnownFragment injectChatKnownFragment(ChatKnownFragment instance) {
        // Nested fragments resolve against the chat-list map. The presenter is the shared
        // activity-level one.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, ChatListActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ChatKnownFragment_MembersInjector.injectMPresenter(instance, providesKnownChatPresenter$app_releaseProvider.get());
        return instance;
      }
    }

    /**
     * Assigned in initialize alongside the known-chat builder provider.
     */
    private Provider<ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent.Builder> chatUnknownFragmentSubcomponentBuilderProvider;

    /**
     * Seed-then-build contract as elsewhere.
     */
    private final class ChatUnknownFragmentSubcomponentBuilder extends ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent.Builder {
      private ChatUnknownFragment seedInstance;

      @Override
      public ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ChatUnknownFragment.class.getCanonicalName() + " must be set");
        }
        return new ChatUnknownFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChatUnknownFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing. Both members come from the chat-list subcomponent.
     */
    private final class ChatUnknownFragmentSubcomponentImpl implements ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent {
      private ChatUnknownFragmentSubcomponentImpl(ChatUnknownFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChatUnknownFragment fragment) {
        injectChatUnknownFragment(fragment);
      }

      private ChatUnknownFragment injectChatUnknownFragment(ChatUnknownFragment instance) {
        // Uses the activity-level unknown chat presenter, shared by every ChatUnknownFragment
        // under this activity.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, ChatListActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ChatUnknownFragment_MembersInjector.injectMPresenter(instance, providesUnknownChatPresenter$app_releaseProvider.get());
        return instance;
      }
    }
  }

  /**
   * The seed stored here is read by the subcomponent's initialize, so the null checks guarantee a
   * non-null activity there.
   */
  private final class ChatActivitySubcomponentBuilder extends ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent.Builder {
    private ChatActivity seedInstance;

    @Override
    public ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One of two activity subcomponents here that turn the seed into a provider. The activity
   * becomes an input of the referrer binding.
   */
  private final class ChatActivitySubcomponentImpl implements ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent {
    private Provider<ChatContract.Presenter> bindPresenterProvider;

    /**
     * Wraps the seeded ChatActivity. build() has already rejected a missing seed, so
     * InstanceFactory receives a non-null value.
     */
    private Provider<ChatActivity> seedInstanceProvider;

    private ChatPresenter_Factory chatPresenterProvider;

    /**
     * Referrer factory over the seeded activity. It is not wrapped in DoubleCheck, unlike the
     * presenter provider built from it.
     */
    private ChatModule_ProvideReferrerFactory provideReferrerProvider;

    private ChatActivitySubcomponentImpl(ChatActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) (newCommentFragmentSubcomponentBuilderProvider)));
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    private ChatActivity injectChatActivity(ChatActivity instance) {
      // Standard order: fragment injectors, base members, then the chat presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      ChatActivity_MembersInjector.injectMPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatActivitySubcomponentBuilder builder) {
      // Must come first, because the referrer factory on the next line takes it.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideReferrerProvider = in.calvirio.naijadiary.dm.chat.module.ChatModule_ProvideReferrerFactory.create(seedInstanceProvider);
      // Five inputs: four root providers plus the per-activity referrer. Each ChatActivity
      // therefore gets a presenter tied to its own instance.
      this.chatPresenterProvider = in.calvirio.naijadiary.dm.chat.presenter.ChatPresenter_Factory.create(dMRepositoryProvider, postRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider, provideReferrerProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) chatPresenterProvider);
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class ShakeChatActivitySubcomponentBuilder extends ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent.Builder {
    private ShakeChatActivity seedInstance;

    @Override
    public ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ShakeChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ShakeChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShakeChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One shake-chat presenter is cached per subcomponent.
   */
  private final class ShakeChatActivitySubcomponentImpl implements ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent {
    private Provider<ShakerChatContract.Presenter> providesPresenter$app_releaseProvider;

    private ShakeChatPresenter_Factory shakeChatPresenterProvider;

    private ShakeChatActivitySubcomponentImpl(ShakeChatActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) (newCommentFragmentSubcomponentBuilderProvider)));
    }

    @Override
    public void inject(ShakeChatActivity activity) {
      injectShakeChatActivity(activity);
    }

    private ShakeChatActivity injectShakeChatActivity(ShakeChatActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      ShakeChatActivity_MembersInjector.injectMPresenter(instance, providesPresenter$app_releaseProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShakeChatActivitySubcomponentBuilder builder) {
      // Takes only DMRepository and the schedulers.
      this.shakeChatPresenterProvider = in.calvirio.naijadiary.dm.shakechat.presenter.ShakeChatPresenter_Factory.create(dMRepositoryProvider, provideSchedulers$app_releaseProvider);
      this.providesPresenter$app_releaseProvider = DoubleCheck.provider((Provider) shakeChatPresenterProvider);
    }
  }

  /**
   * seedInstance is declared before build here. The dispatching injector calls them in that order
   * whatever their position in the source.
   */
  private final class PostActivitySubcomponentBuilder
      extends ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.Builder {
    private PostActivity seedInstance;

    @Override
    public void seedInstance(PostActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PostActivity.class.getCanonicalName() + " must be set");
      }
      return new PostActivitySubcomponentImpl(this);
    }
  }

  /**
   * One post presenter is cached per subcomponent.
   */
  private final class PostActivitySubcomponentImpl
      implements
          ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent {
    private PostPresenter_Factory postPresenterProvider;

    private Provider<PostContract.Presenter> bindPresenterProvider;

    private PostActivitySubcomponentImpl(PostActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // The raw Class cast, like the Provider cast, only satisfies the declared map types and adds
      // no runtime check.
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              singletonMap(
                  (Class) NewCommentFragment.class,
                  (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PostActivitySubcomponentBuilder builder) {
      // The post presenter takes PostRepository, the schedulers and the context.
      this.postPresenterProvider =
          PostPresenter_Factory.create(
              DaggerAppComponent.this.postRepositoryProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
              DaggerAppComponent.this.provideContext$app_releaseProvider);
      this.bindPresenterProvider =
          DoubleCheck.provider(
              (Provider) postPresenterProvider);
    }

    @Override
    public void inject(PostActivity activity) {
      injectPostActivity(activity);
    }

    private PostActivity injectPostActivity(PostActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          getDispatchingAndroidInjectorOfFragment());
      // The second injector is the application-wide one from the outer component
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());

      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance,
          DaggerAppComponent.this.baseRepositoryProvider.get());

      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance,
          DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());

      // The presenter is written last, after the base members.
      PostActivity_MembersInjector.injectMPresenter(
          instance,
          bindPresenterProvider.get());


      return instance;
    }
  }

  /**
   * The seed stored here is turned into a provider by the subcomponent's initialize.
   */
  private final class SearchActivitySubcomponentBuilder
      extends ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent.Builder {
    private SearchActivity seedInstance;

    @Override
    public void seedInstance(SearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchActivitySubcomponentImpl(this);
    }
  }

  /**
   * Builds its context, fragment manager and pager adapter from the seeded activity, and owns the
   * two search fragment builders.
   */
  private final class SearchActivitySubcomponentImpl
      implements
          ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent {
    /**
     * Context derived from the seeded SearchActivity alone, through SearchModule. It is separate
     * from the root's provideContext$app_releaseProvider.
     */
    private Provider<Context> providesContextProvider;

    private Provider<FragmentManager> providesFragmentManagerProvider;

    /**
     * One pager adapter is cached per subcomponent and injected into the activity.
     */
    private Provider<SearchPagerAdapter> providersPagerAdapterProvider;

    private Provider<SearchActivity> seedInstanceProvider;

    private Provider<
            SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent.Builder>
        searchTagFragmentSubcomponentBuilderProvider;

    private Provider<
            SearchModule_ProvideSearchProfileFragment
            .SearchProfileFragmentSubcomponent.Builder>
        searchProfileFragmentSubcomponentBuilderProvider;

    private SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Three entries: the shared comment fragment and the tag and profile search fragment
      // builders.
      return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(3)
          .put(
              NewCommentFragment.class,
              (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider)
          .put(
              SearchTagFragment.class,
              (Provider) searchTagFragmentSubcomponentBuilderProvider)
          .put(
              SearchProfileFragment.class,
              (Provider) searchProfileFragmentSubcomponentBuilderProvider)
          .build();
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchActivitySubcomponentBuilder builder) {
      // The fragment builder providers come first. The seed provider and the providers derived
      // from it follow.
      this.searchTagFragmentSubcomponentBuilderProvider =
          new Provider<
              SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent.Builder>() {
            @Override
            public
                SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent.Builder
                get() {
              return new SearchTagFragmentSubcomponentBuilder();
            }
          };
      this.searchProfileFragmentSubcomponentBuilderProvider =
          new Provider<
              SearchModule_ProvideSearchProfileFragment
              .SearchProfileFragmentSubcomponent.Builder>() {
            @Override
            public
                SearchModule_ProvideSearchProfileFragment
                .SearchProfileFragmentSubcomponent.Builder
                get() {
              return new SearchProfileFragmentSubcomponentBuilder();
            }
          };
      // build() has already rejected a missing seed, so this wraps a non-null activity.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.providesContextProvider =
          DoubleCheck.provider(
              SearchModule_ProvidesContextFactory.create(seedInstanceProvider));
      // Fragment manager taken from the same seeded activity and cached.
      this.providesFragmentManagerProvider =
          DoubleCheck.provider(
              SearchModule_ProvidesFragmentManagerFactory.create(seedInstanceProvider));
      // Depends on the two cached providers above, so it is assigned after them.
      this.providersPagerAdapterProvider =
          DoubleCheck.provider(
              SearchModule_ProvidersPagerAdapterFactory.create(
                  providesContextProvider, providesFragmentManagerProvider));
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());

      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance,
          DaggerAppComponent.this.baseRepositoryProvider.get());

      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance,
          DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());

      // The adapter is the one cached for this subcomponent. A second SearchActivity gets its own.
      SearchActivity_MembersInjector.injectMSearchPagerAdapter(
          instance,
          providersPagerAdapterProvider.get());


      return instance;
    }

    /**
     * Inner class of the search subcomponent. Each get() on its provider makes a new one.
     */
    private final class SearchTagFragmentSubcomponentBuilder
        extends
            SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent.Builder {
      private SearchTagFragment seedInstance;

      @Override
      public void seedInstance(SearchTagFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public
          SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SearchTagFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchTagFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Per-fragment graph with its own cached tag-search presenter.
     */
    private final class SearchTagFragmentSubcomponentImpl
        implements
            SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent {
      private TagSearchPresenter_Factory tagSearchPresenterProvider;

      /**
       * Typed with the search2 TagContract, spelled out because the dashboard package's
       * TagContract is the one imported.
       */
      private Provider<in.calvirio.naijadiary.search2.contracts.TagContract.Presenter> providesTagPresenterProvider;

      private SearchTagFragmentSubcomponentImpl(
          SearchTagFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SearchTagFragmentSubcomponentBuilder builder) {
        // The raw cast passes the ShareChatRepositoryImpl provider for whatever provider type the
        // factory declares.
        this.tagSearchPresenterProvider =
            TagSearchPresenter_Factory.create(
                (Provider) DaggerAppComponent.this.shareChatRepositoryImplProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
        this.providesTagPresenterProvider =
            DoubleCheck.provider(
                (Provider) tagSearchPresenterProvider);
      }

      @Override
      public void inject(SearchTagFragment fragment) {
        injectSearchTagFragment(fragment);
      }

      private SearchTagFragment injectSearchTagFragment(SearchTagFragment instance) {
        // Nested fragments resolve against the search activity's three-entry map.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            SearchActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());

        SearchTagFragment_MembersInjector.injectMPresenter(
            instance,
            providesTagPresenterProvider.get());

        return instance;
      }
    }

    /**
     * Seed-then-build contract as elsewhere.
     */
    private final class SearchProfileFragmentSubcomponentBuilder
        extends
            SearchModule_ProvideSearchProfileFragment
            .SearchProfileFragmentSubcomponent.Builder {
      private SearchProfileFragment seedInstance;

      @Override
      public void seedInstance(SearchProfileFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public
          SearchModule_ProvideSearchProfileFragment
          .SearchProfileFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SearchProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchProfileFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Per-fragment graph with its own cached profile-search presenter.
     */
    private final class SearchProfileFragmentSubcomponentImpl
        implements
            SearchModule_ProvideSearchProfileFragment
            .SearchProfileFragmentSubcomponent {
      private ProfileSearchPresenter_Factory profileSearchPresenterProvider;

      private Provider<ProfileContract.Presenter> providesProfileSearchPresenterProvider;

      private SearchProfileFragmentSubcomponentImpl(
          SearchProfileFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SearchProfileFragmentSubcomponentBuilder builder) {
        // Same two root inputs as the tag-search presenter, and the same raw cast.
        this.profileSearchPresenterProvider =
            ProfileSearchPresenter_Factory.create(
                (Provider) DaggerAppComponent.this.shareChatRepositoryImplProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
        this.providesProfileSearchPresenterProvider =
            DoubleCheck.provider(
                (Provider) profileSearchPresenterProvider);
      }

      @Override
      public void inject(SearchProfileFragment fragment) {
        injectSearchProfileFragment(fragment);
      }

      private SearchProfileFragment injectSearchProfileFragment(
          SearchProfileFragment instance) {
        // Nested fragments resolve against the search activity's map.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance,
            SearchActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());

        SearchProfileFragment_MembersInjector.injectMPresenter(
            instance,
            providesProfileSearchPresenterProvider.get());

        return instance;
      }
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class CreateTagActivitySubcomponentBuilder
      extends
          ActivityBindingModule_BindCreateTagActivity$app_release
          .CreateTagActivitySubcomponent.Builder {
    private CreateTagActivity seedInstance;

    @Override
    public void seedInstance(CreateTagActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public
        ActivityBindingModule_BindCreateTagActivity$app_release
        .CreateTagActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CreateTagActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateTagActivitySubcomponentImpl(this);
    }
  }

  /**
   * One create-tag presenter is cached per subcomponent.
   */
  private final class CreateTagActivitySubcomponentImpl
      implements
          ActivityBindingModule_BindCreateTagActivity$app_release
          .CreateTagActivitySubcomponent {
    private CreateTagPresenter_Factory createTagPresenterProvider;

    private Provider<CreateTagContract.Presenter> providesPresenter$app_releaseProvider;

    private CreateTagActivitySubcomponentImpl(
        CreateTagActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              singletonMap(
                  (Class) NewCommentFragment.class,
                  (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CreateTagActivitySubcomponentBuilder builder) {
      // Takes ShareChatRepositoryImpl through a raw cast, plus the schedulers.
      this.createTagPresenterProvider =
          CreateTagPresenter_Factory.create(
              (Provider) DaggerAppComponent.this.shareChatRepositoryImplProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.providesPresenter$app_releaseProvider =
          DoubleCheck.provider(
              (Provider) createTagPresenterProvider);
    }

    @Override
    public void inject(CreateTagActivity activity) {
      injectCreateTagActivity(activity);
    }

    private CreateTagActivity injectCreateTagActivity(CreateTagActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());

      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance,
          DaggerAppComponent.this.baseRepositoryProvider.get());

      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance,
          DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());

      CreateTagActivity_MembersInjector.injectMPresenter(
          instance,
          providesPresenter$app_releaseProvider.get());

      return instance;
    }
  }

  /**
   * Seed-then-build contract as elsewhere.
   */
  private final class TagSearchActivitySubcomponentBuilder
      extends
          ActivityBindingModule_BindTagSearchActivity$app_release
          .TagSearchActivitySubcomponent.Builder {
    private TagSearchActivity seedInstance;

    @Override
    public void seedInstance(TagSearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public
        ActivityBindingModule_BindTagSearchActivity$app_release
        .TagSearchActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TagSearchActivity.class.getCanonicalName() + " must be set");
      }
      return new TagSearchActivitySubcomponentImpl(this);
    }
  }

  /**
   * One tag-search presenter is cached per subcomponent.
   */
  private final class TagSearchActivitySubcomponentImpl
      implements
          ActivityBindingModule_BindTagSearchActivity$app_release
          .TagSearchActivitySubcomponent {
    /**
     * Fully qualified because the imported TagSearchPresenter_Factory is the search2 one. This
     * field uses the factory from the tag package.
     */
    private in.calvirio.naijadiary.tag.presenter.TagSearchPresenter_Factory
        tagSearchPresenterProvider;

    private Provider<TagSearchContract.Presenter> providesPresenter$app_releaseProvider;

    private TagSearchActivitySubcomponentImpl(
        TagSearchActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              singletonMap(
                  (Class) NewCommentFragment.class,
                  (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TagSearchActivitySubcomponentBuilder builder) {
      // Same inputs as the search2 tag-search presenter, but built by the tag package's factory.
      this.tagSearchPresenterProvider =
          in.calvirio.naijadiary.tag.presenter.TagSearchPresenter_Factory.create(
              (Provider) DaggerAppComponent.this.shareChatRepositoryImplProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.providesPresenter$app_releaseProvider =
          DoubleCheck.provider(
              (Provider) tagSearchPresenterProvider);
    }

    @Override
    public void inject(TagSearchActivity activity) {
      injectTagSearchActivity(activity);
    }

    private TagSearchActivity injectTagSearchActivity(TagSearchActivity instance) {
      // Standard order: fragment injectors, base members, then the presenter.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());

      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance,
          DaggerAppComponent.this.baseRepositoryProvider.get());

      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance,
          DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());

      TagSearchActivity_MembersInjector.injectMPresenter(
          instance,
          providesPresenter$app_releaseProvider.get());

      return instance;
    }
  }
}
