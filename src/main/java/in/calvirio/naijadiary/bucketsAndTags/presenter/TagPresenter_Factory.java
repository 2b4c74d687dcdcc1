/*
 * Builds TagPresenter instances for Dagger from a bucket-and-tag repository, a scheduler provider
 * and a ScreenTracker. Unlike the post presenters' factories it takes no Context; get resolves all
 * three providers and passes them to the presenter constructor.
 */
package in.calvirio.naijadiary.bucketsAndTags.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class TagPresenter_Factory implements Factory<TagPresenter> {
    private final Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider;
    private final Provider<SchedulerProvider> mSchedulerProvider;
    private final Provider<ScreenTracker> mTrackerProvider;

    /**
     * Parameters come as repository, scheduler, tracker, and are stored under matching field names
     * despite the different declaration order.
     */
    public TagPresenter_Factory(Provider<BucketAndTagRepository> provider, Provider<SchedulerProvider> provider2, Provider<ScreenTracker> provider3) {
        this.mBucketAndTagRepositoryProvider = provider;
        this.mSchedulerProvider = provider2;
        this.mTrackerProvider = provider3;
    }

    @Override
    public TagPresenter get() {
        // Each call creates a new TagPresenter and queries every provider again, so any instance
        // sharing comes from the providers.
        return new TagPresenter(this.mBucketAndTagRepositoryProvider.get(), this.mSchedulerProvider.get(), this.mTrackerProvider.get());
    }

    /**
     * Static entry point taking arguments in the constructor's order.
     */
    public static TagPresenter_Factory create(Provider<BucketAndTagRepository> provider, Provider<SchedulerProvider> provider2, Provider<ScreenTracker> provider3) {
        return new TagPresenter_Factory(provider, provider2, provider3);
    }
}
