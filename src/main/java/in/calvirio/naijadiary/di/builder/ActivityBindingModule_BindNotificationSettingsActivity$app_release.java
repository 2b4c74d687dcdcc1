/*
 * Wires NotificationSettingsActivity into Dagger Android: a subcomponent uses
 * NotificationSettingModule and the parent's bindings to fill the activity's injected fields.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.notification.module.NotificationSettingModule;
import in.calvirio.naijadiary.settings.notification.ui.NotificationSettingsActivity;

@dagger.Module(subcomponents = ActivityBindingModule_BindNotificationSettingsActivity$app_release.NotificationSettingsActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindNotificationSettingsActivity$app_release {
    private ActivityBindingModule_BindNotificationSettingsActivity$app_release() {
    }

    /**
     * Lets the parent hand out the generated subcomponent builder wherever this injector-factory
     * type is requested, with no code of its own.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(NotificationSettingsActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = NotificationSettingModule.class)
    public interface NotificationSettingsActivitySubcomponent extends AndroidInjector<NotificationSettingsActivity> {

        /**
         * Inherits seedInstance and build from AndroidInjector.Builder; create(activity) calls
         * them in that order.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotificationSettingsActivity> {
        }
    }
}
