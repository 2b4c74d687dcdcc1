/*
 * Dagger module that binds MainSettingsPresenter as MainSettingsContract.Presenter, with one
 * instance per activity scope, so injection sites ask only for the contract.
 */
package `in`.calvirio.naijadiary.settings.main.module

import dagger.Binds
import dagger.Module
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.settings.main.contract.MainSettingsContract
import `in`.calvirio.naijadiary.settings.main.presenter.MainSettingsPresenter

@Module
internal abstract class SettingsModule {
    @ActivityScoped
    @Binds
    internal abstract fun providesMainSettingPresenter(presenter: MainSettingsPresenter): MainSettingsContract.Presenter

}
