/*
 * Supplies the notification settings presenter to dependency injection.
 */
package `in`.calvirio.naijadiary.settings.notification.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.settings.notification.contract.NotificationSettingContract
import `in`.calvirio.naijadiary.settings.notification.presenter.NotificationSettingPresenter

@Module
abstract class NotificationSettingModule {
    @Binds
    @ActivityScoped
    internal abstract fun provideNotificationSettingPresenter(p:NotificationSettingPresenter): NotificationSettingContract.Presenter
}
