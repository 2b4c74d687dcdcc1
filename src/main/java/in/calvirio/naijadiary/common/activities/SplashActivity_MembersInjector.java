package in.calvirio.naijadiary.common.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.a.a.d_2;
import dagger.a.f_2;

import in.calvirio.naijadiary.common.utils.SplashUtil;

import javax.inject.Provider;

/**
 * Fills SplashActivity's injected members from the three providers, taking a fresh value from each
 * on every injectMembers call.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<f_2<Fragment>> supportFragmentInjectorProvider;
  private final Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider;
  private final Provider<SplashUtil> splashUtilProvider;

  public SplashActivity_MembersInjector(
      Provider<f_2<Fragment>> supportFragmentInjectorProvider,
      Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SplashUtil> splashUtilProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.splashUtilProvider = splashUtilProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<f_2<Fragment>> supportFragmentInjectorProvider,
      Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SplashUtil> splashUtilProvider) {
    return new SplashActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, splashUtilProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Both fragment-injector values are set before splashUtil.
    d_2.a(instance, supportFragmentInjectorProvider.get());
    d_2.b(instance, frameworkFragmentInjectorProvider.get());
    injectSplashUtil(instance, splashUtilProvider.get());
  }

  /**
   * Writes the field directly, so splashUtil must not be made private.
   */
  public static void injectSplashUtil(SplashActivity instance, SplashUtil splashUtil) {
    instance.splashUtil = splashUtil;
  }
}
