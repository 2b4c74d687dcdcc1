/*
 * Fills the injectable fields of a report dialog, a post action handler and two workers with
 * dependencies taken from an AppComponent. A Builder collects the AppComponent, build() refuses to
 * continue without it, and the constructor stores it. Each public inject method hands its argument
 * to a private helper, which calls that class's MembersInjector once per field with a value
 * fetched from appComponent and checked for null. No dependency is cached here, so every inject
 * call asks appComponent again.
 */
package in.calvirio.naijadiary.di.component;

import dagger.internal.Preconditions;

import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.post.PostActionHandler_MembersInjector;
import in.calvirio.naijadiary.common.views.PostReportDialog;
import in.calvirio.naijadiary.common.views.PostReportDialog_MembersInjector;
import in.calvirio.naijadiary.common.workers.DailyNotificationWorker;
import in.calvirio.naijadiary.common.workers.DailyNotificationWorker_MembersInjector;
import in.calvirio.naijadiary.data.events.EventWorker;
import in.calvirio.naijadiary.data.events.EventWorker_MembersInjector;

public final class DaggerCustomComponent implements CustomComponent
{
  /**
   * Sole source of dependencies, set once during construction and read by every inject helper;
   * build() guarantees it is non-null.
   */
  private AppComponent appComponent;

  private DaggerCustomComponent(Builder builder)
  {
    initialize(builder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  private void initialize(final Builder builder)
  {
    // No check is needed here, because the private constructor is reached only through build(),
    // which has already rejected a missing AppComponent.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PostReportDialog postReportDialog)
  {
    injectPostReportDialog(postReportDialog);
  }

  @Override
  public void inject(PostActionHandler postActionHandler)
  {
    injectPostActionHandler(postActionHandler);
  }

  @Override
  public void inject(EventWorker eventWorker)
  {
    injectEventWorker(eventWorker);
  }

  @Override
  public void inject(DailyNotificationWorker dailyNotificationWorker)
  {
    injectDailyNotificationWorker(dailyNotificationWorker);
  }

  /**
   * Sets the repository before the scheduler provider. If provideBaseRepository() returns null,
   * checkNotNull throws a NullPointerException and the dialog is left with neither field set.
   */
  private PostReportDialog injectPostReportDialog(PostReportDialog instance)
  {
    PostReportDialog_MembersInjector.injectBaseRepository(instance,
        Preconditions.checkNotNull(appComponent.provideBaseRepository(),
            "Cannot return null from a non-@Nullable component method"));
    PostReportDialog_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(appComponent.provideSchdulerProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PostActionHandler injectPostActionHandler(PostActionHandler instance)
  {
    PostActionHandler_MembersInjector.injectEventsRepository(instance,
        Preconditions.checkNotNull(appComponent.provideEventsRepo(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EventWorker injectEventWorker(EventWorker instance)
  {
    EventWorker_MembersInjector.injectEventsStorage(instance,
        Preconditions.checkNotNull(appComponent.provideEventsStorage(),
            "Cannot return null from a non-@Nullable component method"));
    EventWorker_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(appComponent.provideSchdulerProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * provideEventsRepo() is the same method PostActionHandler uses. Whether both receive the same
   * instance depends on AppComponent, since nothing is stored here.
   */
  private DailyNotificationWorker injectDailyNotificationWorker(DailyNotificationWorker instance)
  {
    DailyNotificationWorker_MembersInjector.injectShareChatRepository(instance,
        Preconditions.checkNotNull(appComponent.provideShareChatRepository(),
            "Cannot return null from a non-@Nullable component method"));
    DailyNotificationWorker_MembersInjector.injectEventsRepository(instance,
        Preconditions.checkNotNull(appComponent.provideEventsRepo(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder
  {
    private AppComponent appComponent;

    private Builder()
    {
    }

    public CustomComponent build()
    {
      // Fails fast with an IllegalStateException naming AppComponent when appComponent(...) was
      // never called.
      if (appComponent == null)
      {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomComponent(this);
    }

    public Builder appComponent(AppComponent appComponent)
    {
      // A null argument throws a NullPointerException at once, and calling this twice keeps only
      // the later component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
