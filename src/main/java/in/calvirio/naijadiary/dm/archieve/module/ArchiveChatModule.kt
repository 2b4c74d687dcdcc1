/*
 * Dagger module binding ArchiveChatPresenter as the activity-scoped ArchiveChatContract.Presenter,
 * so one presenter instance serves each activity scope.
 */
package `in`.calvirio.naijadiary.dm.archieve.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.di.scopes.ActivityScoped
import `in`.calvirio.naijadiary.dm.archieve.contract.ArchiveChatContract
import `in`.calvirio.naijadiary.dm.archieve.presenter.ArchiveChatPresenter

@Module
abstract class ArchiveChatModule {

    @Binds
    @ActivityScoped
    abstract fun bindPresenter(presenter: ArchiveChatPresenter): ArchiveChatContract.Presenter
}
