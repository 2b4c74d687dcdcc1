/*
 * Declares the Dagger subcomponent that injects TagActivity, using TagModule together with the
 * enclosing component's bindings.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.bucketsAndTags.module.TagModule;
import in.calvirio.naijadiary.di.scopes.ActivityScoped;

@dagger.Module(subcomponents = ActivityBindingModule_BindTagActivity$app_release.TagActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindTagActivity$app_release {
    private ActivityBindingModule_BindTagActivity$app_release() {
    }

    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TagActivitySubcomponent.Builder builder);

    /**
     * One subcomponent instance holds one copy of each ActivityScoped object.
     */
    @ActivityScoped
    @Subcomponent(modules = TagModule.class)
    public interface TagActivitySubcomponent extends AndroidInjector<TagActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TagActivity> {
        }
    }
}
