/*
 * Builds a new EventsRepository on each get() by asking its Providers for a SchedulerProvider and
 * an EventsStorage, in constructor order, and passing them in. create is a static shortcut for the
 * constructor. The factory keeps no built instance, so whether callers share one repository
 * depends on the providers and the binding that uses this factory.
 */
package in.calvirio.naijadiary.data.events;

import dagger.internal.Factory;

import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class EventsRepository_Factory implements Factory<EventsRepository> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<EventsStorage> storageProvider;

  public EventsRepository_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<EventsStorage> storageProvider) {
    this.schedulerProvider = schedulerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public EventsRepository get() {
    return new EventsRepository(schedulerProvider.get(), storageProvider.get());
  }

  public static EventsRepository_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<EventsStorage> storageProvider) {
    return new EventsRepository_Factory(schedulerProvider, storageProvider);
  }
}
