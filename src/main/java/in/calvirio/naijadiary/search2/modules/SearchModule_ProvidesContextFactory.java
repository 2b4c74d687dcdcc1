/*
 * Supplies the @ActivityContext Context by taking the SearchActivity from its provider and passing
 * it through SearchModule.providesContext, which returns the activity itself. get() and the static
 * proxy method apply the same null check, and create builds the factory from a provider.
 */
package in.calvirio.naijadiary.search2.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.search2.activities.SearchActivity;

import javax.inject.Provider;

public final class SearchModule_ProvidesContextFactory implements Factory<Context> {
  private final Provider<SearchActivity> activityProvider;

  public SearchModule_ProvidesContextFactory(Provider<SearchActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        SearchModule.providesContext(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvidesContextFactory create(
      Provider<SearchActivity> activityProvider) {
    return new SearchModule_ProvidesContextFactory(activityProvider);
  }

  /**
   * Same result as get(), for a caller that already holds the activity.
   */
  public static Context proxyProvidesContext(SearchActivity activity) {
    return Preconditions.checkNotNull(
        SearchModule.providesContext(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
