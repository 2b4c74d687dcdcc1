package in.calvirio.naijadiary.di.component;

import dagger.a.b_2;
import dagger.a.f_2;
import dagger.a.g;
import dagger.b.e_2;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.compose.contract.ComposeContract;
import in.calvirio.naijadiary.compose.contract.ComposeTagContract;
import in.calvirio.naijadiary.compose.fragments.ComposeBanFragment;
import in.calvirio.naijadiary.compose.fragments.ComposeStartFragment;
import in.calvirio.naijadiary.compose.fragments.ComposeTagFragment;
import in.calvirio.naijadiary.compose.module.ComposeModule_ProvideComposeBanFragment$app_release;
import in.calvirio.naijadiary.compose.module.ComposeModule_ProvideComposeStartFragment$app_release;
import in.calvirio.naijadiary.compose.module.ComposeModule_ProvideComposeTagFragment$app_release;
import in.calvirio.naijadiary.compose.presenter.ComposePresenter_Factory;
import in.calvirio.naijadiary.compose.presenter.ComposeTagPresenter_Factory;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindComposeActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindFeedbackActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindHelpActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindHelpTopicActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindProfileActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindQAActivity$app_release;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import in.calvirio.naijadiary.profile.contract.ProfilePostsContract;
import in.calvirio.naijadiary.profile.fragments.ProfilePostsFragment;
import in.calvirio.naijadiary.profile.fragments.ProfilePostsFragment_MembersInjector;
import in.calvirio.naijadiary.profile.module.ProfileModule_ProvideProfilePostsFragment$app_release;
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
import in.calvirio.naijadiary.settings.help.presenter.FeedbackPresenter_Factory;
import in.calvirio.naijadiary.settings.help.presenter.HelpPresenter_Factory;
import in.calvirio.naijadiary.settings.help.presenter.HelpTopicPresenter_Factory;
import in.calvirio.naijadiary.settings.help.presenter.QAPresenter_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The class-level suppression covers the raw Provider casts in every fragment map below. Each
 * builder provider is typed to its own Builder class, but the map values use a wildcard type, so
 * the cast cannot be checked.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * The fields on the outer component are shared by every subcomponent below, which reads them
   * through DaggerAppComponent.this. Changing one changes what every activity receives.
   */
  private Provider<android.content.Context> provideContext$app_releaseProvider;

  private Provider<in.calvirio.naijadiary.common.managers.tracker.ScreenTracker> screenTrackerProvider;

  private Provider<in.calvirio.naijadiary.di.util.SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<in.calvirio.naijadiary.data.BaseRepository> baseRepositoryProvider;

  private Provider<in.calvirio.naijadiary.settings.help.data.HelpRepository> helpRepositoryProvider;

  /**
   * This provider is held at the component level so that each activity's fragment map can list
   * NewCommentFragment without a builder of its own.
   */
  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  /**
   * This is the only activity subcomponent with several fragment entries. Its map has three
   * compose fragments as well as the shared comment fragment.
   */
  private final class ComposeActivitySubcomponentImpl implements ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent {
    private ComposePresenter_Factory composePresenterProvider;

    private ComposeTagPresenter_Factory composeTagPresenterProvider;

    private Provider<ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent.Builder> composeStartFragmentSubcomponentBuilderProvider;

    private Provider<ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent.Builder> composeTagFragmentSubcomponentBuilderProvider;

    private Provider<ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent.Builder> composeBanFragmentSubcomponentBuilderProvider;

    private Provider<ComposeContract.Presenter> bindComposePresenter$app_releaseProvider;

    private Provider<ComposeTagContract.Presenter> bindPresenterProvider;

    private ComposeActivitySubcomponentImpl(ComposeActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    /**
     * The capacity of 4 passed first matches the four entries chained after it. Change it whenever
     * an entry is added or removed.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // NewCommentFragment uses the outer component's builder provider, while the three compose
      // fragments use providers owned by this subcomponent instance.
      return e_2.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>a(4).a(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider)).a(ComposeTagFragment.class, ((Provider) composeTagFragmentSubcomponentBuilderProvider)).a(ComposeStartFragment.class, ((Provider) composeStartFragmentSubcomponentBuilderProvider)).a(ComposeBanFragment.class, ((Provider) composeBanFragmentSubcomponentBuilderProvider)).a();
    }

    /**
     * The map and the object built from it are made again on every call, so each injection
     * receives a fresh one.
     */
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }
  }

  /**
   * seedInstance must be called before build(). Otherwise build() throws IllegalStateException
   * naming HelpActivity. Each build() returns a new subcomponent.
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
      this.seedInstance = dagger.b.f_2.a(activity);
    }
  }

  private final class HelpActivitySubcomponentImpl implements ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent {
    private HelpPresenter_Factory helpPresenterProvider;

    private Provider<HelpContract.Presenter> bindPresenterProvider;

    /**
     * The constructor runs initialize, so the presenter providers exist before inject can be
     * called.
     */
    private HelpActivitySubcomponentImpl(HelpActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // This is a singleton map, so NewCommentFragment is the only fragment class this activity's
      // map can resolve. The map cannot be changed afterwards, so adding a fragment means building
      // the map the way the compose activity does.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider));
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final HelpActivitySubcomponentBuilder builder) {
      // The arguments must follow the parameter order of create: context, help repository,
      // schedulers, screen tracker. HelpPresenter is the only help presenter here that also takes
      // the context and the screen tracker.
      this.helpPresenterProvider = HelpPresenter_Factory.create(DaggerAppComponent.this.provideContext$app_releaseProvider, DaggerAppComponent.this.helpRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.screenTrackerProvider);
      // The factory is passed as a raw Provider so the result can be stored under the contract's
      // Presenter type rather than the concrete presenter type.
      this.bindPresenterProvider = dagger.b.b_2.a((Provider) helpPresenterProvider);
    }

    @Override
    public void inject(HelpActivity activity) {
      injectHelpActivity(activity);
    }

    /**
     * This sets two injector fields first, then the two base-class fields, then the presenter.
     * Every get() call runs when inject is called, not when the subcomponent is built.
     */
    private HelpActivity injectHelpActivity(HelpActivity instance) {
      // This first call receives the injector built from this activity's own map.
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      // This second call receives the outer component's injector, not this activity's.
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // The base repository and the scheduler provider come from the outer component, so every
      // activity draws them from the same providers.
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      // The presenter comes from a provider owned by this subcomponent instance, and each built
      // subcomponent has its own.
      HelpActivity_MembersInjector.injectMPresenter(instance, this.bindPresenterProvider.get());
      return instance;
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(activity);
    }
  }

  /**
   * seedInstance must be called before build(). Otherwise build() throws IllegalStateException
   * naming HelpTopicActivity.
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
      this.seedInstance = dagger.b.f_2.a(activity);
    }
  }

  private final class HelpTopicActivitySubcomponentImpl implements ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent {
    private HelpTopicPresenter_Factory helpTopicPresenterProvider;

    private Provider<HelpTopicContract.Presenter> bindPresenterProvider;

    private HelpTopicActivitySubcomponentImpl(HelpTopicActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider));
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final HelpTopicActivitySubcomponentBuilder builder) {
      // Only the help repository and the schedulers are passed, in that order, matching create's
      // parameters.
      this.helpTopicPresenterProvider = HelpTopicPresenter_Factory.create(DaggerAppComponent.this.helpRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = dagger.b.b_2.a((Provider) helpTopicPresenterProvider);
    }

    @Override
    public void inject(HelpTopicActivity activity) {
      injectHelpTopicActivity(activity);
    }

    /**
     * The order is the same as for the help activity: both injectors, the base-class fields, then
     * the presenter.
     */
    private HelpTopicActivity injectHelpTopicActivity(HelpTopicActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      HelpTopicActivity_MembersInjector.injectMPresenter(instance, this.bindPresenterProvider.get());
      return instance;
    }
  }

  private final class QAActivitySubcomponentImpl implements ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent {
    private QAPresenter_Factory qAPresenterProvider;

    private Provider<QAContract.Presenter> bindPresenterProvider;

    private QAActivitySubcomponentImpl(QAActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider));
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final QAActivitySubcomponentBuilder builder) {
      // QAPresenter takes the same two dependencies, in the same order, as the help topic
      // presenter.
      this.qAPresenterProvider = QAPresenter_Factory.create(DaggerAppComponent.this.helpRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = dagger.b.b_2.a((Provider) qAPresenterProvider);
    }

    @Override
    public void inject(QAActivity activity) {
      injectQAActivity(activity);
    }

    /**
     * The order is the same as for the other help activities: both injectors, the base-class
     * fields, then the presenter.
     */
    private QAActivity injectQAActivity(QAActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      QAActivity_MembersInjector.injectMPresenter(instance, this.bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * seedInstance must be called before build(). Otherwise build() throws IllegalStateException
   * naming FeedbackActivity.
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
      this.seedInstance = dagger.b.f_2.a(activity);
    }
  }

  private final class FeedbackActivitySubcomponentImpl implements ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent {
    private FeedbackPresenter_Factory feedbackPresenterProvider;

    private Provider<FeedbackContract.Presenter> bindPresenterProvider;

    private FeedbackActivitySubcomponentImpl(FeedbackActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, ((Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider));
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final FeedbackActivitySubcomponentBuilder builder) {
      // The feedback presenter gets the help repository and the schedulers, in that order, as the
      // topic and QA presenters do.
      this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(DaggerAppComponent.this.helpRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = dagger.b.b_2.a((Provider) feedbackPresenterProvider);
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }

    /**
     * The order is the same as for the other help activities: both injectors, the base-class
     * fields, then the presenter.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      FeedbackActivity_MembersInjector.injectMPresenter(instance, this.bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * seedInstance must be called before build(). Otherwise build() throws IllegalStateException
   * naming ProfileActivity.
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
      this.seedInstance = dagger.b.f_2.a(activity);
    }
  }

  private final class ProfileActivitySubcomponentImpl implements ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent {

    /**
     * This builder is nested in the activity subcomponent, so each fragment subcomponent it builds
     * can reach the activity subcomponent that created it.
     */
    private final class ProfilePostsFragmentSubcomponentBuilder extends ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent.Builder {
      private ProfilePostsFragment seedInstance;

      @Override
      public ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent build() {
        // seedInstance must be called with the fragment before build(). Otherwise build() throws
        // IllegalStateException naming ProfilePostsFragment.
        if (seedInstance == null) {
          throw new IllegalStateException(ProfilePostsFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfilePostsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfilePostsFragment fragment) {
        this.seedInstance = dagger.b.f_2.a(fragment);
      }
    }

    private final class ProfilePostsFragmentSubcomponentImpl implements ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent {
      private Provider<ProfilePostsContract.Presenter> bindFollowFeedPresenterProvider;

      /**
       * The fragment receives its activity subcomponent's injector rather than the outer
       * component's one. Fragments below it therefore resolve through the profile activity's
       * bindings. The presenter is set only after that.
       */
      private ProfilePostsFragment injectProfilePostsFragment(ProfilePostsFragment instance) {
        dagger.a.a.f_2.a(instance, ProfileActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ProfilePostsFragment_MembersInjector.injectMPresenter(instance, this.bindFollowFeedPresenterProvider.get());
        return instance;
      }
    }
  }
}
