/*
 * Dagger module that declares an activity-scoped subcomponent for CreateTagActivity, installing
 * CreateTagModule. Its builder is bound as the activity AndroidInjector.Factory.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.tag.activities.CreateTagActivity;
import in.calvirio.naijadiary.tag.module.CreateTagModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindCreateTagActivity$app_release.CreateTagActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindCreateTagActivity$app_release {
  private ActivityBindingModule_BindCreateTagActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CreateTagActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = CreateTagModule.class
  )
  @ActivityScoped
  public interface CreateTagActivitySubcomponent extends AndroidInjector<CreateTagActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateTagActivity> {
    }
  }
}
