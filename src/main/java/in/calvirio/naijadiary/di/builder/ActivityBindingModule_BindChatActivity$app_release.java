/*
 * Dagger module that declares an activity-scoped subcomponent for ChatActivity, built from
 * ChatModule. Its builder is bound as the activity AndroidInjector.Factory.
 */
package in.calvirio.naijadiary.di.builder;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.dm.chat.activities.ChatActivity;
import in.calvirio.naijadiary.dm.chat.module.ChatModule;

@dagger.Module(subcomponents = ActivityBindingModule_BindChatActivity$app_release.ChatActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindChatActivity$app_release {
  private ActivityBindingModule_BindChatActivity$app_release() {}

  @Binds
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChatActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = ChatModule.class
  )
  @ActivityScoped
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatActivity> {
    }
  }
}
