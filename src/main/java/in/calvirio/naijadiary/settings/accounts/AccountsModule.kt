/*
 * Binds the account settings presenter to its contract interface, with one instance per activity
 * scope.
 */
package `in`.calvirio.naijadiary.settings.accounts

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped

@Module
abstract class AccountsModule {

    @Binds
    @ActivityScoped
    internal abstract fun provideAccountsPresenter(presenter: AccountSettingPresenter): AccountSettingContract.Presenter
}
