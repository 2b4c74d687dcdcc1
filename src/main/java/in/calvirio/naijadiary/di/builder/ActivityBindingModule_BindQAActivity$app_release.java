/*
 * Links QAActivity to Dagger: its subcomponent draws on QAModule and the parent component to
 * inject the activity's fields.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.settings.help.activities.QAActivity;
import in.calvirio.naijadiary.settings.help.module.QAModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindQAActivity$app_release.QAActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindQAActivity$app_release {
    /**
     * The constructor is private because the module holds only abstract declarations and needs no
     * instance.
     */
    private ActivityBindingModule_BindQAActivity$app_release() {
    }

    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(QAActivitySubcomponent.Builder builder);

    /**
     * A subcomponent built for one activity keeps its own ActivityScoped objects, and a separately
     * built subcomponent does not share them.
     */
    @ActivityScoped
    @Subcomponent(modules = QAModule.class)
    public interface QAActivitySubcomponent extends AndroidInjector<QAActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<QAActivity> {
        }
    }
}
