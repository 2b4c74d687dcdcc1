/*
 * Dagger members injector that fills the two repository fields of a DailyNotificationWorker that
 * already exists. It suits objects that are built outside Dagger. The constructor or create stores
 * the providers, then injectMembers asks each provider for a value and hands it to a static setter
 * that assigns the field directly.
 */
package in.calvirio.naijadiary.common.workers;

import dagger.MembersInjector;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.events.EventsRepository;

import javax.inject.Provider;

public final class DailyNotificationWorker_MembersInjector implements MembersInjector<DailyNotificationWorker> {
    private final Provider<ShareChatRepository> shareChatRepositoryProvider;

    private final Provider<EventsRepository> eventsRepositoryProvider;

    public DailyNotificationWorker_MembersInjector(Provider<ShareChatRepository> shareChatRepositoryProvider,
            Provider<EventsRepository> eventsRepositoryProvider) {
        this.shareChatRepositoryProvider = shareChatRepositoryProvider;
        this.eventsRepositoryProvider = eventsRepositoryProvider;
    }

    public static MembersInjector<DailyNotificationWorker> create(
            Provider<ShareChatRepository> shareChatRepositoryProvider,
            Provider<EventsRepository> eventsRepositoryProvider) {
        return new DailyNotificationWorker_MembersInjector(shareChatRepositoryProvider, eventsRepositoryProvider);
    }

    @Override
    public void injectMembers(DailyNotificationWorker instance) {
        // Each injectMembers call asks the providers again, so whether workers share one
        // repository or get fresh ones depends on how the providers are scoped.
        injectShareChatRepository(instance, shareChatRepositoryProvider.get());
        injectEventsRepository(instance, eventsRepositoryProvider.get());
    }

    /**
     * Static, so a caller can set a known instance without a provider; the worker's field must be
     * visible from this package.
     */
    public static void injectShareChatRepository(DailyNotificationWorker instance,
            ShareChatRepository shareChatRepository) {
        instance.shareChatRepository = shareChatRepository;
    }

    public static void injectEventsRepository(DailyNotificationWorker instance,
            EventsRepository eventsRepository) {
        instance.eventsRepository = eventsRepository;
    }
}
