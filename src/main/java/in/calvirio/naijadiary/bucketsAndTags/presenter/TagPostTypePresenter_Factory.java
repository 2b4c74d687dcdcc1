/*
 * Builds TagPostTypePresenter instances for Dagger from a post repository, a scheduler provider
 * and a Context. The three providers are held from construction, and get resolves each of them and
 * hands the values to the presenter constructor.
 */
package in.calvirio.naijadiary.bucketsAndTags.presenter;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.post.data.PostRepository;

import javax.inject.Provider;

public final class TagPostTypePresenter_Factory implements Factory<TagPostTypePresenter> {
    private final Provider<Context> mContextProvider;
    private final Provider<PostRepository> mPostRepositoryProvider;
    private final Provider<SchedulerProvider> mSchedulerProvider;

    /**
     * Argument order is repository, scheduler, context; the fields are declared in another order,
     * so match by name when editing.
     */
    public TagPostTypePresenter_Factory(Provider<PostRepository> provider, Provider<SchedulerProvider> provider2, Provider<Context> provider3) {
        this.mPostRepositoryProvider = provider;
        this.mSchedulerProvider = provider2;
        this.mContextProvider = provider3;
    }

    @Override
    public TagPostTypePresenter get() {
        // A fresh presenter per call; whether the dependencies are shared depends on the providers
        // passed in.
        return new TagPostTypePresenter(this.mPostRepositoryProvider.get(), this.mSchedulerProvider.get(), this.mContextProvider.get());
    }

    /**
     * Same argument order as the constructor, which it simply calls.
     */
    public static TagPostTypePresenter_Factory create(Provider<PostRepository> provider, Provider<SchedulerProvider> provider2, Provider<Context> provider3) {
        return new TagPostTypePresenter_Factory(provider, provider2, provider3);
    }
}
