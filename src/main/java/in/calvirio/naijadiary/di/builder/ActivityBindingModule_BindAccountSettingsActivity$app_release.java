/*
 * Dagger module that declares an activity-scoped subcomponent for AccountSettingActivity and
 * exposes its builder as the activity AndroidInjector.Factory. Members injection of that activity
 * therefore runs through a graph built from AccountsModule.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.accounts.AccountSettingActivity;
import in.calvirio.naijadiary.settings.accounts.AccountsModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindAccountSettingsActivity$app_release.AccountSettingActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindAccountSettingsActivity$app_release {
  /**
   * Private constructor, because the module is used only for its annotations and abstract binding
   * and is never instantiated.
   */
  private ActivityBindingModule_BindAccountSettingsActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AccountSettingActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = AccountsModule.class
  )
  @ActivityScoped
  public interface AccountSettingActivitySubcomponent extends AndroidInjector<AccountSettingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountSettingActivity> {
    }
  }
}
