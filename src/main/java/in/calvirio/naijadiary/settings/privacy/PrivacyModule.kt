/*
 * Dagger module that binds PrivacySettingPresenter as the PrivacySettingContract.Presenter
 * implementation, reused within the activity scope.
 */
package `in`.calvirio.naijadiary.settings.privacy

import dagger.Binds
import dagger.Module
import `in`.calvirio.naijadiary.di.scopes.ActivityScoped

@Module
abstract class PrivacyModule {

    @ActivityScoped
    @Binds
    internal abstract fun providePrivacyPresenter(presenter: PrivacySettingPresenter): PrivacySettingContract.Presenter

}
