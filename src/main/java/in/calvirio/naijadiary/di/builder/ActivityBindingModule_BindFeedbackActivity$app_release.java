/*
 * Dagger module that declares an activity-scoped subcomponent for FeedbackActivity, installing
 * FeedbackModule. Its builder is bound as the AndroidInjector.Factory for activities.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.help.activities.FeedbackActivity;
import in.calvirio.naijadiary.settings.help.module.FeedbackModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindFeedbackActivity$app_release.FeedbackActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindFeedbackActivity$app_release {
  private ActivityBindingModule_BindFeedbackActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FeedbackActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = FeedbackModule.class
  )
  @ActivityScoped
  public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
    /**
     * The body stays empty because the inherited AndroidInjector.Builder already supplies
     * seedInstance and build for FeedbackActivity.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FeedbackActivity> {
    }
  }
}
