package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.videoplayer2.VideoPlayerModule;
import in.calvirio.naijadiary.videoplayer2.activities.VideoPlayerActivity;

/**
 * Listing the subcomponent here is what puts VideoPlayerActivitySubcomponent.Builder into the
 * parent graph.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindVideoPlayerActivity$app_release.VideoPlayerActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindVideoPlayerActivity$app_release {
    private ActivityBindingModule_BindVideoPlayerActivity$app_release() {
    }

    /**
     * The Builder parameter must remain assignable to the return type, or Dagger rejects the
     * binding.
     */
    @Binds
    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(VideoPlayerActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = VideoPlayerModule.class)
    public interface VideoPlayerActivitySubcomponent extends b_2<VideoPlayerActivity> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<VideoPlayerActivity> {
        }
    }
}
