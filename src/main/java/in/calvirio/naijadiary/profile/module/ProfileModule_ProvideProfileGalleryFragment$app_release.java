/*
 * Registers a fragment-scoped subcomponent that injects ProfileGalleryFragment. The @Binds method
 * exposes that subcomponent's Builder as the AndroidInjector.Factory for fragments. A dispatching
 * fragment injector can then look it up and build one subcomponent for each gallery fragment it
 * injects.
 */
package in.calvirio.naijadiary.profile.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.profile.fragments.ProfileGalleryFragment;

@dagger.Module(
  subcomponents =
      ProfileModule_ProvideProfileGalleryFragment$app_release.ProfileGalleryFragmentSubcomponent
          .class
)
public abstract class ProfileModule_ProvideProfileGalleryFragment$app_release {
  /**
   * The class only carries module annotations; the private constructor of this abstract class
   * keeps it from ever being instantiated.
   */
  private ProfileModule_ProvideProfileGalleryFragment$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProfileGalleryFragmentSubcomponent.Builder builder);

  @Subcomponent
  @FragmentScoped
  public interface ProfileGalleryFragmentSubcomponent
      extends AndroidInjector<ProfileGalleryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileGalleryFragment> {}
  }
}
