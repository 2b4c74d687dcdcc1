package in.calvirio.naijadiary.di.component;
import android.app.Fragment;
import android.content.Context;

import dagger.a.b_2;
import dagger.a.f_2;
import dagger.a.g;
import dagger.b.e_2;
import in.calvirio.naijadiary.comment.commentList.contract.CommentContract;
import in.calvirio.naijadiary.comment.commentList.presenter.CommentPresenter_Factory;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment_MembersInjector;
import in.calvirio.naijadiary.comment.data.CommentRepository;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.MyApplication_MembersInjector;
import in.calvirio.naijadiary.common.abTest.MiAdUtil;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.managers.compose.ComposeService;
import in.calvirio.naijadiary.common.managers.compose.ComposeService_MembersInjector;
import in.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService;
import in.calvirio.naijadiary.common.managers.network.firebase.MyFirebaseMessagingService_MembersInjector;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.ShareChatRepositoryImpl;
import in.calvirio.naijadiary.data.events.EventsRepository;
import in.calvirio.naijadiary.data.events.EventsStorage;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindFollowActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindLangSelectActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindLoginActivity$app_release;
import in.calvirio.naijadiary.di.builder.ServiceBuilderModule_BindComposeService$app_release;
import in.calvirio.naijadiary.di.builder.ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;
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
import in.calvirio.naijadiary.post.data.PostRepository;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * App-wide component. The nested subcomponent classes read the provider fields declared near the
 * end of this class through DaggerAppComponent.this. Those fields must hold providers before any
 * builder's build() or any inject or provide method runs, or the first get() throws
 * NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Builder for the messaging-service subcomponent. seedInstance must be called before build().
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
      // The stored seed is read only by the null check in build(). The Impl constructor ignores
      // the builder, so the seed does not reach the injected service.
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  private final class MyFirebaseMessagingServiceSubcomponentImpl implements ServiceBuilderModule_ContributeMyFirebaseMessagingService$app_release.MyFirebaseMessagingServiceSubcomponent {
    /**
     * Keeps nothing from the builder. Every inject reads the outer provider at call time.
     */
    private MyFirebaseMessagingServiceSubcomponentImpl(MyFirebaseMessagingServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
      injectMyFirebaseMessagingService(service);
    }

    /**
     * The DM repository is the only member set on the service. It comes from the outer
     * dMRepositoryProvider on every inject call.
     */
    private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
      MyFirebaseMessagingService_MembersInjector.injectMDmRepository(service, dMRepositoryProvider.get());
      return service;
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Subcomponent for NewCommentFragment. Its presenter provider is built once per subcomponent
   * instance, in initialize.
   */
  private final class NewCommentFragmentSubcomponentImpl implements ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent {
    private Provider<CommentContract.Presenter> bindPresenterProvider;

    private CommentPresenter_Factory commentPresenterProvider;

    private NewCommentFragmentSubcomponentImpl(NewCommentFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The child-fragment map has only NewCommentFragment, so a child fragment of any other class
     * finds no entry here. The raw (Provider) cast bridges the Builder-typed provider to the map's
     * wildcard value type.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * commentPresenterProvider must be assigned before the next line wraps it, or null is wrapped.
     * The four outer providers are captured at this point, so they must already be set when this
     * subcomponent is built.
     */
    private void initialize(final NewCommentFragmentSubcomponentBuilder builder) {
      // Argument order must match CommentPresenter_Factory.create: comment repository, ShareChat
      // repository, post repository, schedulers.
      this.commentPresenterProvider = CommentPresenter_Factory.create(DaggerAppComponent.this.commentRepositoryProvider, DaggerAppComponent.this.shareChatRepositoryImplProvider, DaggerAppComponent.this.postRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = dagger.b.b_2.a(this.commentPresenterProvider);
    }

    @Override
    public void inject(NewCommentFragment fragment) {
      injectNewCommentFragment(fragment);
    }

    /**
     * The fragment's child-fragment injector is set before its presenter.
     */
    private NewCommentFragment injectNewCommentFragment(NewCommentFragment newCommentFragment) {
      dagger.a.a.f_2.a(newCommentFragment, getDispatchingAndroidInjectorOfFragment());
      NewCommentFragment_MembersInjector.injectPresenter(newCommentFragment, bindPresenterProvider.get());
      return newCommentFragment;
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Like the messaging-service subcomponent, this keeps nothing from its builder and only sets the
   * upload repository.
   */
  private final class ComposeServiceSubcomponentImpl implements ServiceBuilderModule_BindComposeService$app_release.ComposeServiceSubcomponent {
    private ComposeServiceSubcomponentImpl(ComposeServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ComposeService service) {
      injectComposeService(service);
    }

    private ComposeService injectComposeService(ComposeService service) {
      ComposeService_MembersInjector.injectUploadRepository(service, uploadRepositoryProvider.get());
      return service;
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Subcomponent for LanguageSelectActivity. It builds its presenter provider once, in initialize.
   */
  private final class LanguageSelectActivitySubcomponentImpl implements ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent {
    private Provider<LanguageSelectContract.Presenter> providesPresenter$app_releaseProvider;

    private LanguageSelectPresenter_Factory languageSelectPresenterProvider;

    private LanguageSelectActivitySubcomponentImpl(LanguageSelectActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final LanguageSelectActivitySubcomponentBuilder builder) {
      // Argument order must match LanguageSelectPresenter_Factory.create: A/B test util,
      // schedulers, context, common service, base repository. Swapping two providers of the same
      // type would still compile.
      this.languageSelectPresenterProvider = LanguageSelectPresenter_Factory.create(DaggerAppComponent.this.splashAbTestUtilProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.provideContext$app_releaseProvider, DaggerAppComponent.this.provideCommonServiceProvider, DaggerAppComponent.this.baseRepositoryProvider);
      this.providesPresenter$app_releaseProvider = dagger.b.b_2.a(this.languageSelectPresenterProvider);
    }

    @Override
    public void inject(LanguageSelectActivity activity) {
      injectLanguageSelectActivity(activity);
    }

    /**
     * The activity gets two fragment injectors. The first comes from this subcomponent's own map,
     * the second from the outer component. Base-class members are set before the screen-specific
     * SplashUtil and presenter.
     */
    private LanguageSelectActivity injectLanguageSelectActivity(LanguageSelectActivity languageSelectActivity) {
      dagger.a.a.d_2.a(languageSelectActivity, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(languageSelectActivity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(languageSelectActivity, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(languageSelectActivity, provideSchedulers$app_releaseProvider.get());
      LanguageSelectActivity_MembersInjector.injectSplashUtil(languageSelectActivity, splashUtilProvider.get());
      LanguageSelectActivity_MembersInjector.injectMPresenter(languageSelectActivity, providesPresenter$app_releaseProvider.get());
      return languageSelectActivity;
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Subcomponent for LoginActivity. Its map is the only one with a LoginFormFragment entry, so
   * LoginFormFragment can only be injected inside this activity.
   */
  private final class LoginActivitySubcomponentImpl implements ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent {
    private Provider<LoginModule_ProvideLoginFormFragment$app_release.LoginFormFragmentSubcomponent.Builder> loginFormFragmentSubcomponentBuilderProvider;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // Two entries: NewCommentFragment, shared with the other activities, and LoginFormFragment,
      // local to this subcomponent.
      return e_2.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>a(2).a(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider).a(LoginFormFragment.class, (Provider) loginFormFragmentSubcomponentBuilderProvider).a();
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The unchecked warning is suppressed for this initialization.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      // Each get() returns a new builder, so every LoginFormFragment gets its own subcomponent and
      // no seed is shared between fragments.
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

    /**
     * Only the base-class members are set. No presenter is injected into LoginActivity here.
     */
    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
      dagger.a.a.d_2.a(loginActivity, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(loginActivity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(loginActivity, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(loginActivity, provideSchedulers$app_releaseProvider.get());
      return loginActivity;
    }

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
        this.seedInstance = dagger.b.f_2.a(instance);
      }
    }

    /**
     * Holds nothing of its own. It only passes the enclosing activity's map to the fragment.
     */
    private final class LoginFormFragmentSubcomponentImpl implements LoginModule_ProvideLoginFormFragment$app_release.LoginFormFragmentSubcomponent {
      private LoginFormFragmentSubcomponentImpl(LoginFormFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(LoginFormFragment fragment) {
        injectLoginFormFragment(fragment);
      }

      private LoginFormFragment injectLoginFormFragment(LoginFormFragment loginFormFragment) {
        // Uses the enclosing LoginActivity subcomponent's map. Child fragments of the form can
        // therefore be NewCommentFragment or LoginFormFragment.
        dagger.a.a.f_2.a(loginFormFragment, LoginActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        return loginFormFragment;
      }
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Subcomponent for FollowFriendsActivity. It builds its presenter provider once, in initialize.
   */
  private final class FollowFriendsActivitySubcomponentImpl implements ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent {
    private Provider<FollowFriendsContract.Presenter> providesPresenter$app_releaseProvider;

    private FollowPresenter_Factory followPresenterProvider;

    private FollowFriendsActivitySubcomponentImpl(FollowFriendsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final FollowFriendsActivitySubcomponentBuilder builder) {
      // These unqualified names resolve to the outer component's fields, because this class
      // declares none with those names. Argument order matches FollowPresenter_Factory.create:
      // base repository, schedulers, context.
      this.followPresenterProvider = FollowPresenter_Factory.create(baseRepositoryProvider, provideSchedulers$app_releaseProvider, provideContext$app_releaseProvider);
      this.providesPresenter$app_releaseProvider = dagger.b.b_2.a(this.followPresenterProvider);
    }

    @Override
    public void inject(FollowFriendsActivity activity) {
      injectFollowFriendsActivity(activity);
    }

    /**
     * Same order as the other activities: this map's injector, then the outer one, then base
     * members, then the presenter.
     */
    private FollowFriendsActivity injectFollowFriendsActivity(FollowFriendsActivity followFriendsActivity) {
      dagger.a.a.d_2.a(followFriendsActivity, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(followFriendsActivity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(followFriendsActivity, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(followFriendsActivity, provideSchedulers$app_releaseProvider.get());
      FollowFriendsActivity_MembersInjector.injectMPresenter(followFriendsActivity, providesPresenter$app_releaseProvider.get());
      return followFriendsActivity;
    }
  }

  /**
   * Outer providers shared by every subcomponent. Each subcomponent reads them when it is built or
   * injects, not when this component is constructed.
   */
  private Provider<BaseRepository> baseRepositoryProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<DMRepository> dMRepositoryProvider;

  private Provider<EventsRepository> eventsRepositoryProvider;

  private Provider<EventsStorage> eventsStorageProvider;

  private Provider<MiAdUtil> miAdUtilProvider;

  /**
   * Every activity subcomponent's fragment map reads this one provider. That makes
   * NewCommentFragment injectable under LanguageSelectActivity, LoginActivity and
   * FollowFriendsActivity.
   */
  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<CommonService> provideCommonServiceProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<ShareChatRepositoryImpl> shareChatRepositoryImplProvider;

  private Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  private Provider<SplashUtil> splashUtilProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  @Override
  public void inject(MyApplication myApplication) {
    injectMyApplication(myApplication);
  }

  /**
   * These provide methods call get() on every invocation. Whether callers share an instance
   * depends entirely on the provider behind each field.
   */
  @Override
  public BaseRepository provideBaseRepository() {
    return baseRepositoryProvider.get();
  }

  /**
   * Exposed as the ShareChatRepository interface, but backed by the ShareChatRepositoryImpl
   * provider.
   */
  @Override
  public ShareChatRepository provideShareChatRepository() {
    return shareChatRepositoryImplProvider.get();
  }

  @Override
  public SchedulerProvider provideSchdulerProvider() {
    return provideSchedulers$app_releaseProvider.get();
  }

  @Override
  public EventsRepository provideEventsRepo() {
    return eventsRepositoryProvider.get();
  }

  @Override
  public EventsStorage provideEventsStorage() {
    return eventsStorageProvider.get();
  }

  /**
   * The five framework injectors are set first, then the single-argument call, then the
   * application's own members. getDispatchingAndroidInjectorOfActivity is called twice, at the
   * first step and again for injectActivityInjector, so the application receives two separate
   * results of that method.
   */
  private MyApplication injectMyApplication(MyApplication instance) {
    dagger.a.d_2.a(instance, getDispatchingAndroidInjectorOfActivity());
    dagger.a.d_2.b(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    dagger.a.d_2.c(instance, getDispatchingAndroidInjectorOfFragment());
    dagger.a.d_2.d(instance, getDispatchingAndroidInjectorOfService());
    dagger.a.d_2.e(instance, getDispatchingAndroidInjectorOfContentProvider());
    dagger.a.d_2.b(instance);
    MyApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    MyApplication_MembersInjector.injectMyJobCreator(instance, getMyJobCreator());
    MyApplication_MembersInjector.injectMiAdUtil(instance, miAdUtilProvider.get());
    return instance;
  }
}
