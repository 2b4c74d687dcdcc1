package in.calvirio.naijadiary.di.component;
import android.content.Context;

import dagger.a.b_2;
import dagger.a.f_2;
import dagger.a.g;
import dagger.b.e_2;

import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity_MembersInjector;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagContract;
import in.calvirio.naijadiary.bucketsAndTags.contract.TagTrendingContract;
import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagPostTypeFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagPostTypeFragment_MembersInjector;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule_ProvideTagLatestPostFragment$app_release;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule_ProvideTagPostTypeFragment$app_release;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule_ProvideTagTrendingFragment$app_release;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagPostTypePresenter;
import in.calvirio.naijadiary.bucketsAndTags.presenter.TagPresenter_Factory;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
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
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.ShareChatRepositoryImpl;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindComposeActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindTagActivity$app_release;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.settings.data.SettingsRepository;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root graph. The provider fields below are read when a subcomponent runs initialize and are
 * passed into factories at that moment, so each one must be assigned before any activity
 * subcomponent is constructed. A field that is still null at that point stays null inside the
 * factory built from it.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  private Provider<ShareChatRepositoryImpl> shareChatRepositoryImplProvider;

  private Provider<BaseRepository> baseRepositoryProvider;

  private Provider<BucketAndTagRepository> bucketAndTagRepositoryProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<ScreenTracker> screenTrackerProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * Graph for one ComposeActivity. Fragment builders, presenter factories and the map of fragment
   * injectors live here, so every compose fragment injected through this instance sees the same
   * activity-level providers.
   */
  private final class ComposeActivitySubcomponentImpl
      implements ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent {
    private Provider<ComposeContract.Presenter> bindComposePresenter$app_releaseProvider;

    private Provider<ComposeTagContract.Presenter> bindPresenterProvider;

    private Provider<ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent.Builder> composeBanFragmentSubcomponentBuilderProvider;

    private ComposePresenter_Factory composePresenterProvider;

    private Provider<ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent.Builder> composeStartFragmentSubcomponentBuilderProvider;

    private Provider<ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent.Builder> composeTagFragmentSubcomponentBuilderProvider;

    private ComposeTagPresenter_Factory composeTagPresenterProvider;

    /**
     * initialize runs in the constructor, so all provider fields are set before inject or any
     * fragment builder can read them.
     */
    private ComposeActivitySubcomponentImpl(ComposeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Maps each fragment class to the provider of its subcomponent builder. NewCommentFragment
     * comes from the root graph and the other three from this activity. The map is rebuilt on
     * every call and nothing is cached in a field.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return e_2.a(4)
          .a(NewCommentFragment.class, DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider)
          .a(ComposeTagFragment.class, composeTagFragmentSubcomponentBuilderProvider)
          .a(ComposeStartFragment.class, composeStartFragmentSubcomponentBuilderProvider)
          .a(ComposeBanFragment.class, composeBanFragmentSubcomponentBuilderProvider)
          .a();
    }

    /**
     * Built fresh from the map on each call, so it reflects the builder providers as they stand
     * after initialize.
     */
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private void initialize(final ComposeActivitySubcomponentBuilder builder) {
      // Each get returns a new builder, so two fragments never share a seed instance or a
      // subcomponent.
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
      // The factory must be assigned before the next statement wraps it. Swapping the two
      // statements would pass null into the wrapper.
      this.composePresenterProvider =
          ComposePresenter_Factory.create(
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
              DaggerAppComponent.this.baseRepositoryProvider);
      this.bindComposePresenter$app_releaseProvider =
          dagger.b.b_2.a(composePresenterProvider);
      // Argument order must follow the factory's create signature: tag repository, then
      // schedulers, then base repository.
      this.composeTagPresenterProvider =
          ComposeTagPresenter_Factory.create(
              DaggerAppComponent.this.bucketAndTagRepositoryProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
              DaggerAppComponent.this.baseRepositoryProvider);
      // ComposeTagFragment takes its presenter from this activity-level provider rather than from
      // its own subcomponent.
      this.bindPresenterProvider =
          dagger.b.b_2.a(composeTagPresenterProvider);
    }

    @Override
    public void inject(ComposeActivity activity) {
      injectComposeActivity(activity);
    }

    /**
     * Fills members in a fixed order: the two fragment injectors, then the base activity fields,
     * then the presenter. The first injector uses this activity's fragment map and the second uses
     * the root component's.
     */
    private ComposeActivity injectComposeActivity(ComposeActivity instance) {
      dagger.a.a.d_2.a(
          instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      ComposeActivity_MembersInjector.injectMPresenter(instance, bindComposePresenter$app_releaseProvider.get());
      return instance;
    }

    /**
     * Per-fragment graph for ComposeBanFragment. Its presenter provider is created per
     * subcomponent, and a new subcomponent is built for each seeded fragment.
     */
    private final class ComposeBanFragmentSubcomponentImpl
        implements ComposeModule_ProvideComposeBanFragment$app_release.ComposeBanFragmentSubcomponent {
      private Provider<ComposeBanContract.Presenter> bindComposeBanPresenter$app_releaseProvider;

      private ComposeBanPresenter_Factory composeBanPresenterProvider;

      private ComposeBanFragmentSubcomponentImpl(ComposeBanFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Presenter factory first, then the wrapper over it. This follows the same ordering rule as
       * the activity graph.
       */
      private void initialize(ComposeBanFragmentSubcomponentBuilder builder) {
        this.composeBanPresenterProvider =
            ComposeBanPresenter_Factory.create(
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                DaggerAppComponent.this.baseRepositoryProvider);
        this.bindComposeBanPresenter$app_releaseProvider =
            dagger.b.b_2.a(composeBanPresenterProvider);
      }

      @Override
      public void inject(ComposeBanFragment fragment) {
        injectComposeBanFragment(fragment);
      }

      /**
       * Only the presenter is injected here; this fragment receives no fragment-injector field.
       */
      private ComposeBanFragment injectComposeBanFragment(ComposeBanFragment instance) {
        ComposeBanFragment_MembersInjector.injectMPresenter(
            instance, bindComposeBanPresenter$app_releaseProvider.get());
        return instance;
      }
    }

    /**
     * build throws IllegalStateException naming the fragment class when seedInstance was never
     * called, so seedInstance must come first.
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
        this.seedInstance = dagger.b.f_2.a(instance);
      }
    }

    private final class ComposeStartFragmentSubcomponentImpl
        implements ComposeModule_ProvideComposeStartFragment$app_release.ComposeStartFragmentSubcomponent {
      private Provider<ComposeStartContract.Presenter> bindComposeStarPresenter$app_releaseProvider;

      private ComposeStartPresenter_Factory composeStartPresenterProvider;

      private ComposeStartFragmentSubcomponentImpl(ComposeStartFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Unlike the other compose presenters, this one depends on the concrete
       * ShareChatRepositoryImpl rather than on BaseRepository.
       */
      private void initialize(ComposeStartFragmentSubcomponentBuilder builder) {
        this.composeStartPresenterProvider =
            ComposeStartPresenter_Factory.create(
                DaggerAppComponent.this.shareChatRepositoryImplProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
        this.bindComposeStarPresenter$app_releaseProvider =
            dagger.b.b_2.a(composeStartPresenterProvider);
      }

      @Override
      public void inject(ComposeStartFragment fragment) {
        injectComposeStartFragment(fragment);
      }

      /**
       * The fragment injector passed here is the enclosing activity's, so fragments nested under
       * ComposeStartFragment resolve against the same four-entry map.
       */
      private ComposeStartFragment injectComposeStartFragment(ComposeStartFragment instance) {
        dagger.a.a.f_2.a(
            instance, ComposeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ComposeStartFragment_MembersInjector.injectMPresenter(
            instance, bindComposeStarPresenter$app_releaseProvider.get());
        return instance;
      }
    }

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
        this.seedInstance = dagger.b.f_2.a(instance);
      }
    }

    /**
     * Holds no state. Everything it injects comes from the activity graph or the root component.
     */
    private final class ComposeTagFragmentSubcomponentImpl
        implements ComposeModule_ProvideComposeTagFragment$app_release.ComposeTagFragmentSubcomponent {
      private ComposeTagFragmentSubcomponentImpl(ComposeTagFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ComposeTagFragment fragment) {
        injectComposeTagFragment(fragment);
      }

      /**
       * The settings repository, upload repository and schedulers are each fetched from the root
       * providers at injection time, not when the subcomponent is built.
       */
      private ComposeTagFragment injectComposeTagFragment(ComposeTagFragment instance) {
        dagger.a.a.f_2.a(
            instance, ComposeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        ComposeTagFragment_MembersInjector.injectMPresenter(
            instance, ComposeActivitySubcomponentImpl.this.bindPresenterProvider.get());
        ComposeTagFragment_MembersInjector.injectSettingsRepository(
            instance, DaggerAppComponent.this.settingsRepositoryProvider.get());
        ComposeTagFragment_MembersInjector.injectUploadRepository(
            instance, DaggerAppComponent.this.uploadRepositoryProvider.get());
        ComposeTagFragment_MembersInjector.injectSchedulerProvider(
            instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
        return instance;
      }
    }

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
        this.seedInstance = dagger.b.f_2.a(instance);
      }
    }
  }

  /**
   * Same seed rule as the fragment builders: build fails with IllegalStateException until
   * seedInstance has been called.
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
      this.seedInstance = dagger.b.f_2.a(instance);
    }
  }

  /**
   * Graph for one TagActivity, mirroring the compose one. Its fragment map pairs
   * NewCommentFragment from the root graph with three tag fragments.
   */
  private final class TagActivitySubcomponentImpl
      implements ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent {
    private TagActivitySubcomponentImpl(TagActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Reads the builder-provider fields declared further down. Those are only set in initialize,
     * so this must not be called before the constructor returns.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return e_2
          .a(4)
          .a(
              NewCommentFragment.class,
              DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider)
          .a(
              TagLatestPostFragment.class,
              tagLatestPostFragmentSubcomponentBuilderProvider)
          .a(TagTrendingFragment.class, tagTrendingFragmentSubcomponentBuilderProvider)
          .a(TagPostTypeFragment.class, tagPostTypeFragmentSubcomponentBuilderProvider)
          .a();
    }

    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private TagPresenter_Factory tagPresenterProvider;

    private Provider<TagContract.Presenter> providesPresenter$app_releaseProvider;

    private Provider<TagModule_ProvideTagLatestPostFragment$app_release.TagLatestPostFragmentSubcomponent.Builder> tagLatestPostFragmentSubcomponentBuilderProvider;

    private Provider<TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent.Builder> tagTrendingFragmentSubcomponentBuilderProvider;

    private Provider<TagModule_ProvideTagPostTypeFragment$app_release.TagPostTypeFragmentSubcomponent.Builder> tagPostTypeFragmentSubcomponentBuilderProvider;

    /**
     * The three builder providers are assigned before the presenter, but nothing here reads them
     * until a map is built.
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
      // TagPresenter takes the tag repository, schedulers and screen tracker, in that order.
      this.tagPresenterProvider =
          TagPresenter_Factory.create(
              DaggerAppComponent.this.bucketAndTagRepositoryProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
                  DaggerAppComponent.this.screenTrackerProvider);
      // Wraps the factory assigned just above, so keep this statement after it.
      this.providesPresenter$app_releaseProvider =
          dagger.b.b_2.a(tagPresenterProvider);
    }

    @Override
    public void inject(TagActivity activity) {
      injectTagActivity(activity);
    }

    /**
     * Same order as the compose activity: fragment injectors first, then the base activity fields,
     * then the presenter.
     */
    private TagActivity injectTagActivity(TagActivity instance) {
      dagger.a.a.d_2.a(
          instance, getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance, DaggerAppComponent.this.baseRepositoryProvider.get());
      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance, DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());
      TagActivity_MembersInjector.injectMPresenter(instance, providesPresenter$app_releaseProvider.get());
      return instance;
    }

    /**
     * build throws IllegalStateException when no TagPostTypeFragment was seeded.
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
            this.seedInstance = dagger.b.f_2.a(instance);
        }
    }

    /**
     * Holds no state of its own.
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
         * Calls the constructor directly, so every injected TagPostTypeFragment gets its own
         * presenter instance. The post repository, schedulers and context are read from the root
         * providers at that moment.
         */
        private TagPostTypePresenter getTagPostTypePresenter() {
            return new TagPostTypePresenter(
                    (PostRepository) DaggerAppComponent.this.postRepositoryProvider.get(),
                    (SchedulerProvider) DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get(),
                    (Context) DaggerAppComponent.this.provideContext$app_releaseProvider.get()
            );
        }

        private TagPostTypeFragment injectTagPostTypeFragment(TagPostTypeFragment instance) {
            // The injector handed over is the TagActivity's, so nested fragments use the same tag
            // fragment map.
            dagger.a.a.f_2.a(instance, TagActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
            TagPostTypeFragment_MembersInjector.injectMPresenter(instance, getTagPostTypePresenter());
            return instance;
        }
    }

    private final class TagTrendingFragmentSubcomponentImpl
            implements TagModule_ProvideTagTrendingFragment$app_release.TagTrendingFragmentSubcomponent {
        private Provider<TagTrendingContract.Presenter> bindTagTrendingPresenterProvider;
    }
  }
}
