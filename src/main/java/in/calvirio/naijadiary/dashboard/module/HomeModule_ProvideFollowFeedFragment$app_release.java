/*
 * Registers FollowFeedFragment with Dagger's Android injection. The module declares a
 * fragment-scoped subcomponent and binds its builder as the AndroidInjector factory for that
 * fragment class, so any component that includes this module can inject FollowFeedFragment
 * instances.
 */
package in.calvirio.naijadiary.dashboard.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.dashboard.fragments.FollowFeedFragment;
import in.calvirio.naijadiary.di.scopes.FragmentScoped;

@dagger.Module(subcomponents =
        HomeModule_ProvideFollowFeedFragment$app_release.FollowFeedFragmentSubcomponent.class)
public abstract class HomeModule_ProvideFollowFeedFragment$app_release {
  /**
   * The private constructor keeps this abstract binding holder from being instantiated.
   */
  private HomeModule_ProvideFollowFeedFragment$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FollowFeedFragmentSubcomponent.Builder builder);

  @Subcomponent
  @FragmentScoped
  public interface FollowFeedFragmentSubcomponent extends AndroidInjector<FollowFeedFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FollowFeedFragment> {}
  }
}
