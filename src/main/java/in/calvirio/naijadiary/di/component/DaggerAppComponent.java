package in.calvirio.naijadiary.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import retrofit2.Retrofit;

import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.bucketsAndTags.data.remote.BucketAndTagService;
import in.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity;
import in.calvirio.naijadiary.comment.data.CommentRepository;
import in.calvirio.naijadiary.comment.data.CommentService;
import in.calvirio.naijadiary.common.MyJobCreator;
import in.calvirio.naijadiary.common.abTest.MiAdUtil;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.common.activities.ComposeProgressActivity;
import in.calvirio.naijadiary.common.activities.SplashActivity;
import in.calvirio.naijadiary.common.managers.compose.ComposeService;
import in.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService;
import in.calvirio.naijadiary.common.managers.network.rxmqtt.RxMqttProtocol;
import in.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil;
import in.calvirio.naijadiary.common.managers.tracker.BranchTracker;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.compose.activities.ComposeActivity;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.ShareChatRepositoryImpl;
import in.calvirio.naijadiary.data.events.EventService;
import in.calvirio.naijadiary.data.events.EventsRepository;
import in.calvirio.naijadiary.data.events.EventsStorage;
import in.calvirio.naijadiary.data.local.DbHelperImpl;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.data.remote.ShareChatService;
import in.calvirio.naijadiary.data.upload.FileUploadService;
import in.calvirio.naijadiary.data.upload.GoogleServiceApi;
import in.calvirio.naijadiary.data.upload.UploadRepository;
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
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity;
import in.calvirio.naijadiary.dm.chat.activities.ChatActivity;
import in.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity;
import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.dm.data.remote.DMService;
import in.calvirio.naijadiary.dm.managers.DMNotificationManager_Factory;
import in.calvirio.naijadiary.dm.recepients.activity.RecipientActivity;
import in.calvirio.naijadiary.dm.shakechat.activities.ShakeChatActivity;
import in.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity;
import in.calvirio.naijadiary.followfriends.activities.FollowFriendsActivity;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.post.activities.PostActivity;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.post.data.remote.PostService;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.settings.accounts.AccountSettingActivity;
import in.calvirio.naijadiary.settings.data.SettingsRepository;
import in.calvirio.naijadiary.settings.help.activities.FeedbackActivity;
import in.calvirio.naijadiary.settings.help.activities.HelpActivity;
import in.calvirio.naijadiary.settings.help.activities.HelpTopicActivity;
import in.calvirio.naijadiary.settings.help.activities.QAActivity;
import in.calvirio.naijadiary.settings.help.data.HelpRepository;
import in.calvirio.naijadiary.settings.help.data.remote.HelpService;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;
import in.calvirio.naijadiary.settings.notification.ui.NotificationSettingsActivity;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingActivity;
import in.calvirio.naijadiary.tag.activities.CreateTagActivity;
import in.calvirio.naijadiary.tag.activities.TagSearchActivity;
import in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * This implementation of AppComponent holds one Provider per binding and one builder provider per
 * injectable activity or service. The injector maps read these fields directly. A field left
 * unassigned turns into a failure at injection time, not at startup.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * This field is typed as the concrete factory, not as Provider<T>, unlike its neighbours. Code
   * that uses it is bound to that factory type.
   */
  private DMNotificationManager_Factory dMNotificationManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<DbHelperImpl> dbHelperImplProvider;

  private Provider<BucketAndTagRepository> bucketAndTagRepositoryProvider;

  private Provider<MiAdUtil> miAdUtilProvider;

  private Provider<DaoSession> provideDaoSession$app_releaseProvider;

  /**
   * This and the other activity builder fields pair one-to-one with the keys of the activity map.
   * A new activity needs both a field here and an entry there.
   */
  private Provider<ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent.Builder> tagActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindTagSearchActivity$app_release.TagSearchActivitySubcomponent.Builder> tagSearchActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindCreateTagActivity$app_release.CreateTagActivitySubcomponent.Builder> createTagActivitySubcomponentBuilderProvider;

  private Provider<RxMqttProtocol> provideRxMqttProvider;

  private Provider<ShareChatRepositoryImpl> shareChatRepositoryImplProvider;

  private Provider<DMRepository> dMRepositoryProvider;

  private Provider<ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.Builder> postActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent.Builder> shakeChatActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent.Builder> chatActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent.Builder> chatListActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent.Builder> recipientActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<BranchTracker> branchTrackerProvider;

  private Provider<Gson> provideGson$app_releaseProvider;

  private Provider<EventsRepository> eventsRepositoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<BucketAndTagService> provideBucketAndTagServiceProvider;

  private Provider<ShareChatService> provideMyApiProvider;

  private Provider<FileUploadService> provideUploadApiProvider;

  private Provider<GoogleServiceApi> provideGoogleApiServiceProvider;

  private Provider<DMService> provideDMServiceProvider;

  private Provider<CommonService> provideCommonServiceProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<BaseRepository> baseRepositoryProvider;

  private Provider<ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent.Builder> composeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<HelpService> provideHelpServiceProvider;

  private Provider<HelpRepository> helpRepositoryProvider;

  private Provider<ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent.Builder> helpActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent.Builder> helpTopicActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent.Builder> qAActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent.Builder> feedbackActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent.Builder> profileActivitySubcomponentBuilderProvider;

  private Provider<CommentService> provideCommentServiceProvider;

  private Provider<PostService> providePostServiceProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent.Builder> commentInfoActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent.Builder> sharePostChatActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent.Builder> archiveChatActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent.Builder> notificationSettingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent.Builder> privacySettingActivitySubcomponentBuilderProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<EventsStorage> eventsStorageProvider;

  private Provider<ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent.Builder> accountSettingActivitySubcomponentBuilderProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent.Builder> videoPlayerActivitySubcomponentBuilderProvider;

  private Provider<EventService> provideEventsServiceProvider;

  private Provider<ServerResponseUtil> provideServerResponseUtilProvider;

  /**
   * This fragment builder has no entry in any injector map in this class. The fragment map stays
   * empty, so it is never reached through fragment dispatch.
   */
  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent.Builder> composeProgressActivitySubcomponentBuilderProvider;

  private Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  private Provider<SplashUtil> splashUtilProvider;

  private Provider<ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent.Builder> searchActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent.Builder> languageSelectActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent.Builder> followFriendsActivitySubcomponentBuilderProvider;

  /**
   * The service builders pair with the keys of the service map. A new service needs both a field
   * here and an entry there.
   */
  private Provider<ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent.Builder> composeServiceSubcomponentBuilderProvider;

  private Provider<ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent.Builder> myFirebaseMessagingServiceSubcomponentBuilderProvider;

  private Provider<ScreenTracker> screenTrackerProvider;

  /**
   * The constructor is private, so a Builder is the only way to create the component. Every
   * provider field is assigned inside initialize. Any getter that runs before initialize finishes
   * would read unassigned fields.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * This is the only public entry point. The component exists only after Builder has supplied its
   * inputs and built it.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The raw (Provider) casts are needed because Java generics are invariant: a Provider of a
   * subcomponent Builder is not a Provider<AndroidInjector.Factory<? extends Activity>>, even when
   * the builder is such a factory. The cast moves the type check from compile time to injection
   * time. If a builder in this map does not produce a factory for its key's activity, the error
   * appears only when that activity is injected, as a ClassCastException.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The capacity of 29 matches the 29 put calls below. Keep it in step when an activity is added
    // or removed. Lookup is by the exact runtime class, so a subclass of a listed activity has no
    // entry of its own and is not injected through its parent's entry. Each provider field must
    // already be assigned, so this may only run after initialize.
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
   * A new map and a new dispatcher are built on every call; nothing is cached here. Callers that
   * inject often pay for 29 map entries each time. Injecting an activity whose class is not a key
   * fails at runtime, not at compile time.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * No receiver is registered: the map is empty, so every broadcast receiver injected through this
   * dispatcher is rejected at runtime.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(
        Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * The key type is the framework android.app.Fragment, so this dispatcher never covers
   * support-library fragments. The map is empty, so injecting any framework fragment through it
   * fails.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
        Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * This uses the same raw-cast pattern as the activity map, for services. Its capacity of 2
   * matches the two entries. Only these two service classes can be injected, and each must match
   * exactly by runtime class.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2)
        .put(MyFirebaseMessagingService.class, (Provider) myFirebaseMessagingServiceSubcomponentBuilderProvider)
        .put(ComposeService.class, (Provider) composeServiceSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Like the activity dispatcher, this rebuilds its two-entry map on every call.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * The map is empty, so every content provider injected through this dispatcher is rejected at
   * runtime.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(
        Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  /**
   * A new MyJobCreator is built on every call. The four arguments are passed by position and must
   * follow the order of MyJobCreator's constructor parameters. Each get() runs when this method is
   * called, not when the component is built, so these providers must already be initialized.
   */
  private MyJobCreator getMyJobCreator() {
    return new MyJobCreator(
        shareChatRepositoryImplProvider.get(),
        dMRepositoryProvider.get(),
        eventsRepositoryProvider.get(),
        splashAbTestUtilProvider.get());
  }
}
