/*
 * Members injector for ChatKnownFragment. It keeps one provider per injected dependency and, on
 * each injectMembers call, pulls a value from each provider and writes it into the given fragment.
 */
package in.calvirio.naijadiary.dm.chatlist.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.dm.chatlist.contract.KnownChatContract;

import javax.inject.Provider;

/**
 * Fills the fragment's injected members: first the child fragment injector through
 * DaggerFragment_MembersInjector.injectChildFragmentInjector, then mPresenter. This must run before onCreateView, which calls
 * mPresenter.takeView.
 */
public final class ChatKnownFragment_MembersInjector implements MembersInjector<ChatKnownFragment> {
  /**
   * Supplies the DispatchingAndroidInjector that the support DaggerFragment base uses to inject
   * child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Queried on every injectMembers call, so each fragment gets whatever the presenter binding
   * yields, shared or new according to its scope.
   */
  private final Provider<KnownChatContract.Presenter> mPresenterProvider;

  public ChatKnownFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<KnownChatContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<ChatKnownFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<KnownChatContract.Presenter> mPresenterProvider) {
    return new ChatKnownFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatKnownFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the protected field directly, which compiles because this class is in the fragment's
   * package; it can also set the presenter alone, without the child injector.
   */
  public static void injectMPresenter(ChatKnownFragment instance, KnownChatContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
