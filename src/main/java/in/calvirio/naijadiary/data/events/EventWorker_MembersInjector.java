/*
 * Fills the eventsStorage and schedulerProvider fields of an EventWorker that was built elsewhere,
 * since the worker's own construction is not done by this injector. injectMembers asks each
 * Provider for a value and hands it to a static setter that writes the field directly, so those
 * fields must be reachable from this package. The setters can also be called alone to set one
 * field.
 */
package in.calvirio.naijadiary.data.events;

import dagger.MembersInjector;

import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class EventWorker_MembersInjector implements MembersInjector<EventWorker> {
  private final Provider<EventsStorage> eventsStorageProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public EventWorker_MembersInjector(
      Provider<EventsStorage> eventsStorageProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.eventsStorageProvider = eventsStorageProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<EventWorker> create(
      Provider<EventsStorage> eventsStorageProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new EventWorker_MembersInjector(eventsStorageProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(EventWorker instance) {
    injectEventsStorage(instance, eventsStorageProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Overwrites any earlier value with no null check.
   */
  public static void injectEventsStorage(EventWorker instance, EventsStorage eventsStorage) {
    instance.eventsStorage = eventsStorage;
  }

  public static void injectSchedulerProvider(EventWorker instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
