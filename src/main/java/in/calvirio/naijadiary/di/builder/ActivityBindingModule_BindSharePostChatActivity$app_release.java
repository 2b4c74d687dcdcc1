package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.dm.sharePost.activity.SharePostChatActivity;
import in.calvirio.naijadiary.dm.sharePost.module.SharePostChatModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindSharePostChatActivity$app_release.SharePostChatActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSharePostChatActivity$app_release {
    private ActivityBindingModule_BindSharePostChatActivity$app_release() {
    }

    /**
     * The wildcard lets a Builder tied to SharePostChatActivity satisfy the Activity-bounded
     * return type.
     */
    @Binds
    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(SharePostChatActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = SharePostChatModule.class)
    public interface SharePostChatActivitySubcomponent extends b_2<SharePostChatActivity> {

        /**
         * The body is empty, so the required build method must be inherited from b_2.a_2.
         */
        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<SharePostChatActivity> {
        }
    }
}
