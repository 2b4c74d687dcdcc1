/*
 * Connects TagSearchActivity to Dagger Android: a subcomponent uses TagSearchModule and the
 * parent's bindings to fill the activity's injected fields.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.tag.activities.TagSearchActivity;
import in.calvirio.naijadiary.tag.module.TagSearchModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindTagSearchActivity$app_release.TagSearchActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindTagSearchActivity$app_release {
    private ActivityBindingModule_BindTagSearchActivity$app_release() {
    }

    /**
     * Lets the parent return the subcomponent builder wherever an Activity injector factory of
     * this type is requested.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TagSearchActivitySubcomponent.Builder builder);

    /**
     * ActivityScoped marks bindings that are cached for the life of one subcomponent instance.
     */
    @ActivityScoped
    @Subcomponent(modules = TagSearchModule.class)
    public interface TagSearchActivitySubcomponent extends AndroidInjector<TagSearchActivity> {

        /**
         * Dagger generates the concrete Builder, and its build method is inherited from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TagSearchActivity> {
        }
    }
}
