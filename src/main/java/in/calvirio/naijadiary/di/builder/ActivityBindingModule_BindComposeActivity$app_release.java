/*
 * Dagger module that declares an activity-scoped subcomponent for ComposeActivity, built from
 * ComposeModule. Its builder is bound as the AndroidInjector.Factory for activities.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.compose.activities.ComposeActivity;
import in.calvirio.naijadiary.compose.module.ComposeModule;
import in.calvirio.naijadiary.di.scopes.ActivityScoped;

@dagger.Module(subcomponents = ActivityBindingModule_BindComposeActivity$app_release.ComposeActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindComposeActivity$app_release {
  /**
   * Private constructor, because the module exists only as annotation metadata plus one abstract
   * binding.
   */
  private ActivityBindingModule_BindComposeActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ComposeActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = ComposeModule.class
  )
  @ActivityScoped
  public interface ComposeActivitySubcomponent extends AndroidInjector<ComposeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ComposeActivity> {
    }
  }
}
