/*
 * Sets up the Dagger subcomponent that injects VideoPlayerActivity from VideoPlayerModule and the
 * parent component's graph.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.videoplayer2.VideoPlayerModule;
import in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity;

@dagger.Module(subcomponents = ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindVideoPlayerActivity$app_release {
    /**
     * The constructor is private so the module cannot be constructed; only abstract declarations
     * live here.
     */
    private ActivityBindingModule_BindVideoPlayerActivity$app_release() {
    }

    /**
     * Dagger fills this in by exposing the generated builder as the injector factory.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(VideoPlayerActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = VideoPlayerModule.class)
    public interface VideoPlayerActivitySubcomponent extends AndroidInjector<VideoPlayerActivity> {

        /**
         * seedInstance and build are inherited, and create(activity) runs them in that order.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoPlayerActivity> {
        }
    }
}
