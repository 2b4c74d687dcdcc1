/*
 * Dagger module that declares an activity-scoped subcomponent for ArchiveChatActivity, installing
 * ArchiveChatModule. It exposes that subcomponent's builder as the AndroidInjector.Factory used
 * for the activity.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.dm.archieve.activity.ArchiveChatActivity;
import in.calvirio.naijadiary.dm.archieve.module.ArchiveChatModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindArchiveChatActivity$app_release.ArchiveChatActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindArchiveChatActivity$app_release {
  private ActivityBindingModule_BindArchiveChatActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ArchiveChatActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = ArchiveChatModule.class
  )
  @ActivityScoped
  public interface ArchiveChatActivitySubcomponent extends AndroidInjector<ArchiveChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ArchiveChatActivity> {
    }
  }
}
