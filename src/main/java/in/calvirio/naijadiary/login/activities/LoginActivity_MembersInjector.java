/*
 * Fills the injected fields that LoginActivity inherits, from four providers. It first sets the
 * two fragment injectors of the Dagger support activity, then the repository and scheduler of the
 * base activity. LoginActivity declares no injected fields of its own, so there is no
 * activity-specific inject method. The providers are stored at construction, and each one is asked
 * for a value on every injectMembers call.
 */
package in.calvirio.naijadiary.login.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<BaseRepository> baseRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Stores the providers only; nothing is resolved until injectMembers runs.
     */
    public LoginActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.baseRepositoryProvider = baseRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static factory that matches the constructor's argument order.
     */
    public static MembersInjector<LoginActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new LoginActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Follows the class hierarchy: the Dagger support activity's fields first, then the base
        // activity's repository and scheduler.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, this.supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, this.frameworkFragmentInjectorProvider.get());
        BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, this.baseRepositoryProvider.get());
        BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, this.schedulerProvider.get());
    }
}
