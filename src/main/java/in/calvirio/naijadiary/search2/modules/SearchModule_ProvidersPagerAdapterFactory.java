/*
 * Supplies the SearchPagerAdapter by reading a Context and a FragmentManager from their providers
 * on each get() and passing them to SearchModule.providersPagerAdapter. The static create method
 * builds the factory from the two providers, and the proxy method calls the same module method
 * with values already in hand. Both paths turn a null result into a NullPointerException carrying
 * the given message.
 */
package in.calvirio.naijadiary.search2.modules;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calvirio.naijadiary.search2.adapters.SearchPagerAdapter;

import javax.inject.Provider;

public final class SearchModule_ProvidersPagerAdapterFactory implements Factory<SearchPagerAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public SearchModule_ProvidersPagerAdapterFactory(Provider<Context> contextProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.contextProvider = contextProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public SearchPagerAdapter get() {
    // Nothing is cached here: each call builds a new adapter from the values the providers return
    // at that moment.
    return Preconditions.checkNotNull(
        SearchModule.providersPagerAdapter(contextProvider.get(), fragmentManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvidersPagerAdapterFactory create(
      Provider<Context> contextProvider, Provider<FragmentManager> fragmentManagerProvider) {
    return new SearchModule_ProvidersPagerAdapterFactory(contextProvider, fragmentManagerProvider);
  }

  public static SearchPagerAdapter proxyProvidersPagerAdapter(Context context,
      FragmentManager fragmentManager) {
    return Preconditions.checkNotNull(
        SearchModule.providersPagerAdapter(context, fragmentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
