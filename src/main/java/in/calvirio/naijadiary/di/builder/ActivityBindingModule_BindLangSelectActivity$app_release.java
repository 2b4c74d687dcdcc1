/*
 * Registers a Dagger subcomponent that injects LanguageSelectActivity, using LangSelectModule
 * together with the bindings of whichever parent component installs this module.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.module.LangSelectModule;

/**
 * Naming the subcomponent here makes it a child of the installing component, so it can see that
 * component's bindings.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindLangSelectActivity$app_release.LanguageSelectActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindLangSelectActivity$app_release {
    private ActivityBindingModule_BindLangSelectActivity$app_release() {
    }

    /**
     * Exposes the subcomponent builder under the general injector-factory type; Dagger supplies
     * the builder, so no body is written.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LanguageSelectActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = LangSelectModule.class)
    public interface LanguageSelectActivitySubcomponent extends AndroidInjector<LanguageSelectActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LanguageSelectActivity> {
        }
    }
}
