package in.calvirio.naijadiary.compose.fragments;

import dagger.MembersInjector;

import in.calvirio.naijadiary.compose.contract.ComposeBanContract;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the presenter on a ComposeBanFragment, taking a value from the
 * provider each time injectMembers runs. injectMPresenter can also be called on its own to set
 * that field.
 */
public final class ComposeBanFragment_MembersInjector
    implements MembersInjector<ComposeBanFragment> {
  private final Provider<ComposeBanContract.Presenter> mPresenterProvider;

  public ComposeBanFragment_MembersInjector(
      Provider<ComposeBanContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ComposeBanFragment> create(
      Provider<ComposeBanContract.Presenter> mPresenterProvider) {
    return new ComposeBanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ComposeBanFragment instance) {
    injectMPresenter(instance, this.mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ComposeBanFragment instance, ComposeBanContract.Presenter mPresenter) {
    // Writes the field directly, so mPresenter must stay non-private and reachable from this
    // package.
    instance.mPresenter = mPresenter;
  }
}
