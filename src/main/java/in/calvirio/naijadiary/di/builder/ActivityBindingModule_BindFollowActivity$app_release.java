/*
 * Dagger module whose name says Follow but whose subcomponent injects FollowFriendsActivity. It
 * installs FollowFriendsModule under activity scope and binds the subcomponent's builder as the
 * activity AndroidInjector.Factory.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.followfriends.activities.FollowFriendsActivity;
import in.calvirio.naijadiary.followfriends.modules.FollowFriendsModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindFollowActivity$app_release.FollowFriendsActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindFollowActivity$app_release {
  private ActivityBindingModule_BindFollowActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FollowFriendsActivitySubcomponent.Builder builder);

  /**
   * Scoped bindings from FollowFriendsModule are shared only within one subcomponent instance,
   * that is, one injected activity.
   */
  @Subcomponent(
      modules = FollowFriendsModule.class
  )
  @ActivityScoped
  public interface FollowFriendsActivitySubcomponent extends AndroidInjector<FollowFriendsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FollowFriendsActivity> {
    }
  }
}
