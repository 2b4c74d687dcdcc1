package `in`.calvirio.naijadiary.login.module

import dagger.Module
import dagger.android.ContributesAndroidInjector

import `in`.calvirio.naijadiary.di.scopes.FragmentScoped
import `in`.calvirio.naijadiary.login.fragments.LoginFormFragment

/**
 * Dagger module for the login screen: it gives the login form fragment an injector.
 */
@Module
abstract class LoginModule {

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun provideLoginFormFragment(): LoginFormFragment
}
