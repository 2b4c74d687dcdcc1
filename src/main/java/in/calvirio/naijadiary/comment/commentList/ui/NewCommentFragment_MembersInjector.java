/*
 * Dagger members injector for NewCommentFragment. It first sets the child-fragment injector that
 * the fragment inherits from the Dagger support fragment base class, then sets the fragment's own
 * CommentContract presenter. Each call to injectMembers reads both providers again.
 */
package in.calvirio.naijadiary.comment.commentList.ui;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.comment.commentList.contract.CommentContract;

import javax.inject.Provider;

public final class NewCommentFragment_MembersInjector implements MembersInjector<NewCommentFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CommentContract.Presenter> presenterProvider;

  public NewCommentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CommentContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewCommentFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CommentContract.Presenter> presenterProvider) {
    return new NewCommentFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewCommentFragment instance) {
    // The fully qualified name avoids an extra import.
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // This runs after the inherited field is set, following the superclass-first order.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so that callers outside injectMembers can set just the presenter.
   */
  public static void injectPresenter(NewCommentFragment instance,
      CommentContract.Presenter presenter) {
    // Direct field assignment, so presenter must not be private.
    instance.presenter = presenter;
  }
}
