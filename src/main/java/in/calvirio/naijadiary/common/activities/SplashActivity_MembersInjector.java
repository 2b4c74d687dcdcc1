/*
 * Fills SplashActivity's injected members from three providers. The two fragment injectors of the
 * DaggerAppCompatActivity base are set through that base's own injector helpers, and then
 * splashUtil is set through injectSplashUtil. The providers are stored at construction, and each
 * injectMembers call takes a fresh get() from every one, so whether instances are shared depends
 * on the providers' scopes.
 */
package in.calvirio.naijadiary.common.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.utils.SplashUtil;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
  private final Provider<SplashUtil> splashUtilProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SplashUtil> splashUtilProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.splashUtilProvider = splashUtilProvider;
  }

  /**
   * A static factory with the same arguments as the constructor.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SplashUtil> splashUtilProvider) {
    return new SplashActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, splashUtilProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The base-class members are set before this class's own field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectSplashUtil(instance, splashUtilProvider.get());
  }

  /**
   * A direct field write, possible because splashUtil is protected and this class shares its
   * package. Being static, it can be called without an injector instance.
   */
  public static void injectSplashUtil(SplashActivity instance, SplashUtil splashUtil) {
    instance.splashUtil = splashUtil;
  }
}
