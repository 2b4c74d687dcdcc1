/*
 * Wires TrendingFeedFragment into Dagger's Android injection. A fragment-scoped subcomponent is
 * declared, and its builder is bound as the AndroidInjector factory for that fragment type,
 * letting the enclosing component inject TrendingFeedFragment.
 */
package in.calvirio.naijadiary.dashboard.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

@dagger.Module(subcomponents = HomeModule_ProvideTrendingFeedFragment$app_release.TrendingFeedFragmentSubcomponent.class)
public abstract class HomeModule_ProvideTrendingFeedFragment$app_release {
  private HomeModule_ProvideTrendingFeedFragment$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TrendingFeedFragmentSubcomponent.Builder builder);

  @Subcomponent
  @FragmentScoped
  public interface TrendingFeedFragmentSubcomponent extends AndroidInjector<TrendingFeedFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TrendingFeedFragment> {}
  }
}
