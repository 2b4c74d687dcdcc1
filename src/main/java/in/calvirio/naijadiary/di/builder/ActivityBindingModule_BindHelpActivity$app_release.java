/*
 * Dagger module that declares an activity-scoped subcomponent for HelpActivity, installing
 * HelpModule. Its builder is bound as the activity AndroidInjector.Factory.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.help.activities.HelpActivity;
import in.calvirio.naijadiary.settings.help.module.HelpModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindHelpActivity$app_release.HelpActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindHelpActivity$app_release {
  /**
   * Private constructor, because Dagger reads this abstract module only for its declarations.
   */
  private ActivityBindingModule_BindHelpActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      HelpActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = HelpModule.class
  )
  @ActivityScoped
  public interface HelpActivitySubcomponent extends AndroidInjector<HelpActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HelpActivity> {
    }
  }
}
