package in.calvirio.naijadiary.di.component;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.a.b_2;
import dagger.a.f_2;
import dagger.a.g;
import dagger.b.d_2;
import dagger.b.e_2;
import in.calvirio.naijadiary.comment.commentList.ui.NewCommentFragment;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.ShareChatRepositoryImpl;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCommentFragment$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindCreateTagActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindPostActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindSearchActivity$app_release;
import in.calvirio.naijadiary.di.builder.ActivityBindingModule_BindTagSearchActivity$app_release;
import in.calvirio.naijadiary.di.module.AppModule;
import in.calvirio.naijadiary.di.module.NetModule;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.activities.PostActivity;
import in.calvirio.naijadiary.post.activities.PostActivity_MembersInjector;
import in.calvirio.naijadiary.post.contract.PostContract;
import in.calvirio.naijadiary.post.data.PostRepository;
import in.calvirio.naijadiary.post.presenter.PostPresenter_Factory;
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
import in.calvirio.naijadiary.tag.activities.CreateTagActivity;
import in.calvirio.naijadiary.tag.activities.CreateTagActivity_MembersInjector;
import in.calvirio.naijadiary.tag.activities.TagSearchActivity;
import in.calvirio.naijadiary.tag.activities.TagSearchActivity_MembersInjector;
import in.calvirio.naijadiary.tag.contract.CreateTagContract;
import in.calvirio.naijadiary.tag.contract.TagSearchContract;
import in.calvirio.naijadiary.tag.presenter.CreateTagPresenter_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * This is the application-level component. It holds the providers shared by every nested
 * subcomponent, which reach them through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ActivityBindingModule_BindCommentFragment$app_release.NewCommentFragmentSubcomponent.Builder> newCommentFragmentSubcomponentBuilderProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<SchedulerProvider> provideSchedulers$app_releaseProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<BaseRepository> baseRepositoryProvider;

  private Provider<ShareChatRepositoryImpl> shareChatRepositoryImplProvider;

  /**
   * The builder is static so it can be used before any component exists. Only the application can
   * be supplied; the modules are filled in by build.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private NetModule netModule;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = dagger.b.f_2.a(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Nothing in this builder sets the modules, so build always creates new ones.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      // This is checked before the component is constructed, so a missing application throws
      // instead of producing a component.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * This is an inner class, so the subcomponent it builds can read the outer component's
   * providers.
   */
  private final class PostActivitySubcomponentBuilder
      extends ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent.Builder {
    private PostActivity seedInstance;

    @Override
    public void seedInstance(PostActivity instance) {
      this.seedInstance = dagger.b.f_2.a(instance);
    }

    @Override
    public ActivityBindingModule_BindPostActivity$app_release.PostActivitySubcomponent build() {
      // This fails with the activity's class name when seedInstance was never called.
      if (seedInstance == null) {
        throw new IllegalStateException(PostActivity.class.getCanonicalName() + " must be set");
      }
      return new PostActivitySubcomponentImpl(this);
    }
  }

  /**
   * This is created once per PostActivity injection. The presenter is wired from the outer
   * repository, scheduler and context providers.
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
            Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Only NewCommentFragment is registered here. Its builder provider is the outer component's
      // field, since this class declares none of its own. Each call creates a new map.
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
              singletonMap(
                  (Class) NewCommentFragment.class,
                  (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    /**
     * This is rebuilt on every call, so each injection gets a dispatcher over a fresh map.
     */
    @SuppressWarnings("unchecked")
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PostActivitySubcomponentBuilder builder) {
      // This reads the outer component's provider fields when the subcomponent is constructed, so
      // those fields must already be assigned before any PostActivity builder is built.
      this.postPresenterProvider =
          PostPresenter_Factory.create(
              DaggerAppComponent.this.postRepositoryProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider,
              DaggerAppComponent.this.provideContext$app_releaseProvider);
      // The raw cast lets the concrete presenter factory be exposed as a provider of the
      // PostContract.Presenter interface.
      this.bindPresenterProvider =
          dagger.b.b_2.a(
              (Provider) postPresenterProvider);
    }

    @Override
    public void inject(PostActivity activity) {
      injectPostActivity(activity);
    }

    private PostActivity injectPostActivity(PostActivity instance) {
      dagger.a.a.d_2.a(
          instance,
          getDispatchingAndroidInjectorOfFragment());
      // The second injector is the application-wide one from the outer component
      dagger.a.a.d_2.b(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());

      // The repository and scheduler come from the outer component, so every activity subcomponent
      // draws them from the same providers.
      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance,
          (BaseRepository) DaggerAppComponent.this.baseRepositoryProvider.get());

      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance,
          (SchedulerProvider) DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());

      // The activity-specific presenter is injected after the base-class fields.
      PostActivity_MembersInjector.injectMPresenter(
          instance,
          bindPresenterProvider.get());


      return instance;
    }
  }

  private final class SearchActivitySubcomponentBuilder
      extends ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent.Builder {
    private SearchActivity seedInstance;

    @Override
    public void seedInstance(SearchActivity instance) {
      this.seedInstance = dagger.b.f_2.a(instance);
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
   * This is the only activity subcomponent with its own fragment subcomponents. The search
   * fragments' builders are nested here and are only reachable through this map.
   */
  private final class SearchActivitySubcomponentImpl
      implements
          ActivityBindingModule_BindSearchActivity$app_release.SearchActivitySubcomponent {
    private Provider<Context> providesContextProvider;

    private Provider<FragmentManager> providesFragmentManagerProvider;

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
            Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Unlike the other activity subcomponents, this map also registers the two search fragments,
      // whose builders live in this subcomponent. NewCommentFragment still comes from the outer
      // component.
      return e_2.<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>a(3)
          .a(
              NewCommentFragment.class,
              (Provider) DaggerAppComponent.this.newCommentFragmentSubcomponentBuilderProvider)
          .a(
              SearchTagFragment.class,
              (Provider) searchTagFragmentSubcomponentBuilderProvider)
          .a(
              SearchProfileFragment.class,
              (Provider) searchProfileFragmentSubcomponentBuilderProvider)
          .a();
    }

    @SuppressWarnings("unchecked")
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchActivitySubcomponentBuilder builder) {
      // Each get() returns a new builder, so every fragment injection starts with its own seed
      // instance and no builder is shared between fragments.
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
      // The seed provider is set first because the context and fragment manager factories below
      // read this field when they are created. If it were moved after them, they would be handed
      // null.
      this.seedInstanceProvider = d_2.a(builder.seedInstance);
      this.providesContextProvider =
          dagger.b.b_2.a(
              SearchModule_ProvidesContextFactory.create(seedInstanceProvider));
      this.providesFragmentManagerProvider =
          dagger.b.b_2.a(
              SearchModule_ProvidesFragmentManagerFactory.create(seedInstanceProvider));
      // This is created last because it takes the context and fragment manager providers assigned
      // just above.
      this.providersPagerAdapterProvider =
          dagger.b.b_2.a(
              SearchModule_ProvidersPagerAdapterFactory.create(
                  providesContextProvider, providesFragmentManagerProvider));
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * This follows the same order as the other activities: both fragment injectors, then the
     * base-class fields, then the pager adapter.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      dagger.a.a.d_2.a(
          instance,
          getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());

      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance,
          (BaseRepository) DaggerAppComponent.this.baseRepositoryProvider.get());

      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance,
          (SchedulerProvider) DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());

      // The adapter is built from this activity's own context and fragment manager, which both
      // derive from the seed instance.
      SearchActivity_MembersInjector.injectMSearchPagerAdapter(
          instance,
          providersPagerAdapterProvider.get());


      return instance;
    }

    /**
     * This is nested inside the search activity subcomponent, so each fragment subcomponent is
     * tied to the activity subcomponent that created its builder.
     */
    private final class SearchTagFragmentSubcomponentBuilder
        extends
            SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent.Builder {
      private SearchTagFragment seedInstance;

      @Override
      public void seedInstance(SearchTagFragment instance) {
        this.seedInstance = dagger.b.f_2.a(instance);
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
     * Its presenter uses the outer component's ShareChatRepositoryImpl and scheduler providers,
     * not anything from the search activity.
     */
    private final class SearchTagFragmentSubcomponentImpl
        implements
            SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent {
      private TagSearchPresenter_Factory tagSearchPresenterProvider;

      private Provider<in.calvirio.naijadiary.search2.contracts.TagContract.Presenter> providesTagPresenterProvider;

      private SearchTagFragmentSubcomponentImpl(
          SearchTagFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SearchTagFragmentSubcomponentBuilder builder) {
        // This is read when the fragment subcomponent is constructed, so the outer fields must
        // already be set.
        this.tagSearchPresenterProvider =
            TagSearchPresenter_Factory.create(
                DaggerAppComponent.this.shareChatRepositoryImplProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
        this.providesTagPresenterProvider =
            dagger.b.b_2.a(
                (Provider) tagSearchPresenterProvider);
      }

      @Override
      public void inject(SearchTagFragment fragment) {
        injectSearchTagFragment(fragment);
      }

      private SearchTagFragment injectSearchTagFragment(SearchTagFragment instance) {
        // This uses the enclosing search activity's map rather than the outer one. Fragments
        // injected through it can then resolve NewCommentFragment as well as both search
        // fragments.
        dagger.a.a.f_2.a(
            instance,
            SearchActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());

        SearchTagFragment_MembersInjector.injectMPresenter(
            instance,
            providesTagPresenterProvider.get());

        return instance;
      }
    }

    /**
     * This mirrors the tag fragment builder. seedInstance must be called before build.
     */
    private final class SearchProfileFragmentSubcomponentBuilder
        extends
            SearchModule_ProvideSearchProfileFragment
            .SearchProfileFragmentSubcomponent.Builder {
      private SearchProfileFragment seedInstance;

      @Override
      public void seedInstance(SearchProfileFragment instance) {
        this.seedInstance = dagger.b.f_2.a(instance);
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
     * Its presenter is wired the same way as the tag fragment's, from the shared repository and
     * scheduler providers.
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
        this.profileSearchPresenterProvider =
            ProfileSearchPresenter_Factory.create(
                DaggerAppComponent.this.shareChatRepositoryImplProvider,
                DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
        this.providesProfileSearchPresenterProvider =
            dagger.b.b_2.a(
                (Provider) profileSearchPresenterProvider);
      }

      @Override
      public void inject(SearchProfileFragment fragment) {
        injectSearchProfileFragment(fragment);
      }

      private SearchProfileFragment injectSearchProfileFragment(
          SearchProfileFragment instance) {
        dagger.a.a.f_2.a(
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
   * build throws unless seedInstance was called with the CreateTagActivity.
   */
  private final class CreateTagActivitySubcomponentBuilder
      extends
          ActivityBindingModule_BindCreateTagActivity$app_release
          .CreateTagActivitySubcomponent.Builder {
    private CreateTagActivity seedInstance;

    @Override
    public void seedInstance(CreateTagActivity instance) {
      this.seedInstance = dagger.b.f_2.a(instance);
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
   * This registers only NewCommentFragment for fragment injection, like the post and tag search
   * subcomponents.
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
            Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // This is the outer component's builder provider, because this class declares no field of
      // that name.
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
              singletonMap(
                  (Class) NewCommentFragment.class,
                  (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    @SuppressWarnings("unchecked")
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CreateTagActivitySubcomponentBuilder builder) {
      // This uses the same ShareChatRepositoryImpl provider as the search fragments, not the
      // PostRepository used by PostActivity.
      this.createTagPresenterProvider =
          CreateTagPresenter_Factory.create(
              DaggerAppComponent.this.shareChatRepositoryImplProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.providesPresenter$app_releaseProvider =
          dagger.b.b_2.a(
              (Provider) createTagPresenterProvider);
    }

    @Override
    public void inject(CreateTagActivity activity) {
      injectCreateTagActivity(activity);
    }

    private CreateTagActivity injectCreateTagActivity(CreateTagActivity instance) {
      dagger.a.a.d_2.a(
          instance,
          getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());

      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance,
          (BaseRepository) DaggerAppComponent.this.baseRepositoryProvider.get());

      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance,
          (SchedulerProvider) DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());

      CreateTagActivity_MembersInjector.injectMPresenter(
          instance,
          providesPresenter$app_releaseProvider.get());

      return instance;
    }
  }

  /**
   * build throws unless seedInstance was called with the TagSearchActivity.
   */
  private final class TagSearchActivitySubcomponentBuilder
      extends
          ActivityBindingModule_BindTagSearchActivity$app_release
          .TagSearchActivitySubcomponent.Builder {
    private TagSearchActivity seedInstance;

    @Override
    public void seedInstance(TagSearchActivity instance) {
      this.seedInstance = dagger.b.f_2.a(instance);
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
   * This is distinct from the search2 tag fragment subcomponent even though both bind a presenter
   * from a class named TagSearchPresenter_Factory.
   */
  private final class TagSearchActivitySubcomponentImpl
      implements
          ActivityBindingModule_BindTagSearchActivity$app_release
          .TagSearchActivitySubcomponent {
    /**
     * This is fully qualified because the imported search2 TagSearchPresenter_Factory has the same
     * simple name. This one is the tag package's class.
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
            Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // A new single-entry map is returned on each call; only NewCommentFragment is registered.
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>, Provider<b_2.b_3<? extends android.support.v4.app.Fragment>>>
              singletonMap(
                  (Class) NewCommentFragment.class,
                  (Provider) newCommentFragmentSubcomponentBuilderProvider);
    }

    @SuppressWarnings("unchecked")
    private f_2<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TagSearchActivitySubcomponentBuilder builder) {
      // The arguments are the outer component's fields at construction time, so the outer
      // component must be fully initialised before any builder here is built.
      this.tagSearchPresenterProvider =
          in.calvirio.naijadiary.tag.presenter.TagSearchPresenter_Factory.create(
              DaggerAppComponent.this.shareChatRepositoryImplProvider,
              DaggerAppComponent.this.provideSchedulers$app_releaseProvider);
      this.providesPresenter$app_releaseProvider =
          dagger.b.b_2.a(
              (Provider) tagSearchPresenterProvider);
    }

    @Override
    public void inject(TagSearchActivity activity) {
      injectTagSearchActivity(activity);
    }

    private TagSearchActivity injectTagSearchActivity(TagSearchActivity instance) {
      dagger.a.a.d_2.a(
          instance,
          getDispatchingAndroidInjectorOfFragment());
      dagger.a.a.d_2.b(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());

      BaseDaggerActivity_MembersInjector.injectBaseRepository(
          instance,
          (BaseRepository) DaggerAppComponent.this.baseRepositoryProvider.get());

      BaseDaggerActivity_MembersInjector.injectSchedulerProvider(
          instance,
          (SchedulerProvider) DaggerAppComponent.this.provideSchedulers$app_releaseProvider.get());

      TagSearchActivity_MembersInjector.injectMPresenter(
          instance,
          providesPresenter$app_releaseProvider.get());

      return instance;
    }
  }
}
