package in.calvirio.naijadiary.dm.chatlist.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatKnownFragment;

@dagger.Module(subcomponents = ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent.class)
public abstract class ChatListModule_ProvideChatKnownFragment$app_release {
    private ChatListModule_ProvideChatKnownFragment$app_release(){}

    @Binds
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChatKnownFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface ChatKnownFragmentSubcomponent extends AndroidInjector<ChatKnownFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChatKnownFragment> {}
    }
}
