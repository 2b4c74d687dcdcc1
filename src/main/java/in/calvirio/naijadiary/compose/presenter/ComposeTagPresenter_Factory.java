/*
 * Builds a new ComposeTagPresenter on every get() call from three providers: a
 * BucketAndTagRepository, a SchedulerProvider and a BaseRepository. Each provider's get() runs
 * once per presenter built. The factory keeps no presenter between calls, so any sharing of
 * presenter instances must come from the scope of the binding that uses this factory. create() is
 * the static entry point that wraps the three providers.
 */
package in.calvirio.naijadiary.compose.presenter;

import dagger.internal.Factory;

import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class ComposeTagPresenter_Factory implements Factory<ComposeTagPresenter> {
  private final Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  public ComposeTagPresenter_Factory(
      Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BaseRepository> baseRepositoryProvider) {
    this.mBucketAndTagRepositoryProvider = mBucketAndTagRepositoryProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public ComposeTagPresenter get() {
    // The argument order is the bucket-and-tag repository, then the scheduler source, then the
    // base repository, matching the ComposeTagPresenter constructor; swapping the two repository
    // providers would still not compile because their types differ.
    return new ComposeTagPresenter(
        mBucketAndTagRepositoryProvider.get(), mSchedulerProvider.get(), baseRepositoryProvider.get());
  }

  public static ComposeTagPresenter_Factory create(
      Provider<BucketAndTagRepository> mBucketAndTagRepositoryProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BaseRepository> baseRepositoryProvider) {
    return new ComposeTagPresenter_Factory(
        mBucketAndTagRepositoryProvider, mSchedulerProvider, baseRepositoryProvider);
  }
}
