/*
 * Supplies a FragmentManager by asking the provided SearchActivity for its support fragment
 * manager through SearchModule.providesFragmentManager. The check in get() and in the static proxy
 * method turns a null from the activity into a NullPointerException with a fixed message, so null
 * never reaches dependents such as the pager adapter's factory.
 */
package in.calvirio.naijadiary.search2.modules;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.search2.activities.SearchActivity;

import javax.inject.Provider;

public final class SearchModule_ProvidesFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<SearchActivity> activityProvider;

  public SearchModule_ProvidesFragmentManagerFactory(Provider<SearchActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return Preconditions.checkNotNull(
        SearchModule.providesFragmentManager(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory around the activity provider; the activity is read only when get() runs.
   */
  public static SearchModule_ProvidesFragmentManagerFactory create(
      Provider<SearchActivity> activityProvider) {
    return new SearchModule_ProvidesFragmentManagerFactory(activityProvider);
  }

  public static FragmentManager proxyProvidesFragmentManager(SearchActivity activity) {
    return Preconditions.checkNotNull(
        SearchModule.providesFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
