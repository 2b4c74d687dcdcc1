/*
 * Dagger module that declares an activity-scoped subcomponent for ComposeProgressActivity. Its
 * builder is bound as the activity AndroidInjector.Factory, so the activity can be injected even
 * though its subcomponent adds only EmptyModule.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.common.activities.ComposeProgressActivity;
import in.calvirio.naijadiary.di.module.EmptyModule;
import in.calvirio.naijadiary.di.scopes.ActivityScoped;

@dagger.Module(subcomponents = ActivityBindingModule_BindComposeProgressActivity$app_release.ComposeProgressActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindComposeProgressActivity$app_release {
  private ActivityBindingModule_BindComposeProgressActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ComposeProgressActivitySubcomponent.Builder builder);

  /**
   * EmptyModule is the only installed module, so everything else the activity needs must come from
   * the parent component's bindings.
   */
  @Subcomponent(
      modules = EmptyModule.class
  )
  @ActivityScoped
  public interface ComposeProgressActivitySubcomponent extends AndroidInjector<ComposeProgressActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ComposeProgressActivity> {
    }
  }
}
