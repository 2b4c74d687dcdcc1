/*
 * Members injector for ChatUnknownFragment. It holds a provider for the child fragment injector
 * and one for the unknown-chat presenter, and it copies a fresh value from each into every
 * fragment passed to injectMembers.
 */
package in.calvirio.naijadiary.dm.chatlist.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.dm.chatlist.contract.UnknownChatContract;

import javax.inject.Provider;

/**
 * Fills the fragment's injected members: first the child fragment injector through
 * DaggerFragment_MembersInjector.injectChildFragmentInjector, then mPresenter. This must finish before onCreateView, which calls
 * mPresenter.takeView and mPresenter.loadFreshChatList.
 */
public final class ChatUnknownFragment_MembersInjector implements MembersInjector<ChatUnknownFragment> {
  /**
   * Feeds the DispatchingAndroidInjector that the support DaggerFragment base keeps for injecting
   * child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Read on every injectMembers call, so whether fragments share one presenter depends on how the
   * binding behind this provider is scoped.
   */
  private final Provider<UnknownChatContract.Presenter> mPresenterProvider;

  public ChatUnknownFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<UnknownChatContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<ChatUnknownFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<UnknownChatContract.Presenter> mPresenterProvider) {
    return new ChatUnknownFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatUnknownFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the protected field directly, which is allowed because this class shares the fragment's
   * package; callers can use it to set only the presenter.
   */
  public static void injectMPresenter(ChatUnknownFragment instance, UnknownChatContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
