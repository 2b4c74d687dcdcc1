package in.calvirio.naijadiary.di.component;
import android.content.Context;

import dagger.a.b_2;
import dagger.a.f_2;
import dagger.a.g;
import dagger.b.e_2;

import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagLatestPostContract;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagTrendingContract;
import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment_MembersInjector;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment_MembersInjector;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule_ProvideTagLatestPostFragment$app_release;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule_ProvideTagTrendingFragment$app_release;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagLatestPostPresenter_Factory;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagTrendingPresenter_Factory;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.common.activities.SplashActivity;
import in.calvirio.naijadiary.common.activities.SplashActivity_MembersInjector;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.managers.tracker.BranchTracker;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity_MembersInjector;
import in.calvirio.naijadiary.dashboard.contract.FollowFeedContract;
import in.calvirio.naijadiary.dashboard.contract.HomeContract;
import in.calvirio.naijadiary.dashboard.contract.TrendingFeedContract;
import in.calvirio.naijadiary.dashboard.fragments.FollowFeedFragment;
import in.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment;
import in.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment_MembersInjector;
import in.calvirio.naijadiary.dashboard.module.HomeModule_ProvideFollowFeedFragment$app_release;
import in.calvirio.naijadiary.dashboard.module.HomeModule_ProvideTrendingFeedFragment$app_release;
import in.calvirio.naijadiary.dashboard.presenter.FollowFeedPresenter_Factory;
import in.calvirio.naijadiary.dashboard.presenter.HomePresenter_Factory;
import in.calvirio.naijadiary.dashboard.presenter.TrendingFeedPresenter_Factory;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.ShareChatRepositoryImpl;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindHomeActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindRecipientActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSplashActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindTagActivity$app_release;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.dm.recepients.activity.RecipientActivity;
import in.calvirio.naijadiary.dm.recepients.activity.RecipientActivity_MembersInjector;
import in.calvirio.naijadiary.dm.recepients.contract.RecipientContract;
import in.calvirio.naijadiary.dm.recepients.presenter.RecipientPresenter_Factory;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.settings.data.SettingsRepository;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component for the app. Its provider fields are shared by every activity and fragment
 * subcomponent below, which read them as plain outer fields or through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<ShareChatRepositoryImpl> shareChatRepositoryImplProvider;

  private Provider<SplashUtil> splashUtilProvider;

  private Provider<DMRepository> dMRepositoryProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<BranchTracker> branchTrackerProvider;

  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder>
      newCommentFragmentSubcomponentBuilderProvider;

  private Provider<BucketAndTagRepository> bucketAndTagRepositoryProvider;

  private Provider<BaseRepository> baseRepositoryProvider;

  private Provider<ScreenTracker> screenTrackerProvider;

  private Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  /**
   * Subcomponent for one HomeActivity. It adds the follow feed and trending feed fragment builders
   * on top of the app-level comment fragment builder.
   */
  private final class HomeActivitySubcomponentImpl
      implements ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent {
    private Provider<HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent.Builder>
        followFeedFragmentSubcomponentBuilderProvider;

    private Provider<HomeModule_ProvideTrendingFeedFragment$app_release.TrendingFeedFragmentSubcomponent.Builder>
        trendingFeedFragmentSubcomponentBuilderProvider;

    private HomePresenter_Factory homePresenterProvider;

    private Provider<HomeContract.Presenter> bindPresenterProvider;

    private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The raw (Provider) casts let builders typed to one concrete fragment subcomponent fit the
     * wildcard value type. The unchecked warning they cause is what this annotation suppresses.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Three entries keyed by fragment class: the comment fragment from the app component, and
      // the two feed fragments from this subcomponent. The map is rebuilt on every call and never
      // cached.
      return e_2
                    .<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>a(3)
                    .a(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider)
                    .a(FollowFeedFragment.class, (Provider) followFeedFragmentSubcomponentBuilderProvider)
                    .a(TrendingFeedFragment.class, (Provider) trendingFeedFragmentSubcomponentBuilderProvider)
                    .a();
    }

    /**
     * Built from this activity's own fragment map, so only the three classes listed above resolve
     * through it.
     */
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The factories capture the outer provider fields as they are at this moment. The app
     * component's providers must therefore be assigned before this subcomponent is constructed,
     * because a null captured here stays null inside the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeActivitySubcomponentBuilder builder) {
      // Each get() returns a fresh builder, so the fragment seeded into one build never carries
      // over to another.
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
      // Arguments are positional and must follow the parameter order of
      // HomePresenter_Factory.create.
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
      // Injection reads this wrapped provider, not homePresenterProvider directly.
      this.bindPresenterProvider = dagger.b.b_2.a(this.homePresenterProvider);
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * Two fragment injectors are set: first the one backed by this activity's map, then the app
     * component's own. Base-class members (repository, schedulers) are set before HomeActivity's
     * own fields.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      HomeActivity_MembersInjector.injectMDmRepository(
          instance, DaggerAppComponent.this.dMRepositoryProvider.get());
      HomeActivity_MembersInjector.injectSplashUtil(
          instance, DaggerAppComponent.this.splashUtilProvider.get());
      // The presenter is fetched again on every inject call.
      HomeActivity_MembersInjector.injectMPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

    private final class FollowFeedFragmentSubcomponentImpl
        implements
          HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent {
      private Provider<FollowFeedContract.Presenter> bindFollowFeedPresenterProvider;

      private FollowFeedPresenter_Factory followFeedPresenterProvider;
    }

    /**
     * Created per trending feed fragment. Its presenter takes the post repository, schedulers and
     * context from the app component.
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
        // Outer providers are captured at construction here too, so they must already be assigned
        // by then.
        this.trendingFeedPresenterProvider =
            TrendingFeedPresenter_Factory.create(
                DaggerAppComponent.this.postRepositoryProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindTrendingFeedPresenterProvider =
            dagger.b.b_2.a(this.trendingFeedPresenterProvider);
      }

      @Override
      public void inject(TrendingFeedFragment fragment) {
        injectTrendingFeedFragment(fragment);
      }

      /**
       * The child fragment injector is the parent activity's map. Fragments nested inside can
       * therefore resolve the same three classes as HomeActivity.
       */
      private TrendingFeedFragment injectTrendingFeedFragment(TrendingFeedFragment instance) {
        dagger.a.a.f_2.a(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        TrendingFeedFragment_MembersInjector.injectMPresenter(
            instance, bindTrendingFeedPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Builder for one trending feed subcomponent. seedInstance must be called before build().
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
        this.seedInstance = dagger.b.f_2.a(fragment);
      }
    }
  }

  /**
   * Builder for the TagActivity subcomponent. seedInstance must come before build(), otherwise
   * build() throws IllegalStateException.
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
      this.seedInstance = dagger.b.f_2.a(activity);
    }
  }

  /**
   * Holds no providers of its own. Both fragment injectors handed to TagActivity come from the app
   * component.
   */
  private final class TagActivitySubcomponentImpl
      implements ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent {
    private TagActivitySubcomponentImpl(TagActivitySubcomponentBuilder builder) {

    }

    /**
     * Delegates to the app component, so this activity and the tag fragments below all use the
     * app-level fragment map.
     */
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment();
    }

    @Override
    public void inject(TagActivity activity) {
      injectTagActivity(activity);
    }

    private TagActivity injectTagActivity(TagActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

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
        // Captures the outer providers at construction, in the order post repository, schedulers,
        // context.
        this.tagLatestPostPresenterProvider =
            TagLatestPostPresenter_Factory.create(
                DaggerAppComponent.this.postRepositoryProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindTagLatestPostPresenterProvider =
            dagger.b.b_2.a(this.tagLatestPostPresenterProvider);
      }

      @Override
      public void inject(TagLatestPostFragment fragment) {
        injectTagLatestPostFragment(fragment);
      }

      private TagLatestPostFragment injectTagLatestPostFragment(TagLatestPostFragment instance) {
        // The activity's injector is the app-level one, so nested fragments see only the app-level
        // bindings.
        dagger.a.a.f_2.a(
            instance, TagActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        TagLatestPostFragment_MembersInjector.injectMPresenter(
            instance, bindTagLatestPostPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Same rule: seed the fragment first, or build() throws IllegalStateException naming
     * TagLatestPostFragment.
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
        this.seedInstance = dagger.b.f_2.a(fragment);
      }
    }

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
        // Captures the outer providers at construction, in the same order as the latest-post
        // presenter.
        this.tagTrendingPresenterProvider =
            TagTrendingPresenter_Factory.create(
                DaggerAppComponent.this.postRepositoryProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindTagTrendingPresenterProvider =
            dagger.b.b_2.a(this.tagTrendingPresenterProvider);
      }

      @Override
      public void inject(TagTrendingFragment fragment) {
        injectTagTrendingFragment(fragment);
      }

      private TagTrendingFragment injectTagTrendingFragment(TagTrendingFragment instance) {
        dagger.a.a.f_2.a(
            instance, TagActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        TagTrendingFragment_MembersInjector.injectMPresenter(
            instance, bindTagTrendingPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Same rule: seed the fragment first, or build() throws IllegalStateException naming
     * TagTrendingFragment.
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
        this.seedInstance = dagger.b.f_2.a(fragment);
      }
    }
  }

  /**
   * Builder for the SplashActivity subcomponent. An unset seed makes build() throw
   * IllegalStateException.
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
      this.seedInstance = dagger.b.f_2.a(activity);
    }
  }

  /**
   * Splash subcomponent. Beyond the two fragment injectors it injects only the splash utility.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBindingModule_BindSplashActivity$app_release.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {

    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Collections.singletonMap gives an immutable one-entry map. A second fragment binding here
      // would need a multi-entry map instead.
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(
              NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The first injector resolves only NewCommentFragment. The second comes from the app
     * component.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      SplashActivity_MembersInjector.injectSplashUtil(
          instance, DaggerAppComponent.this.splashUtilProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the RecipientActivity subcomponent. An unset seed makes build() throw
   * IllegalStateException.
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
      this.seedInstance = dagger.b.f_2.a(activity);
    }
  }

  /**
   * Recipient subcomponent. Like SplashActivity, its own fragment map holds only the comment
   * fragment.
   */
  private final class RecipientActivitySubcomponentImpl
      implements ActivityBindingModule_BindRecipientActivity$app_release.RecipientActivitySubcomponent {
    private RecipientPresenter_Factory recipientPresenterProvider;

    private Provider<RecipientContract.Presenter> bindPresenterProvider;

    private RecipientActivitySubcomponentImpl(RecipientActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(
              NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecipientActivitySubcomponentBuilder builder) {
      // Takes the concrete ShareChatRepositoryImpl provider plus schedulers. Both are captured at
      // construction, so they must already be assigned.
      this.recipientPresenterProvider =
          RecipientPresenter_Factory.create(
              shareChatRepositoryImplProvider, provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = dagger.b.b_2.a(this.recipientPresenterProvider);
    }

    @Override
    public void inject(RecipientActivity activity) {
      injectRecipientActivity(activity);
    }

    /**
     * Base-class members are set before the activity's own presenter, which is fetched again on
     * each inject call.
     */
    private RecipientActivity injectRecipientActivity(RecipientActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      RecipientActivity_MembersInjector.injectMPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }
}
