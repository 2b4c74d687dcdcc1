/*
 * Dagger module that declares an activity-scoped subcomponent for ChatListActivity, installing
 * ChatListModule. Its builder is bound as the AndroidInjector.Factory for activities.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity;
import in.calvirio.naijadiary.dm.chatlist.module.ChatListModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindChatListActivity$app_release.ChatListActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindChatListActivity$app_release {
  private ActivityBindingModule_BindChatListActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChatListActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = ChatListModule.class
  )
  @ActivityScoped
  public interface ChatListActivitySubcomponent extends AndroidInjector<ChatListActivity> {
    /**
     * The body is empty because AndroidInjector.Builder supplies seedInstance and build, so the
     * activity instance is bound into the graph before it is injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatListActivity> {
    }
  }
}
