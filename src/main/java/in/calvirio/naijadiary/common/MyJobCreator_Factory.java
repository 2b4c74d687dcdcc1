/*
 * Supplies MyJobCreator instances for dependency injection: it keeps one provider per constructor
 * argument and, on each get call, asks them for values and builds a new MyJobCreator. The static
 * create method is an alternative to calling the constructor directly.
 */
package in.calvirio.naijadiary.common;

import dagger.internal.Factory;

import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.events.EventsRepository;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Provider;

public final class MyJobCreator_Factory implements Factory<MyJobCreator> {
  /**
   * The four providers are stored in the constructor's argument order, which get follows when it
   * builds a creator.
   */
  private final Provider<ShareChatRepository> shareChatRepositoryProvider;

  private final Provider<DMRepository> dmRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  public MyJobCreator_Factory(
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<DMRepository> dmRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SplashAbTestUtil> splashAbTestUtilProvider) {
    this.shareChatRepositoryProvider = shareChatRepositoryProvider;
    this.dmRepositoryProvider = dmRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.splashAbTestUtilProvider = splashAbTestUtilProvider;
  }

  @Override
  public MyJobCreator get() {
    // No caching happens here, so a new creator is built on every call; arguments are fetched in
    // constructor order.
    return new MyJobCreator(
        shareChatRepositoryProvider.get(),
        dmRepositoryProvider.get(),
        eventsRepositoryProvider.get(),
        splashAbTestUtilProvider.get());
  }

  /**
   * Takes the same four providers, in the same order, as the constructor.
   */
  public static MyJobCreator_Factory create(
      Provider<ShareChatRepository> shareChatRepositoryProvider,
      Provider<DMRepository> dmRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SplashAbTestUtil> splashAbTestUtilProvider) {
    return new MyJobCreator_Factory(
        shareChatRepositoryProvider,
        dmRepositoryProvider,
        eventsRepositoryProvider,
        splashAbTestUtilProvider);
  }
}
