/*
 * Declares the fragment-scoped subcomponent that injects ProfilePostsFragment and binds its
 * Builder as an AndroidInjector.Factory for fragments. The dispatching fragment injector can then
 * create a new subcomponent for each ProfilePostsFragment it injects.
 */
package in.calvirio.naijadiary.profile.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.profile.fragments.ProfilePostsFragment;

@dagger.Module(
  subcomponents =
      ProfileModule_ProvideProfilePostsFragment$app_release.ProfilePostsFragmentSubcomponent
          .class
)
public abstract class ProfileModule_ProvideProfilePostsFragment$app_release {
  private ProfileModule_ProvideProfilePostsFragment$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProfilePostsFragmentSubcomponent.Builder builder);

  @Subcomponent
  @FragmentScoped
  public interface ProfilePostsFragmentSubcomponent
      extends AndroidInjector<ProfilePostsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfilePostsFragment> {}
  }
}
