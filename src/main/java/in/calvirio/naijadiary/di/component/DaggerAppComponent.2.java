package in.calvirio.naijadiary.di.component;

import android.app.Application;

import dagger.b.d_2;
import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository_Factory;
import in.calvirio.naijadiary.bucketsAndTags.data.remote.BucketAndTagService;
import in.calvirio.naijadiary.comment.data.CommentRepository;
import in.calvirio.naijadiary.comment.data.CommentRepository_Factory;
import in.calvirio.naijadiary.comment.data.CommentService;
import in.calvirio.naijadiary.common.abTest.MiAdUtil;
import in.calvirio.naijadiary.common.abTest.MiAdUtil_Factory;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil_Factory;
import in.calvirio.naijadiary.common.managers.tracker.BranchTracker;
import in.calvirio.naijadiary.common.managers.tracker.BranchTracker_Factory;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker_Factory;
import in.calvirio.naijadiary.common.utils.SplashUtil_Factory;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.BaseRepository_Factory;
import in.calvirio.naijadiary.data.ShareChatRepositoryImpl_Factory;
import in.calvirio.naijadiary.data.events.EventsRepository;
import in.calvirio.naijadiary.data.events.EventsRepository_Factory;
import in.calvirio.naijadiary.data.events.EventsStorage;
import in.calvirio.naijadiary.data.events.EventsStorage_Factory;
import in.calvirio.naijadiary.data.local.DbHelperImpl;
import in.calvirio.naijadiary.data.local.DbHelperImpl_Factory;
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
import in.calvirio.naijadiary.di.module.AppModule_ProvideContext$app_releaseFactory;
import in.calvirio.naijadiary.di.module.AppModule_ProvideDaoSession$app_releaseFactory;
import in.calvirio.naijadiary.di.module.AppModule_ProvideSchedulers$app_releaseFactory;
import in.calvirio.naijadiary.di.module.AppModule_ProvideServerResponseUtilFactory;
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
import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.dm.data.DMRepository_Factory;
import in.calvirio.naijadiary.dm.data.remote.DMService;
import in.calvirio.naijadiary.dm.managers.DMNotificationManager_Factory;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.post.data.PostRepository_Factory;
import in.calvirio.naijadiary.settings.data.SettingsRepository_Factory;
import in.calvirio.naijadiary.settings.help.data.HelpRepository;
import in.calvirio.naijadiary.settings.help.data.HelpRepository_Factory;

import javax.inject.Provider;

/**
 * Component that holds one Provider per binding. Every field shown here is written exactly once,
 * in initialize, so each field stays null until that method has run.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent.Builder> accountSettingActivitySubcomponentBuilderProvider;

    /**
     * Root of the graph. The context provider and, through it, nearly every other binding are
     * built from this field.
     */
    private Provider<Application> applicationProvider;

    private Provider<ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent.Builder> archiveChatActivitySubcomponentBuilderProvider;

    private Provider<BaseRepository> baseRepositoryProvider;

    private Provider<BranchTracker> branchTrackerProvider;

    private Provider<BucketAndTagRepository> bucketAndTagRepositoryProvider;

    private Provider<ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent.Builder> chatActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent.Builder> chatListActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent.Builder> commentInfoActivitySubcomponentBuilderProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent.Builder> composeActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent.Builder> composeProgressActivitySubcomponentBuilderProvider;

    private Provider<ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent.Builder> composeServiceSubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindCreateTagActivity$app_release.CreateTagActivitySubcomponent.Builder> createTagActivitySubcomponentBuilderProvider;

    /**
     * This is typed as the concrete factory rather than Provider, because it is the only binding
     * stored without the b_2.a wrapping the others get. Each get() call on it goes straight to
     * DMNotificationManager_Factory.
     */
    private DMNotificationManager_Factory dMNotificationManagerProvider;

    /**
     * Assigned after postRepositoryProvider and dMNotificationManagerProvider, since both are
     * passed into its factory.
     */
    private Provider<DMRepository> dMRepositoryProvider;

    private Provider<DbHelperImpl> dbHelperImplProvider;

    private Provider<EventsRepository> eventsRepositoryProvider;

    private Provider<EventsStorage> eventsStorageProvider;

    private Provider<ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent.Builder> feedbackActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent.Builder> followFriendsActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent.Builder> helpActivitySubcomponentBuilderProvider;

    private Provider<HelpRepository> helpRepositoryProvider;

    private Provider<ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent.Builder> helpTopicActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent.Builder> languageSelectActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

    private Provider<MiAdUtil> miAdUtilProvider;

    private Provider<ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent.Builder> myFirebaseMessagingServiceSubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent.Builder> notificationSettingsActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.Builder> postActivitySubcomponentBuilderProvider;

    private Provider<PostRepository> postRepositoryProvider;

    private Provider<ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent.Builder> privacySettingActivitySubcomponentBuilderProvider;

    private Provider<ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent.Builder> profileActivitySubcomponentBuilderProvider;

    private Provider<BucketAndTagService> provideBucketAndTagServiceProvider;

    private Provider<CommentService> provideCommentServiceProvider;

    private Provider<DMService> provideDMServiceProvider;

    /**
     * Fills every provider field from builder.application, builder.appModule and
     * builder.netModule. The statements run top to bottom, and a field is passed by its current
     * value. A provider read before its own assignment line would reach the factory as null, so
     * each provider must stay above every line that takes it as an argument.
     */
    private void initialize(DaggerAppComponent.Builder builder) {
        // The subcomponent builder providers read no other field when they are created. They only
        // build a builder when get() is called, so they can sit ahead of the bindings they will
        // later need. Each get() returns a new builder instance, so two callers never share
        // builder state.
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
        // The application instance comes from the builder rather than from a module method. It
        // must be assigned before the context provider on the next line, which takes it as its
        // only input besides the module.
        this.applicationProvider = d_2.a(builder.application);
        // The context provider is an input to most factories below, so it must stay near the top.
        this.provideContext$app_releaseProvider = dagger.b.b_2.a(AppModule_ProvideContext$app_releaseFactory.create(builder.appModule, this.applicationProvider));
        // The DAO session and the server response util both take the context, and both must be
        // assigned before the Gson provider, which takes them.
        this.provideDaoSession$app_releaseProvider = dagger.b.b_2.a(AppModule_ProvideDaoSession$app_releaseFactory.create(builder.appModule, this.provideContext$app_releaseProvider));
        this.provideServerResponseUtilProvider = dagger.b.b_2.a(AppModule_ProvideServerResponseUtilFactory.create(builder.appModule, this.provideContext$app_releaseProvider));
        // Gson depends on the DAO session and the server response util. It is passed to Retrofit
        // and to the DM, upload, MQTT, Google API, upload repository and comment repository
        // factories.
        this.provideGson$app_releaseProvider = dagger.b.b_2.a(NetModule_ProvideGson$app_releaseFactory.create(builder.netModule, this.provideDaoSession$app_releaseProvider, this.provideServerResponseUtilProvider));
        // The OkHttp client takes only the net module, so its position depends only on staying
        // above its users: Retrofit and the DM, upload and Google API services.
        this.provideOkHttpClientProvider = dagger.b.b_2.a(NetModule_ProvideOkHttpClientFactory.create(builder.netModule));
        // This is the shared Retrofit instance. MyApi, the common, post, bucket-and-tag, events,
        // help and comment services are all built from it.
        this.provideRetrofitProvider = dagger.b.b_2.a(NetModule_ProvideRetrofitFactory.create(builder.netModule, this.provideGson$app_releaseProvider, this.provideOkHttpClientProvider));
        this.provideMyApiProvider = dagger.b.b_2.a(NetModule_ProvideMyApiFactory.create(builder.netModule, this.provideRetrofitProvider));
        // Schedulers take only the app module. They must still come before the DB helper on the
        // next line and every repository below.
        this.provideSchedulers$app_releaseProvider = dagger.b.b_2.a(AppModule_ProvideSchedulers$app_releaseFactory.create(builder.appModule));
        // The DB helper needs the context, the DAO session and the schedulers, all of which are
        // assigned above.
        this.dbHelperImplProvider = dagger.b.b_2.a(DbHelperImpl_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideSchedulers$app_releaseProvider));
        this.provideCommonServiceProvider = dagger.b.b_2.a(NetModule_ProvideCommonServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // The DB helper provider is passed through a raw Provider cast. That cast is unchecked, so
        // nothing checks the element type when the factory later calls get().
        this.shareChatRepositoryImplProvider = dagger.b.b_2.a(ShareChatRepositoryImpl_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideMyApiProvider, (Provider) this.dbHelperImplProvider, this.provideSchedulers$app_releaseProvider, this.provideCommonServiceProvider));
        // The DM service, the upload API (next line) and the Google API service further down are
        // built from Gson and OkHttp directly, not from the shared Retrofit provider. Settings
        // placed on that Retrofit instance therefore do not apply to them.
        this.provideDMServiceProvider = dagger.b.b_2.a(NetModule_ProvideDMServiceFactory.create(builder.netModule, this.provideGson$app_releaseProvider, this.provideOkHttpClientProvider));
        this.provideUploadApiProvider = dagger.b.b_2.a(NetModule_ProvideUploadApiFactory.create(builder.netModule, this.provideGson$app_releaseProvider, this.provideOkHttpClientProvider));
        // The MQTT binding takes the context and Gson, and it is consumed only by the DM
        // repository below.
        this.provideRxMqttProvider = dagger.b.b_2.a(NetModule_ProvideRxMqttFactory.create(builder.netModule, this.provideContext$app_releaseProvider, this.provideGson$app_releaseProvider));
        this.providePostServiceProvider = dagger.b.b_2.a(NetModule_ProvidePostServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        this.provideBucketAndTagServiceProvider = dagger.b.b_2.a(NetModule_ProvideBucketAndTagServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // The bucket-and-tag repository needs the common and bucket-and-tag services. It must come
        // before the post repository, which takes it as an input.
        this.bucketAndTagRepositoryProvider = dagger.b.b_2.a(BucketAndTagRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider, this.provideBucketAndTagServiceProvider, this.provideSchedulers$app_releaseProvider));
        // The base repository feeds the splash A/B test util, the events storage, MiAdUtil,
        // SplashUtil and BranchTracker. All of those lines must stay below this one.
        this.baseRepositoryProvider = dagger.b.b_2.a(BaseRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider, this.provideSchedulers$app_releaseProvider));
        // The splash A/B test util depends on the base repository. It is itself an input to the
        // post repository and the upload repository.
        this.splashAbTestUtilProvider = dagger.b.b_2.a(SplashAbTestUtil_Factory.create(this.provideContext$app_releaseProvider, this.baseRepositoryProvider, this.provideSchedulers$app_releaseProvider));
        // The post repository takes seven inputs, including the bucket-and-tag repository and the
        // splash A/B test util from the two lines above. It in turn feeds the DM repository and
        // the comment repository.
        this.postRepositoryProvider = dagger.b.b_2.a(PostRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.providePostServiceProvider, this.bucketAndTagRepositoryProvider, this.provideSchedulers$app_releaseProvider, this.provideCommonServiceProvider, this.splashAbTestUtilProvider));
        // This is created with the context provider only, and it is not passed through b_2.a
        // before being stored.
        this.dMNotificationManagerProvider = DMNotificationManager_Factory.create(this.provideContext$app_releaseProvider);
        // The DM repository has nine inputs. It is the only consumer here of the DM service, the
        // MQTT binding and the DM notification manager, and it also takes the upload API, the
        // common service and the post repository.
        this.dMRepositoryProvider = dagger.b.b_2.a(DMRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDMServiceProvider, this.provideUploadApiProvider, this.provideDaoSession$app_releaseProvider, this.provideRxMqttProvider, this.provideSchedulers$app_releaseProvider, this.provideCommonServiceProvider, this.postRepositoryProvider, this.dMNotificationManagerProvider));
        // The events service is built from the shared Retrofit and is consumed only by the events
        // storage on the next line.
        this.provideEventsServiceProvider = dagger.b.b_2.a(NetModule_ProvideEventsServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // The events storage must be assigned before the events repository, whose factory takes it
        // together with the schedulers.
        this.eventsStorageProvider = dagger.b.b_2.a(EventsStorage_Factory.create(this.provideContext$app_releaseProvider, this.baseRepositoryProvider, this.provideEventsServiceProvider, this.provideSchedulers$app_releaseProvider));
        this.eventsRepositoryProvider = dagger.b.b_2.a(EventsRepository_Factory.create(this.provideSchedulers$app_releaseProvider, this.eventsStorageProvider));
        this.miAdUtilProvider = dagger.b.b_2.a(MiAdUtil_Factory.create(this.provideContext$app_releaseProvider, this.baseRepositoryProvider, this.provideSchedulers$app_releaseProvider));
        // This builder provider sits mid-list but reads no other field when created. Moving it
        // does not change which inputs are available to it.
        this.newCommentFragmentSubcomponentBuilderProvider = new Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder>() {
            @Override
            public ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder get() {
                return new NewCommentFragmentSubcomponentBuilder();
            }
        };
        // The screen tracker needs only the context.
        this.screenTrackerProvider = dagger.b.b_2.a(ScreenTracker_Factory.create(this.provideContext$app_releaseProvider));
        // SplashUtil and BranchTracker on the next line both depend on the base repository
        // assigned above.
        this.splashUtilProvider = dagger.b.b_2.a(SplashUtil_Factory.create(this.baseRepositoryProvider, this.provideSchedulers$app_releaseProvider));
        this.branchTrackerProvider = dagger.b.b_2.a(BranchTracker_Factory.create(this.provideContext$app_releaseProvider, this.baseRepositoryProvider));
        // The settings repository uses the same four inputs as the base repository: context, DAO
        // session, common service and schedulers.
        this.settingsRepositoryProvider = dagger.b.b_2.a(SettingsRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider, this.provideSchedulers$app_releaseProvider));
        // The Google API service is assigned just before the upload repository, which is its only
        // consumer here.
        this.provideGoogleApiServiceProvider = dagger.b.b_2.a(NetModule_ProvideGoogleApiServiceFactory.create(builder.netModule, this.provideGson$app_releaseProvider, this.provideOkHttpClientProvider));
        // The upload repository combines Gson, the splash A/B test util, the upload API, the
        // Google API service, the schedulers, the DAO session and the common service. Every one of
        // these is assigned above this line.
        this.uploadRepositoryProvider = dagger.b.b_2.a(UploadRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideGson$app_releaseProvider, this.splashAbTestUtilProvider, this.provideUploadApiProvider, this.provideGoogleApiServiceProvider, this.provideSchedulers$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider));
        // The help service is built from the shared Retrofit and is used only by the help
        // repository that follows.
        this.provideHelpServiceProvider = dagger.b.b_2.a(NetModule_ProvideHelpServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        this.helpRepositoryProvider = dagger.b.b_2.a(HelpRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideHelpServiceProvider, this.provideCommonServiceProvider, this.provideSchedulers$app_releaseProvider));
        // The comment service is assigned just before the comment repository, its only consumer
        // here.
        this.provideCommentServiceProvider = dagger.b.b_2.a(NetModule_ProvideCommentServiceFactory.create(builder.netModule, this.provideRetrofitProvider));
        // The comment repository is the last binding filled. It depends on the post repository as
        // well as on Gson, the comment service and the common service.
        this.commentRepositoryProvider = dagger.b.b_2.a(CommentRepository_Factory.create(this.provideContext$app_releaseProvider, this.provideDaoSession$app_releaseProvider, this.provideCommonServiceProvider, this.provideSchedulers$app_releaseProvider, this.provideGson$app_releaseProvider, this.provideCommentServiceProvider, this.postRepositoryProvider));
    }
}
