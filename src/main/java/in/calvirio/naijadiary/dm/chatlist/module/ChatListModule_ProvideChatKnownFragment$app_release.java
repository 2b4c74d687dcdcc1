package in.calvirio.naijadiary.dm.chatlist.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.a.b_2;

import in.calvirio.naijadiary.di.scopes.FragmentScoped;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatKnownFragment;

@dagger.Module(subcomponents = ChatListModule_ProvideChatKnownFragment$app_release.ChatKnownFragmentSubcomponent.class)
public abstract class ChatListModule_ProvideChatKnownFragment$app_release {
    private ChatListModule_ProvideChatKnownFragment$app_release(){}

    @Binds
    abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(ChatKnownFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface ChatKnownFragmentSubcomponent extends b_2<ChatKnownFragment> {

        @Subcomponent.Builder
        abstract class Builder extends b_2.a_2<ChatKnownFragment> {}
    }
}
