/*
 * Sets the splashAbTestUtil field on a BasePostContentHolder. injectMembers takes one value from
 * the stored provider on each call and passes it to the static setter. The setter writes the
 * protected field directly, which works because it is in the same package.
 */
package in.calvirio.naijadiary.post.viewHolders;

import dagger.MembersInjector;

import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;

import javax.inject.Provider;

public final class BasePostContentHolder_MembersInjector
    implements MembersInjector<BasePostContentHolder> {
  private final Provider<SplashAbTestUtil> splashAbTestUtilProvider;

  public BasePostContentHolder_MembersInjector(Provider<SplashAbTestUtil> splashAbTestUtilProvider) {
    this.splashAbTestUtilProvider = splashAbTestUtilProvider;
  }

  public static MembersInjector<BasePostContentHolder> create(
      Provider<SplashAbTestUtil> splashAbTestUtilProvider) {
    return new BasePostContentHolder_MembersInjector(splashAbTestUtilProvider);
  }

  @Override
  public void injectMembers(BasePostContentHolder instance) {
    injectSplashAbTestUtil(instance, splashAbTestUtilProvider.get());
  }

  public static void injectSplashAbTestUtil(
      BasePostContentHolder instance, SplashAbTestUtil splashAbTestUtil) {
    instance.splashAbTestUtil = splashAbTestUtil;
  }
}
