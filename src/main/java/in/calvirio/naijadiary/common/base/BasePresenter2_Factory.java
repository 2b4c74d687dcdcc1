/*
 * Dagger factory for the no-argument BasePresenter2; one shared raw instance serves every V, and
 * each get builds a fresh presenter.
 */
package in.calvirio.naijadiary.common.base;

import dagger.internal.Factory;

public final class BasePresenter2_Factory<V extends BaseView> implements Factory<BasePresenter2<V>> {
  private static final BasePresenter2_Factory INSTANCE = new BasePresenter2_Factory();

  @Override
  public BasePresenter2<V> get() {
    return new BasePresenter2<V>();
  }

  public static <V extends BaseView> BasePresenter2_Factory<V> create() {
    return INSTANCE;
  }
}
