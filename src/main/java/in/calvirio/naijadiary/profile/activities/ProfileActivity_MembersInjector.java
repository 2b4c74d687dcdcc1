/*
 * Supplies ProfileActivity's dependencies from five javax.inject Providers: fragment injectors for
 * both fragment APIs, a BaseRepository, a SchedulerProvider and a ScreenTracker. A caller builds
 * it with create or the constructor, then calls injectMembers for each activity instance. Every
 * call reads each provider again.
 */
package in.calvirio.naijadiary.profile.activities;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.base.BaseDaggerActivity_MembersInjector;
import in.calvirio.naijadiary.common.managers.tracker.ScreenTracker;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Sets the base activity's members through DaggerAppCompatActivity_MembersInjector and BaseDaggerActivity_MembersInjector, then
 * ProfileActivity's own mTracker.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<BaseRepository> baseRepositoryProvider;

    private final Provider<ScreenTracker> mTrackerProvider;

    /**
     * Parameters come in a different order from the field declarations, with the BaseRepository
     * provider before the SchedulerProvider one. Callers must follow this parameter order; a swap
     * is caught at compile time because the type arguments differ.
     */
    public ProfileActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<BaseRepository> baseRepositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<ScreenTracker> mTrackerProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.baseRepositoryProvider = baseRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.mTrackerProvider = mTrackerProvider;
    }

    /**
     * Static factory that builds an instance from the same arguments as the constructor, in the
     * same order.
     */
    public static MembersInjector<ProfileActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<BaseRepository> baseRepositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<ScreenTracker> mTrackerProvider) {
        return new ProfileActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                baseRepositoryProvider,
                schedulerProvider,
                mTrackerProvider);
    }

    @Override
    public void injectMembers(ProfileActivity instance) {
        // get() is called on each provider once per injection. Whether this activity shares
        // instances with other objects depends on how each Provider is bound.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
        BaseDaggerActivity_MembersInjector.injectBaseRepository(instance, baseRepositoryProvider.get());
        BaseDaggerActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
        injectMTracker(instance, mTrackerProvider.get());
    }

    /**
     * Writes the field directly, so ProfileActivity.mTracker must be visible here, which means not
     * private. Because the method is public and static, it can also set the tracker on an activity
     * without touching the other members.
     */
    public static void injectMTracker(ProfileActivity instance, ScreenTracker mTracker) {
        instance.mTracker = mTracker;
    }
}
