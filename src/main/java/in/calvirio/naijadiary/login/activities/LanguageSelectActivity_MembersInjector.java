/*
 * Fills the injected fields of LanguageSelectActivity from six providers. injectMembers first sets
 * the fragment injectors that the Dagger support activity needs. It then sets the repository and
 * scheduler of the base activity, and last the splash helper and presenter that the activity
 * declares itself. The static inject methods write the fields directly, which is why those fields
 * are protected, annotated with @Inject and in the same package.
 */
package in.calvirio.naijadiary.login.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.utils.SplashUtil;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.login.contract.LanguageSelectContract;

import javax.inject.Provider;

public final class LanguageSelectActivity_MembersInjector implements MembersInjector<LanguageSelectActivity> {
    /**
     * Providers for the two fragment injectors, for support and for framework fragments, that
     * DaggerAppCompatActivity expects.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<BaseRepository> baseRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<SplashUtil> splashUtilProvider;
    private final Provider<LanguageSelectContract.Presenter> mPresenterProvider;

    /**
     * Keeps the providers without calling them; nothing is resolved until injectMembers runs.
     */
    public LanguageSelectActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SplashUtil> splashUtilProvider, Provider<LanguageSelectContract.Presenter> mPresenterProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.baseRepositoryProvider = baseRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.splashUtilProvider = splashUtilProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that takes the same providers in the same order as the constructor.
     */
    public static MembersInjector<LanguageSelectActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SplashUtil> splashUtilProvider, Provider<LanguageSelectContract.Presenter> mPresenterProvider) {
        return new LanguageSelectActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider, splashUtilProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(LanguageSelectActivity instance) {
        // Superclass fields are filled before the activity's own, so the base classes' values are
        // in place first.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, this.supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, this.frameworkFragmentInjectorProvider.get());
        BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, this.baseRepositoryProvider.get());
        BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, this.schedulerProvider.get());
        // Each get is called once per injectMembers call. Whether it yields a new or a shared
        // instance depends on the provider's binding.
        injectSplashUtil(instance, this.splashUtilProvider.get());
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    /**
     * Assigns the field directly, so the splash helper can also be injected on its own.
     */
    public static void injectSplashUtil(LanguageSelectActivity instance, SplashUtil splashUtil) {
        instance.splashUtil = splashUtil;
    }

    /**
     * The presenter must be set before onCreate calls takeView on it.
     */
    public static void injectMPresenter(LanguageSelectActivity instance, LanguageSelectContract.Presenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
