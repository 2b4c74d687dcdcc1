/*
 * Dagger members injector that gives a PostActionHandler its EventsRepository from a Provider.
 */
package in.calvirio.naijadiary.common.api.post;

import dagger.MembersInjector;

import in.calvirio.naijadiary.data.events.EventsRepository;

import javax.inject.Provider;

public final class PostActionHandler_MembersInjector
    implements MembersInjector<PostActionHandler> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public PostActionHandler_MembersInjector(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  public static MembersInjector<PostActionHandler> create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new PostActionHandler_MembersInjector(eventsRepositoryProvider);
  }

  @Override
  public void injectMembers(PostActionHandler instance) {
    // A new value is taken from the Provider on each injection, then assigned through the static
    // helper.
    injectEventsRepository(instance, eventsRepositoryProvider.get());
  }

  public static void injectEventsRepository(
      PostActionHandler instance, EventsRepository eventsRepository) {
    instance.eventsRepository = eventsRepository;
  }
}
