/*
 * Builds SearchPagerAdapter instances for injection, taking the Context and FragmentManager from
 * providers.
 */
package in.calvirio.naijadiary.search2.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPagerAdapter_Factory implements Factory<SearchPagerAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> fmProvider;

  public SearchPagerAdapter_Factory(
      Provider<Context> contextProvider, Provider<FragmentManager> fmProvider) {
    this.contextProvider = contextProvider;
    this.fmProvider = fmProvider;
  }

  @Override
  public SearchPagerAdapter get() {
    return new SearchPagerAdapter(contextProvider.get(), fmProvider.get());
  }

  /**
   * Static shortcut for the constructor; it only stores the providers.
   */
  public static SearchPagerAdapter_Factory create(
      Provider<Context> contextProvider, Provider<FragmentManager> fmProvider) {
    return new SearchPagerAdapter_Factory(contextProvider, fmProvider);
  }
}
