/*
 * Dagger members injector that fills the two @Inject fields of PostReportDialog. It keeps a
 * provider for the repository and one for the scheduler provider. injectMembers takes a value from
 * each provider and hands it to a static helper, which writes the field directly. This works
 * because those fields are protected and this class shares their package.
 */
package in.calvirio.naijadiary.common.views;

import dagger.MembersInjector;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class PostReportDialog_MembersInjector implements MembersInjector<PostReportDialog> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PostReportDialog_MembersInjector(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<PostReportDialog> create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PostReportDialog_MembersInjector(baseRepositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(PostReportDialog instance) {
    // A value is taken from each provider on every injection; whether it is a shared instance
    // depends on how the provider is scoped.
    injectBaseRepository(instance, baseRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectBaseRepository(
      PostReportDialog instance, BaseRepository baseRepository) {
    instance.baseRepository = baseRepository;
  }

  public static void injectSchedulerProvider(
      PostReportDialog instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
