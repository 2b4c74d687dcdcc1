/*
 * Builds TagLatestPostPresenter instances for Dagger from three providers: a post repository, a
 * scheduler provider and a Context. The providers are stored at construction, and each get call
 * pulls current values from them and passes them to the presenter constructor.
 */
package in.calvirio.naijadiary.bucketsAndTags.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class TagLatestPostPresenter_Factory implements Factory<TagLatestPostPresenter> {
    private final Provider<Context> mContextProvider;
    private final Provider<PostRepository> mPostRepositoryProvider;
    private final Provider<SchedulerProvider> mSchedulerProvider;

    /**
     * Parameters arrive as repository, scheduler, context, which differs from the field
     * declaration order; keep this order in step with create.
     */
    public TagLatestPostPresenter_Factory(Provider<PostRepository> provider, Provider<SchedulerProvider> provider2, Provider<Context> provider3) {
        this.mPostRepositoryProvider = provider;
        this.mSchedulerProvider = provider2;
        this.mContextProvider = provider3;
    }

    @Override
    public TagLatestPostPresenter get() {
        // Each call builds a new presenter and asks every provider again, so any scoping is
        // decided by the providers, not here.
        return new TagLatestPostPresenter(this.mPostRepositoryProvider.get(), this.mSchedulerProvider.get(), this.mContextProvider.get());
    }

    /**
     * Static entry point with the same argument order as the constructor.
     */
    public static TagLatestPostPresenter_Factory create(Provider<PostRepository> provider, Provider<SchedulerProvider> provider2, Provider<Context> provider3) {
        return new TagLatestPostPresenter_Factory(provider, provider2, provider3);
    }
}
