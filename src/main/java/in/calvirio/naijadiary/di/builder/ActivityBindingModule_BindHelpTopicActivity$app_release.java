/*
 * Dagger module that declares an activity-scoped subcomponent for HelpTopicActivity, installing
 * HelpTopicModule. Its builder is bound as the AndroidInjector.Factory for activities.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.help.activities.HelpTopicActivity;
import in.calvirio.naijadiary.settings.help.module.HelpTopicModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindHelpTopicActivity$app_release.HelpTopicActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindHelpTopicActivity$app_release {
  private ActivityBindingModule_BindHelpTopicActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      HelpTopicActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = HelpTopicModule.class
  )
  @ActivityScoped
  public interface HelpTopicActivitySubcomponent extends AndroidInjector<HelpTopicActivity> {
    /**
     * Inherits seedInstance and build from AndroidInjector.Builder, so no members need declaring
     * here.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HelpTopicActivity> {
    }
  }
}
