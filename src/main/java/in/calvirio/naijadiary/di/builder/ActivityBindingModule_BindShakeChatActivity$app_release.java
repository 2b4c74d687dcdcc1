/*
 * Supplies the Dagger subcomponent that injects ShakeChatActivity, mixing ShakeChatModule's
 * bindings with the parent component's.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.dm.shakechat.activities.ShakeChatActivity;
import in.calvirio.naijadiary.dm.shakechat.module.ShakeChatModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindShakeChatActivity$app_release.ShakeChatActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindShakeChatActivity$app_release {
    /**
     * The private constructor blocks outside construction, and Dagger works from the annotations
     * alone.
     */
    private ActivityBindingModule_BindShakeChatActivity$app_release() {
    }

    /**
     * The method is declared abstract so Dagger can implement it by handing back the generated
     * builder as the injector factory.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ShakeChatActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = ShakeChatModule.class)
    public interface ShakeChatActivitySubcomponent extends AndroidInjector<ShakeChatActivity> {

        /**
         * The builder's methods come from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ShakeChatActivity> {
        }
    }
}
