package in.calvirio.naijadiary.login.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.a.a.d_2;
import dagger.a.f_2;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<f_2<Fragment>> supportFragmentInjectorProvider;
    private final Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<BaseRepository> baseRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public LoginActivity_MembersInjector(Provider<f_2<Fragment>> supportFragmentInjectorProvider, Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.baseRepositoryProvider = baseRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static factory; arguments are in the same order as the constructor.
     */
    public static MembersInjector<LoginActivity> create(Provider<f_2<Fragment>> supportFragmentInjectorProvider, Provider<f_2<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<BaseRepository> baseRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new LoginActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, baseRepositoryProvider, schedulerProvider);
    }

    /**
     * Each provider's get() is called once per injection, in field order.
     */
    @Override
    public void injectMembers(LoginActivity instance) {
        d_2.a(instance, this.supportFragmentInjectorProvider.get());
        d_2.b(instance, this.frameworkFragmentInjectorProvider.get());
        BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, this.baseRepositoryProvider.get());
        BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, this.schedulerProvider.get());
    }
}
