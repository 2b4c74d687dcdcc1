package in.calvirio.naijadiary.di.component;
import android.content.Context;

import dagger.a.b_2;
import dagger.a.f_2;
import dagger.a.g;
import dagger.b.e_2;
import in.calvirio.naijadiary.comment.commentInfo.contract.CommentInfoContract;
import in.calvirio.naijadiary.comment.commentInfo.presenter.CommentInfoPresenter_Factory;
import in.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity;
import in.calvirio.naijadiary.comment.commentInfo.ui.CommentInfoActivity_MembersInjector;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.comment.data.CommentRepository;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindArchiveChatActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentInfoActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindProfileActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSettingsActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSharePostChatActivity$app_release;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity;
import in.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity_MembersInjector;
import in.calvirio.naijadiary.dm.archieve.contract.ArchiveChatContract;
import in.calvirio.naijadiary.dm.archieve.presenter.ArchiveChatPresenter_Factory;
import in.calvirio.naijadiary.dm.data.DMRepository;
import in.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity;
import in.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity_MembersInjector;
import in.calvirio.naijadiary.dm.sharePost.contract.SharePostChatContract;
import in.calvirio.naijadiary.dm.sharePost.presenter.SharePostChatPresenter_Factory;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.profile.activities.ProfileActivity;
import in.calvirio.naijadiary.profile.activities.ProfileActivity_MembersInjector;
import in.calvirio.naijadiary.profile.contract.ProfileGalleryContract;
import in.calvirio.naijadiary.profile.contract.ProfilePostsContract;
import in.calvirio.naijadiary.profile.fragments.ProfileGalleryFragment;
import in.calvirio.naijadiary.profile.fragments.ProfileGalleryFragment_MembersInjector;
import in.calvirio.naijadiary.profile.fragments.ProfilePostsFragment;
import in.calvirio.naijadiary.profile.module.ProfileModule_ProvideProfileGalleryFragment$app_release;
import in.calvirio.naijadiary.profile.module.ProfileModule_ProvideProfilePostsFragment$app_release;
import in.calvirio.naijadiary.profile.presenter.ProfileGalleryPresenter_Factory;
import in.calvirio.naijadiary.profile.presenter.ProfilePostsPresenter_Factory;
import in.calvirio.naijadiary.settings.main.contract.MainSettingsContract;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity;
import in.calvirio.naijadiary.settings.main.ui.SettingsActivity_MembersInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Component behind AppComponent. The fields hold application-wide providers that every nested
 * subcomponent reads through DaggerAppComponent.this, so the repositories, schedulers, context,
 * tracker and comment-fragment builder all come from one source.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<DMRepository> dMRepositoryProvider;

  /**
   * Shared by every activity subcomponent's fragment map, so NewCommentFragment can be injected
   * inside any of these activities through the same builder provider.
   */
  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  private Provider<ScreenTracker> screenTrackerProvider;

  private Provider<BaseRepository> baseRepositoryProvider;

  /**
   * Subcomponent for SettingsActivity. It declares no fragment map of its own.
   */
  private final class SettingsActivitySubcomponentImpl implements ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent {
    private Provider<MainSettingsContract.Presenter> providesMainSettingPresenter$app_releaseProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SettingsActivity instance) {
      injectSettingsActivity(instance);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // No getDispatchingAndroidInjectorOfFragment is declared in this class, so this unqualified
      // call resolves to DaggerAppComponent's method. Both this line and the next therefore pass
      // the same application-level value.
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // Base-class fields (repository, then schedulers) are set before the screen's own field, the
      // same order every activity injector here uses.
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      SettingsActivity_MembersInjector.injectMPresenter(instance, providesMainSettingPresenter$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the SettingsActivity subcomponent. seedInstance must be called before build().
   */
  private final class SettingsActivitySubcomponentBuilder extends ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public ActivityBindingModule_BindSettingsActivity$app_release.SettingsActivitySubcomponent build() {
      // Building without a seed fails fast with IllegalStateException, whose message is the
      // class's canonical name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Subcomponent for ArchiveChatActivity. Its presenter is built from the application's DM
   * repository and schedulers.
   */
  private final class ArchiveChatActivitySubcomponentImpl implements ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent {
    private ArchiveChatPresenter_Factory archiveChatPresenterProvider;

    private Provider<ArchiveChatContract.Presenter> bindPresenterProvider;

    private ArchiveChatActivitySubcomponentImpl(ArchiveChatActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The only entry is NewCommentFragment. A fragment class missing from this map has no entry
     * here, so adding a fragment to this activity means adding it to this map.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The raw Provider cast is needed because Java generics are invariant: a Provider of a
      // specific builder type is not a Provider of the map's declared value type.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The factory must be created before it is passed on in the next line. That line reads the
     * field, and it would still be null if the order were swapped.
     */
    private void initialize(ArchiveChatActivitySubcomponentBuilder builder) {
      this.archiveChatPresenterProvider = ArchiveChatPresenter_Factory.create(DaggerAppComponent.this.dMRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindPresenterProvider = dagger.b.b_2.a(archiveChatPresenterProvider);
    }

    @Override
    public void inject(ArchiveChatActivity instance) {
      injectArchiveChatActivity(instance);
    }

    private ArchiveChatActivity injectArchiveChatActivity(ArchiveChatActivity instance) {
      // The first call receives this subcomponent's own fragment map, and the second receives the
      // one from DaggerAppComponent.
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      // The presenter comes from the provider set up in initialize, so a subcomponent that was
      // never built through its builder has no presenter to inject.
      ArchiveChatActivity_MembersInjector.injectMPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the ArchiveChatActivity subcomponent. It has the same seed rule as the other
   * builders: build() throws if seedInstance was not called first.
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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Subcomponent for SharePostChatActivity. Unlike ArchiveChat, its presenter also takes the
   * application's ScreenTracker.
   */
  private final class SharePostChatActivitySubcomponentImpl implements ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent {
    private Provider<SharePostChatContract.Presenter> providePresenterProvider;

    private SharePostChatPresenter_Factory sharePostChatPresenterProvider;

    private SharePostChatActivitySubcomponentImpl(SharePostChatActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The factory is created first because the wrapping call on the next line takes it as input.
     * The three providers are passed in repository, schedulers, tracker order, matching the
     * factory's create signature.
     */
    private void initialize(SharePostChatActivitySubcomponentBuilder builder) {
      this.sharePostChatPresenterProvider = SharePostChatPresenter_Factory.create(DaggerAppComponent.this.dMRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.screenTrackerProvider);
      this.providePresenterProvider = dagger.b.b_2.a(sharePostChatPresenterProvider);
    }

    @Override
    public void inject(SharePostChatActivity instance) {
      injectSharePostChatActivity(instance);
    }

    private SharePostChatActivity injectSharePostChatActivity(SharePostChatActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      SharePostChatActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the SharePostChatActivity subcomponent. build() throws IllegalStateException
   * unless seedInstance was called first.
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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Subcomponent for CommentInfoActivity. Its presenter depends on the comment repository rather
   * than the DM repository.
   */
  private final class CommentInfoActivitySubcomponentImpl implements ActivityBindingModule_BindCommentInfoActivity$app_release.CommentInfoActivitySubcomponent {
    private Provider<CommentInfoContract.Presenter> bindActivityPresenterProvider;

    private CommentInfoPresenter_Factory commentInfoPresenterProvider;

    private CommentInfoActivitySubcomponentImpl(CommentInfoActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>singletonMap(NewCommentFragment.class, (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider);
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(CommentInfoActivitySubcomponentBuilder builder) {
      this.commentInfoPresenterProvider = CommentInfoPresenter_Factory.create(DaggerAppComponent.this.commentRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.bindActivityPresenterProvider = dagger.b.b_2.a(commentInfoPresenterProvider);
    }

    @Override
    public void inject(CommentInfoActivity instance) {
      injectCommentInfoActivity(instance);
    }

    private CommentInfoActivity injectCommentInfoActivity(CommentInfoActivity instance) {
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      // This injector's setter is named injectPresenter, not injectMPresenter like the other
      // activities, because it follows the field name in CommentInfoActivity.
      CommentInfoActivity_MembersInjector.injectPresenter(instance, bindActivityPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the CommentInfoActivity subcomponent. build() throws IllegalStateException unless
   * seedInstance was called first.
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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Subcomponent for ProfileActivity. It alone owns child fragment subcomponents, one for posts
   * and one for gallery, on top of the shared comment fragment.
   */
  private final class ProfileActivitySubcomponentImpl implements ActivityBindingModule_BindProfileActivity$app_release.ProfileActivitySubcomponent {
    private Provider<ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent.Builder> profilePostsFragmentSubcomponentBuilderProvider;

    private Provider<ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent.Builder> profileGalleryFragmentSubcomponentBuilderProvider;

    private ProfileActivitySubcomponentImpl(ProfileActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Three entries: NewCommentFragment from the application component, plus the posts and gallery
     * builders owned by this activity subcomponent. The count passed to e_2 matches the number of
     * chained entries, so keep the two in step when adding a fragment.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return e_2.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>a(3).a(NewCommentFragment.class, (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider).a(ProfilePostsFragment.class, (Provider) profilePostsFragmentSubcomponentBuilderProvider).a(ProfileGalleryFragment.class, (Provider) profileGalleryFragmentSubcomponentBuilderProvider).a();
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Each get() returns a new builder, so every fragment injection starts from a fresh builder
     * bound to this ProfileActivitySubcomponentImpl instance.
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
      dagger.a.a.d_2.a(instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      // ProfileActivity gets the tracker instead of a presenter. Its presenters live in the posts
      // and gallery fragment subcomponents.
      ProfileActivity_MembersInjector.injectMTracker(instance, DaggerAppComponent.this.screenTrackerProvider.get());
      return instance;
    }

    /**
     * Gallery fragment subcomponent, nested so it can reach both this activity subcomponent and
     * DaggerAppComponent.
     */
    private final class ProfileGalleryFragmentSubcomponentImpl implements ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent {
      private Provider<ProfileGalleryContract.Presenter> bindProfileGalleryPresenterProvider;

      private ProfileGalleryPresenter_Factory profileGalleryPresenterProvider;

      private ProfileGalleryFragmentSubcomponentImpl(ProfileGalleryFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(ProfileGalleryFragmentSubcomponentBuilder builder) {
        // Dependency order is post repository, schedulers, context, all application-level. The
        // posts presenter below uses the same three.
        this.profileGalleryPresenterProvider = ProfileGalleryPresenter_Factory.create(DaggerAppComponent.this.postRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindProfileGalleryPresenterProvider = dagger.b.b_2.a(profileGalleryPresenterProvider);
      }

      @Override
      public void inject(ProfileGalleryFragment instance) {
        injectProfileGalleryFragment(instance);
      }

      private ProfileGalleryFragment injectProfileGalleryFragment(ProfileGalleryFragment instance) {
        // Passes the enclosing activity subcomponent's map, so fragments under the gallery resolve
        // against the three profile entries rather than the one-entry maps of other activities.
        dagger.a.a.f_2.a(instance, ProfileActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ProfileGalleryFragment_MembersInjector.injectMPresenter(instance, bindProfileGalleryPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the gallery fragment subcomponent. build() throws IllegalStateException unless
     * seedInstance was called first.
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
        this.seedInstance = dagger.b.f_2.a(instance);
      }
    }

    /**
     * Posts fragment subcomponent. Its presenter is created the same way as the gallery's, from
     * post repository, schedulers and context.
     */
    private final class ProfilePostsFragmentSubcomponentImpl implements ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent {
      private Provider<ProfilePostsContract.Presenter> bindFollowFeedPresenterProvider;

      private ProfilePostsPresenter_Factory profilePostsPresenterProvider;

      private ProfilePostsFragmentSubcomponentImpl(ProfilePostsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * The factory is assigned before the next line passes it on, for the same ordering reason as
       * the other initialize methods.
       */
      private void initialize(ProfilePostsFragmentSubcomponentBuilder builder) {
        this.profilePostsPresenterProvider = ProfilePostsPresenter_Factory.create(DaggerAppComponent.this.postRepositoryProvider, DaggerAppComponent.this.provideSchedulers$app_releaseProvider, DaggerAppComponent.this.provideContext$app_releaseProvider);
        this.bindFollowFeedPresenterProvider = dagger.b.b_2.a(profilePostsPresenterProvider);
      }

      @Override
      public void inject(ProfilePostsFragment instance) {
        injectProfilePostsFragment(instance);
      }
    }
  }
}
