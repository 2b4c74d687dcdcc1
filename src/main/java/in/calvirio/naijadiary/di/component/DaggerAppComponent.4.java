package in.calvirio.naijadiary.di.component;
import android.support.v4.app.Fragment;
import android.content.Context;

import dagger.a.b_2;
import dagger.a.f_2;
import dagger.a.g;
import dagger.a.a.d_2;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.common.activities.ComposeProgressActivity;
import in.calvirio.naijadiary.common.activities.ComposeProgressActivity_MembersInjector;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindAccountSettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindComposeProgressActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindLoginActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindNotificationSettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindPrivacySettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindVideoPlayerActivity$app_release;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.settings.accounts.AccountSettingActivity;
import in.calvirio.naijadiary.settings.accounts.AccountSettingActivity_MembersInjector;
import in.calvirio.naijadiary.settings.accounts.AccountSettingContract;
import in.calvirio.naijadiary.settings.accounts.AccountSettingPresenter_Factory;
import in.calvirio.naijadiary.settings.data.SettingsRepository;
import in.calvirio.naijadiary.settings.main.contract.MainSettingsContract;
import in.calvirio.naijadiary.settings.main.presenter.MainSettingsPresenter_Factory;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;
import in.calvirio.naijadiary.settings.notification.contract.NotificationSettingContract;
import in.calvirio.naijadiary.settings.notification.presenter.NotificationSettingPresenter_Factory;
import in.calvirio.naijadiary.settings.notification.ui.NotificationSettingsActivity;
import in.calvirio.naijadiary.settings.notification.ui.NotificationSettingsActivity_MembersInjector;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingActivity;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingActivity_MembersInjector;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingContract;
import in.calvirio.naijadiary.settings.privacy.PrivacySettingPresenter_Factory;
import in.calvirio.naijadiary.videoplayer2.VideoPlayerContract;
import in.calvirio.naijadiary.videoplayer2.VideoPlayerPresenter_Factory;
import in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity;
import in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity_MembersInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * App-wide dependency graph. The activity subcomponents are inner, non-static classes, so they
 * read the provider fields below through the enclosing instance rather than holding their own
 * copies.
 */
public final class DaggerAppComponent implements AppComponent  {
  /**
   * These providers are shared by every activity subcomponent. Each subcomponent's initialize()
   * reads them when it is constructed, so a field that is still null at that moment is passed into
   * the presenter factory as null.
   */
  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<BaseRepository> baseRepositoryProvider;

  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<ScreenTracker> screenTrackerProvider;

  private Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  /**
   * Every activity's fragment map points at this single provider, so NewCommentFragment is the
   * only fragment class keyed in any activity built here.
   */
  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  private final class LoginActivitySubcomponentBuilder extends ActivityBindingModule_BindLoginActivity$app_release.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Collects the activity for a VideoPlayerActivity subcomponent. build() refuses to run until
   * seedInstance() has been called.
   */
  private final class VideoPlayerActivitySubcomponentBuilder extends ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent.Builder {
    private VideoPlayerActivity seedInstance;

    @Override
    public ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent build() {
      // This is a presence check only. The seeded activity is not read afterwards; inject() works
      // on whatever activity is passed to it.
      if (seedInstance == null) {
        // The canonical name makes the message
        // "in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity must be set".
        throw new IllegalStateException(VideoPlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new VideoPlayerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoPlayerActivity instance) {
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Per-activity graph for VideoPlayerActivity. The presenter provider is built once per
   * subcomponent instance, in the constructor.
   */
  private final class VideoPlayerActivitySubcomponentImpl implements ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent {
    private VideoPlayerPresenter_Factory videoPlayerPresenterProvider;

    private Provider<VideoPlayerContract.Presenter> provideVideoPlayerPresenter$app_releaseProvider;

    private VideoPlayerActivitySubcomponentImpl(VideoPlayerActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Returns an immutable map that holds exactly one entry. A new map is created on every call,
     * which means once per injection.
     */
    private Map<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // Provider generics are invariant, so a provider of the comment builder is not a provider of
      // the map's value type. The raw cast is what lets it through, as an unchecked conversion.
      return Collections.<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VideoPlayerActivitySubcomponentBuilder builder) {
      // The presenter gets the A/B-test helper and the scheduler provider from the enclosing
      // component.
      this.videoPlayerPresenterProvider = VideoPlayerPresenter_Factory.create(splashAbTestUtilProvider, provideSchedulers$app_releaseProvider);
      // inject() reads only the wrapped provider. The factory field is kept just as the input to
      // this call.
      this.provideVideoPlayerPresenter$app_releaseProvider = dagger.b.b_2.a(videoPlayerPresenterProvider);
    }

    @Override
    public void inject(VideoPlayerActivity activity) {
      injectVideoPlayerActivity(activity);
    }

    /**
     * Members are set on the activity passed in, in this order: the two fragment-injector fields,
     * then the base activity fields, then the activity's own presenter. Each call does a fresh
     * get() on its provider.
     */
    private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
      d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      // The DaggerAppComponent.this qualifier reaches the enclosing component's method. Without
      // it, Java would resolve the name to this subcomponent's own method and pass the same
      // injector twice.
      d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      VideoPlayerActivity_MembersInjector.injectMPresenter(instance, provideVideoPlayerPresenter$app_releaseProvider.get());
      return instance;
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * ComposeProgressActivity has no presenter, so this subcomponent has no initialize() and takes
   * everything from the app-level providers.
   */
  private final class ComposeProgressActivitySubcomponentImpl implements ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent {
    private ComposeProgressActivitySubcomponentImpl(ComposeProgressActivitySubcomponentBuilder builder) {

    }

    @Override
    public void inject(ComposeProgressActivity activity) {
      injectComposeProgressActivity(activity);
    }

    private ComposeProgressActivity injectComposeProgressActivity(ComposeProgressActivity instance) {
      d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      // This is qualified the same way as in the other subcomponents: the second argument comes
      // from the enclosing component, not from this class.
      d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      // Only this activity receives the upload repository directly. The account-settings graph
      // receives it only through its presenter factory.
      ComposeProgressActivity_MembersInjector.injectUploadRepository(instance, uploadRepositoryProvider.get());
      return instance;
    }

    private Map<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Per-activity graph for AccountSettingActivity. It has the widest presenter, which depends on
   * six app-level providers.
   */
  private final class AccountSettingActivitySubcomponentImpl implements ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent {
    private AccountSettingPresenter_Factory accountSettingPresenterProvider;

    private Provider<AccountSettingContract.Presenter> provideAccountsPresenter$app_releaseProvider;

    private AccountSettingActivitySubcomponentImpl(AccountSettingActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountSettingActivitySubcomponentBuilder builder) {
      // The argument order follows the factory's create() signature: context, settings, upload,
      // post, schedulers, tracker. The explicit DaggerAppComponent.this on postRepositoryProvider
      // resolves to the same outer field the unqualified names reach, because this class declares
      // no field with that name.
      this.accountSettingPresenterProvider = AccountSettingPresenter_Factory.create(provideContext$app_releaseProvider, settingsRepositoryProvider, uploadRepositoryProvider, DaggerAppComponent.this.postRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider);
      this.provideAccountsPresenter$app_releaseProvider = dagger.b.b_2.a(accountSettingPresenterProvider);
    }

    @Override
    public void inject(AccountSettingActivity activity) {
      injectAccountSettingActivity(activity);
    }

    private AccountSettingActivity injectAccountSettingActivity(AccountSettingActivity instance) {
      d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      AccountSettingActivity_MembersInjector.injectPresenter(instance, provideAccountsPresenter$app_releaseProvider.get());
      return instance;
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Per-activity graph for PrivacySettingActivity. Its presenter uses the same four inputs as the
   * main settings presenter.
   */
  private final class PrivacySettingActivitySubcomponentImpl implements ActivityBindingModule_BindPrivacySettingsActivity$app_release.PrivacySettingActivitySubcomponent {
    private PrivacySettingPresenter_Factory privacySettingPresenterProvider;

    private Provider<PrivacySettingContract.Presenter> providePrivacyPresenter$app_releaseProvider;

    private PrivacySettingActivitySubcomponentImpl(PrivacySettingActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PrivacySettingActivitySubcomponentBuilder builder) {
      // Four providers in this order: context, settings, schedulers, tracker.
      this.privacySettingPresenterProvider = PrivacySettingPresenter_Factory.create(provideContext$app_releaseProvider, settingsRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider);
      this.providePrivacyPresenter$app_releaseProvider = dagger.b.b_2.a(privacySettingPresenterProvider);
    }

    @Override
    public void inject(PrivacySettingActivity activity) {
      injectPrivacySettingActivity(activity);
    }

    private PrivacySettingActivity injectPrivacySettingActivity(PrivacySettingActivity instance) {
      d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      // The second injector again comes from the enclosing component, through the qualified call.
      d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      PrivacySettingActivity_MembersInjector.injectPresenter(instance, providePrivacyPresenter$app_releaseProvider.get());
      return instance;
    }
  }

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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Per-activity graph for NotificationSettingsActivity. It is the only settings presenter built
   * without the Context provider.
   */
  private final class NotificationSettingsActivitySubcomponentImpl implements ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent {
    private NotificationSettingPresenter_Factory notificationSettingPresenterProvider;

    private Provider<NotificationSettingContract.Presenter> provideNotificationSettingPresenter$app_releaseProvider;

    private NotificationSettingsActivitySubcomponentImpl(NotificationSettingsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationSettingsActivitySubcomponentBuilder builder) {
      // Three providers in this order: settings, schedulers, tracker.
      this.notificationSettingPresenterProvider = NotificationSettingPresenter_Factory.create(settingsRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider);
      this.provideNotificationSettingPresenter$app_releaseProvider = dagger.b.b_2.a(notificationSettingPresenterProvider);
    }

    @Override
    public void inject(NotificationSettingsActivity activity) {
      injectNotificationSettingsActivity(activity);
    }

    private NotificationSettingsActivity injectNotificationSettingsActivity(NotificationSettingsActivity instance) {
      d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, provideSchedulers$app_releaseProvider.get());
      NotificationSettingsActivity_MembersInjector.injectPresenter(instance, provideNotificationSettingPresenter$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Per-activity graph for SettingsActivity. It follows the same shape as the other settings
   * subcomponents: one presenter factory, wrapped once at construction.
   */
  private final class SettingsActivitySubcomponentImpl implements ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent {
    private MainSettingsPresenter_Factory mainSettingsPresenterProvider;

    private Provider<MainSettingsContract.Presenter> providesMainSettingPresenter$app_releaseProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>>singletonMap(NewCommentFragment.class, (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsActivitySubcomponentBuilder builder) {
      // Four providers in this order: context, settings, schedulers, tracker. This matches the
      // privacy presenter's inputs.
      this.mainSettingsPresenterProvider = MainSettingsPresenter_Factory.create(provideContext$app_releaseProvider, settingsRepositoryProvider, provideSchedulers$app_releaseProvider, screenTrackerProvider);
      this.providesMainSettingPresenter$app_releaseProvider = dagger.b.b_2.a(mainSettingsPresenterProvider);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }
  }
}
