package in.calvirio.naijadiary.di.component;
import android.content.Context;

import dagger.a.b_2;
import dagger.a.f_2;
import dagger.a.g;
import dagger.b.d_2;
import dagger.b.e_2;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.dashboard.contract.FollowFeedContract;
import in.calvirio.naijadiary.dashboard.fragments.FollowFeedFragment;
import in.calvirio.naijadiary.dashboard.fragments.FollowFeedFragment_MembersInjector;
import in.calvirio.naijadiary.dashboard.module.HomeModule_ProvideFollowFeedFragment$app_release;
import in.calvirio.naijadiary.dashboard.presenter.FollowFeedPresenter_Factory;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindChatActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindChatListActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindHomeActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindShakeChatActivity$app_release;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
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
import in.calvirio.naijadiary.dm.shakechat.activities.ShakeChatActivity;
import in.calvirio.naijadiary.dm.shakechat.activities.ShakeChatActivity_MembersInjector;
import in.calvirio.naijadiary.dm.shakechat.contract.ShakerChatContract;
import in.calvirio.naijadiary.dm.shakechat.presenter.ShakeChatPresenter_Factory;
import in.calvirio.naijadiary.post.data.PostRepository;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/*
 * Dagger component that wires up the app's dependency graph, including the
 * subcomponents for the home, chat-list, chat and shake-chat activities and
 * the injection code for each activity and its fragments.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These are app-level providers. The subcomponents are inner classes that read these fields
   * through the enclosing instance, so every activity and fragment graph draws from the same
   * providers.
   */
  private Provider<BaseRepository> baseRepositoryProvider;

  private Provider<DMRepository> dMRepositoryProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<ScreenTracker> screenTrackerProvider;


  /**
   * Builder for the HomeActivity subcomponent. seedInstance must be called before build();
   * otherwise build() throws IllegalStateException naming HomeActivity.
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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * The constructor does not read the builder. The fragment map is rebuilt from
   * followFeedFragmentSubcomponentBuilderProvider each time an injector is requested.
   */
  private final class HomeActivitySubcomponentImpl implements ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {

    }

    /**
     * This builds a new map and injector on every call; nothing is cached between calls.
     */
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The argument matches the number of entries chained after it: one here and three in the
      // chat-list map.
      return e_2.a(1).a(FollowFeedFragment.class, followFeedFragmentSubcomponentBuilderProvider).a();
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * HomeActivity gets only the fragment injector. Unlike the chat activities, no base
     * repository, scheduler or presenter is set here.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    private Provider<HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent.Builder> followFeedFragmentSubcomponentBuilderProvider;

    {
      // An instance initializer runs before the constructor body, so this provider is set before
      // any map reads it. Each get() returns a new builder, so every FollowFeedFragment is seeded
      // and built on its own.
      this.followFeedFragmentSubcomponentBuilderProvider = new Provider<HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent.Builder>() {
        @Override 
        public HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent.Builder get() {
          return new FollowFeedFragmentSubcomponentBuilder();
        }
      };
    }

    /**
     * Same rule as the activity builders: build() throws IllegalStateException until seedInstance
     * has been called.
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
        this.seedInstance = dagger.b.f_2.a(instance);
      }
    }

    private final class FollowFeedFragmentSubcomponentImpl implements HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent {
      private FollowFeedPresenter_Factory followFeedPresenterProvider;

      private Provider<FollowFeedContract.Presenter> bindFollowFeedPresenterProvider;

      private FollowFeedFragmentSubcomponentImpl(FollowFeedFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FollowFeedFragmentSubcomponentBuilder builder) {
        // The presenter takes its post repository, schedulers and context from the app component's
        // providers.
        this.followFeedPresenterProvider = in.calvirio.naijadiary.dashboard.presenter.FollowFeedPresenter_Factory.create(postRepositoryProvider, provideSchedulers$app_releaseProvider, provideContext$app_releaseProvider);
        // The factory must be created before this line, because the wrapper receives the field's
        // current value.
        this.bindFollowFeedPresenterProvider = dagger.b.b_2.a(followFeedPresenterProvider);
      }

      @Override
      public void inject(FollowFeedFragment fragment) {
        injectFollowFeedFragment(fragment);
      }

      private FollowFeedFragment injectFollowFeedFragment(FollowFeedFragment instance) {
        // This passes the home activity's injector, so fragments nested in FollowFeedFragment
        // resolve only against the home map, which holds FollowFeedFragment alone.
        dagger.a.a.f_2.a(instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The constructor runs initialize, so bindFollowFeedPresenterProvider is already set by
        // the time inject can be called.
        FollowFeedFragment_MembersInjector.injectMPresenter(instance, bindFollowFeedPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * build() throws IllegalStateException naming ChatListActivity if seedInstance was never called.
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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * The ChatListActivity subcomponent creates the presenter providers for the activity and its two
   * chat fragments once, in its constructor. It then shares them with every fragment subcomponent
   * built under it.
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

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // Three fragment classes share this activity's map: NewCommentFragment from the app
      // component, plus the two chat-list fragments whose builder providers are set in initialize.
      return e_2.a(3).a(NewCommentFragment.class, newCommentFragmentSubcomponentBuilderProvider).a(ChatKnownFragment.class, chatKnownFragmentSubcomponentBuilderProvider).a(ChatUnknownFragment.class, chatUnknownFragmentSubcomponentBuilderProvider).a();
    }

    @Override
    public void inject(ChatListActivity activity) {
      injectChatListActivity(activity);
    }

    private ChatListActivity injectChatListActivity(ChatListActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      // This second call gets the app component's injector, not this subcomponent's. The three
      // fragments registered in this activity's map are not part of it.
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // The BaseDaggerActivity fields are filled before the activity's own presenter, and each
      // value comes directly from an app-level provider.
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      ChatListActivity_MembersInjector.injectMPresenter(instance, providesChatListPresenter$app_releaseProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatListActivitySubcomponentBuilder builder) {
      // The fragment builder providers are assigned here, before
      // getMapOfClassOfAndProviderOfFactoryOf can read them. The constructor runs this method, so
      // any later map sees both providers set.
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
      // All three presenter factories share the app component's DM repository and schedulers. Only
      // the chat-list presenter also takes the screen tracker.
      this.chatListPresenterProvider = in.calvirio.naijadiary.dm.chatlist.presenter.ChatListPresenter_Factory.create(dMRepositoryProvider, screenTrackerProvider, provideSchedulers$app_releaseProvider);
      this.providesChatListPresenter$app_releaseProvider = dagger.b.b_2.a(chatListPresenterProvider);
      this.knownChatPresenterProvider = in.calvirio.naijadiary.dm.chatlist.presenter.KnownChatPresenter_Factory.create(dMRepositoryProvider, provideSchedulers$app_releaseProvider);
      this.providesKnownChatPresenter$app_releaseProvider = dagger.b.b_2.a(knownChatPresenterProvider);
      this.unknownChatPresenterProvider = in.calvirio.naijadiary.dm.chatlist.presenter.UnknownChatPresenter_Factory.create(dMRepositoryProvider, provideSchedulers$app_releaseProvider);
      this.providesUnknownChatPresenter$app_releaseProvider = dagger.b.b_2.a(unknownChatPresenterProvider);
    }

    private Provider<ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent.Builder> chatKnownFragmentSubcomponentBuilderProvider;

    /**
     * build() throws IllegalStateException naming ChatKnownFragment until seedInstance has been
     * called.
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
        this.seedInstance = dagger.b.f_2.a(instance);
      }
    }

    private final class ChatKnownFragmentSubcomponentImpl implements ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent {
      private ChatKnownFragmentSubcomponentImpl(ChatKnownFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChatKnownFragment fragment) {
        injectChatKnownFragment(fragment);
      }

      private ChatKnownFragment injectChatKnownFragment(ChatKnownFragment instance) {
        dagger.a.a.f_2.a(instance, ChatListActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The known-chat presenter provider belongs to the chat-list activity subcomponent.
        // Fragment subcomponents create no presenter providers of their own; each reads the one
        // set up in the activity's initialize.
        ChatKnownFragment_MembersInjector.injectMPresenter(instance, providesKnownChatPresenter$app_releaseProvider.get());
        return instance;
      }
    }

    private Provider<ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent.Builder> chatUnknownFragmentSubcomponentBuilderProvider;

    /**
     * build() throws IllegalStateException naming ChatUnknownFragment until seedInstance has been
     * called.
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
        this.seedInstance = dagger.b.f_2.a(instance);
      }
    }

    private final class ChatUnknownFragmentSubcomponentImpl implements ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent {
      private ChatUnknownFragmentSubcomponentImpl(ChatUnknownFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChatUnknownFragment fragment) {
        injectChatUnknownFragment(fragment);
      }

      private ChatUnknownFragment injectChatUnknownFragment(ChatUnknownFragment instance) {
        dagger.a.a.f_2.a(instance, ChatListActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The unknown-chat presenter provider likewise comes from the enclosing chat-list activity
        // subcomponent, not from this fragment subcomponent.
        ChatUnknownFragment_MembersInjector.injectMPresenter(instance, providesUnknownChatPresenter$app_releaseProvider.get());
        return instance;
      }
    }
  }

  /**
   * build() must not run before seedInstance, because the subcomponent's initialize reads
   * builder.seedInstance to provide the referrer.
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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Unlike the other activity subcomponents, this one keeps a provider of the seeded activity,
   * which feeds the referrer factory.
   */
  private final class ChatActivitySubcomponentImpl implements ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent {
    private Provider<ChatContract.Presenter> bindPresenterProvider;

    private Provider<ChatActivity> seedInstanceProvider;

    private ChatPresenter_Factory chatPresenterProvider;

    private ChatModule_ProvideReferrerFactory provideReferrerProvider;

    private ChatActivitySubcomponentImpl(ChatActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The raw Provider cast is needed because Java generics are invariant: a provider of the
      // specific builder type is not a provider of the map's value type. NewCommentFragment is the
      // only entry, so no other fragment class is registered in this activity's map.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) (newCommentFragmentSubcomponentBuilderProvider)));
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    private ChatActivity injectChatActivity(ChatActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      ChatActivity_MembersInjector.injectMPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatActivitySubcomponentBuilder builder) {
      // The seeded ChatActivity is read here, after build() has checked that it was set. It is
      // wrapped so the referrer factory can take it as a provider.
      this.seedInstanceProvider = d_2.a(builder.seedInstance);
      // This must come after the seed provider and before the presenter factory. Each create call
      // takes the field's value at that moment, so a later assignment would never reach the
      // factory.
      this.provideReferrerProvider = in.calvirio.naijadiary.dm.chat.module.ChatModule_ProvideReferrerFactory.create(seedInstanceProvider);
      // The presenter is built once per ChatActivity subcomponent, so its referrer comes from the
      // activity this subcomponent was seeded with.
      this.chatPresenterProvider = in.calvirio.naijadiary.dm.chat.presenter.ChatPresenter_Factory.create(dMRepositoryProvider, postRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider, provideReferrerProvider);
      this.bindPresenterProvider = dagger.b.b_2.a(chatPresenterProvider);
    }
  }

  /**
   * build() throws IllegalStateException naming ShakeChatActivity if seedInstance was never
   * called.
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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * The presenter here depends only on the app component's DM repository and schedulers, with no
   * value taken from the seeded activity.
   */
  private final class ShakeChatActivitySubcomponentImpl implements ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent {
    private Provider<ShakerChatContract.Presenter> providesPresenter$app_releaseProvider;

    private ShakeChatPresenter_Factory shakeChatPresenterProvider;

    private ShakeChatActivitySubcomponentImpl(ShakeChatActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // This is the same single-entry map as in ChatActivity, with the same raw cast. Only
      // NewCommentFragment is registered.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) (newCommentFragmentSubcomponentBuilderProvider)));
    }

    @Override
    public void inject(ShakeChatActivity activity) {
      injectShakeChatActivity(activity);
    }

    private ShakeChatActivity injectShakeChatActivity(ShakeChatActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      ShakeChatActivity_MembersInjector.injectMPresenter(instance, providesPresenter$app_releaseProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShakeChatActivitySubcomponentBuilder builder) {
      // The factory is created first because the wrapper on the next line takes the field's value
      // at call time.
      this.shakeChatPresenterProvider = in.calvirio.naijadiary.dm.shakechat.presenter.ShakeChatPresenter_Factory.create(dMRepositoryProvider, provideSchedulers$app_releaseProvider);
      this.providesPresenter$app_releaseProvider = dagger.b.b_2.a(shakeChatPresenterProvider);
    }
  }

}
