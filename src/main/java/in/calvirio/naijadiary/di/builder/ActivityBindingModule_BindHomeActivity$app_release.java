/*
 * Dagger module that declares an activity-scoped subcomponent for HomeActivity, built from
 * HomeModule. Its builder is bound as the activity AndroidInjector.Factory.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.dashboard.module.HomeModule;
import in.calvirio.naijadiary.di.scopes.ActivityScoped;

@dagger.Module(subcomponents = ActivityBindingModule_BindHomeActivity$app_release.HomeActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindHomeActivity$app_release {
  private ActivityBindingModule_BindHomeActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = HomeModule.class
  )
  @ActivityScoped
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeActivity> {
    }
  }
}
