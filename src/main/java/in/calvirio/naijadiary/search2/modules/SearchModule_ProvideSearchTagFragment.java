/*
 * Lets SearchTagFragment be injected: its fragment-scoped subcomponent Builder is bound as an
 * AndroidInjector.Factory for fragments, so injecting that fragment type goes through a
 * subcomponent holding its own @FragmentScoped instances.
 */
package in.calvirio.naijadiary.search2.modules;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.search2.fragments.SearchTagFragment;

@dagger.Module(
    subcomponents = SearchModule_ProvideSearchTagFragment.SearchTagFragmentSubcomponent.class
)
@SuppressWarnings("unchecked")
public abstract class SearchModule_ProvideSearchTagFragment {
  /**
   * Never instantiated; only its abstract declarations are read.
   */
  private SearchModule_ProvideSearchTagFragment() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SearchTagFragmentSubcomponent.Builder builder);

  @FragmentScoped
  @Subcomponent
  public interface SearchTagFragmentSubcomponent extends AndroidInjector<SearchTagFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchTagFragment> {}
  }
}
