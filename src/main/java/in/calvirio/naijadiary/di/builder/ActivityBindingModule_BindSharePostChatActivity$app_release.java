/*
 * Wires SharePostChatActivity into Dagger: the subcomponent declared below injects it using
 * SharePostChatModule together with the bindings of the component that installs this module.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity;
import in.calvirio.naijadiary.dm.sharePost.module.SharePostChatModule;

/**
 * Naming the subcomponent here is what makes its Builder injectable in the parent.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSharePostChatActivity$app_release {
    private ActivityBindingModule_BindSharePostChatActivity$app_release() {
    }

    /**
     * Maps the generated Builder to the factory type, so the activity's injector can be created
     * without referring to this class.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SharePostChatActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = SharePostChatModule.class)
    public interface SharePostChatActivitySubcomponent extends AndroidInjector<SharePostChatActivity> {

        /**
         * The body is empty, so the required build method must be inherited from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SharePostChatActivity> {
        }
    }
}
