/*
 * Supplies the referrer string by fetching the activity from its provider on every get() and
 * handing it to ChatModule.provideReferrer. The intent extra is therefore read again on each call
 * rather than cached here.
 */
package in.calvirio.naijadiary.dm.chat.module;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

import in.calvirio.naijadiary.dm.chat.activities.ChatActivity;

import javax.inject.Provider;

public final class ChatModule_ProvideReferrerFactory implements Factory<String> {
  private final Provider<ChatActivity> activityProvider;

  public ChatModule_ProvideReferrerFactory(Provider<ChatActivity> activityProvider) {  
    this.activityProvider = activityProvider;
  }

  @Override
  @Nullable
  public String get() {  
    // Can return null when the extra is absent, matching the nullable binding in the module.
    return ChatModule.provideReferrer(activityProvider.get());
  }

  public static ChatModule_ProvideReferrerFactory create(Provider<ChatActivity> activityProvider) {  
    return new ChatModule_ProvideReferrerFactory(activityProvider);
  }
}
