package in.calvirio.naijadiary.dm.chatlist.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatUnknownFragment;

@dagger.Module(subcomponents = ChatListModule_ProvideChatUnknownFragment$app_release.ChatUnknownFragmentSubcomponent.class)
public abstract class ChatListModule_ProvideChatUnknownFragment$app_release {
    private ChatListModule_ProvideChatUnknownFragment$app_release(){}

    @Binds
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChatUnknownFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface ChatUnknownFragmentSubcomponent extends AndroidInjector<ChatUnknownFragment>{

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChatUnknownFragment>{}
    }

}
