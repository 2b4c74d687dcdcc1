/*
 * Wires the chat screen's dependencies. It binds the chat presenter interface to ChatPresenter,
 * with one instance per activity scope. It also supplies the optional referrer string read from
 * the launching activity's intent.
 */
package in.calvirio.naijadiary.dm.chat.module;

import android.support.annotation.Nullable;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import in.calvirio.naijadiary.di.scopes.ActivityScoped;
import in.calvirio.naijadiary.dm.chat.activities.ChatActivity;
import in.calvirio.naijadiary.dm.chat.contract.ChatContract;
import in.calvirio.naijadiary.dm.chat.presenter.ChatPresenter;

@Module
public abstract class ChatModule {

    @ActivityScoped
    @Binds
    public abstract ChatContract.Presenter bindPresenter(ChatPresenter presenter);

    @Provides
    @Nullable
    public static String provideReferrer(ChatActivity activity) {
        // Returns null when the intent carries no "referrer" extra, which is why the binding is
        // marked nullable.
        return activity.getIntent().getStringExtra("referrer");
    }
}
