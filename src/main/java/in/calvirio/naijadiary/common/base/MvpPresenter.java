package in.calvirio.naijadiary.common.base;

/**
 * Every presenter in the app must extend this or a sub-interface.
 */
@SuppressWarnings("EmptyMethod")
public interface MvpPresenter<T> {

  /**
   * Called when the presenter is initialized
   */
  void takeView(T view);

  /**
   * Called when the presenter is destroyed
   */
  void dropView();
}
