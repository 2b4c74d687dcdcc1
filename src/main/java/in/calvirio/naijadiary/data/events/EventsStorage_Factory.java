/*
 * Supplies EventsStorage instances: each get() draws a Context, a BaseRepository, the EventService
 * network interface and a SchedulerProvider from its Providers and passes them to the
 * EventsStorage constructor. The factory holds no built instance, so whether callers share one
 * storage depends on the binding that wraps it. create is a static shortcut for the constructor.
 */
package in.calvirio.naijadiary.data.events;

import android.content.Context;

import dagger.internal.Factory;

import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class EventsStorage_Factory implements Factory<EventsStorage> {
  private final Provider<Context> appContextProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<EventService> eventsServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public EventsStorage_Factory(
      Provider<Context> appContextProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<EventService> eventsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventsStorage get() {
    // Providers are read in constructor argument order; if any of them throws, no EventsStorage is
    // built and the exception reaches the caller of get().
    return new EventsStorage(appContextProvider.get(), baseRepositoryProvider.get(), eventsServiceProvider.get(), schedulerProvider.get());
  }

  public static EventsStorage_Factory create(
      Provider<Context> appContextProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<EventService> eventsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new EventsStorage_Factory(appContextProvider, baseRepositoryProvider, eventsServiceProvider, schedulerProvider);
  }
}
