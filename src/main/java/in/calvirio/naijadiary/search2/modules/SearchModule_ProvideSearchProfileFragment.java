/*
 * Lets SearchProfileFragment be injected: its fragment-scoped subcomponent Builder is bound as an
 * AndroidInjector.Factory for fragments, so injecting that fragment type goes through a
 * subcomponent that holds the fragment's own @FragmentScoped instances.
 */
package in.calvirio.naijadiary.search2.modules;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.search2.fragments.SearchProfileFragment;

@dagger.Module(
    subcomponents = SearchModule_ProvideSearchProfileFragment.SearchProfileFragmentSubcomponent.class
)
@SuppressWarnings("unchecked")
public abstract class SearchModule_ProvideSearchProfileFragment {
  /**
   * Never instantiated; only its abstract declarations are read.
   */
  private SearchModule_ProvideSearchProfileFragment() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SearchProfileFragmentSubcomponent.Builder builder);

  @FragmentScoped
  @Subcomponent
  public interface SearchProfileFragmentSubcomponent extends AndroidInjector<SearchProfileFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchProfileFragment> {}
  }
}
