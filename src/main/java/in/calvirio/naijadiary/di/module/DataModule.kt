/*
 * Binds the data-layer interfaces to their implementations, so requests for ShareChatRepository or
 * DbHelper receive the Impl classes, which Dagger must be able to construct itself.
 */
package `in`.calvirio.naijadiary.di.module

import dagger.Binds
import dagger.Module

import `in`.calvirio.naijadiary.data.ShareChatRepository
import `in`.calvirio.naijadiary.data.ShareChatRepositoryImpl
import `in`.calvirio.naijadiary.data.local.DbHelper
import `in`.calvirio.naijadiary.data.local.DbHelperImpl

@Module
abstract class DataModule {

    @Binds
    internal abstract fun bindShareChatRepository(shareChatRepositoryImpl: ShareChatRepositoryImpl): ShareChatRepository

    @Binds
    internal abstract fun bindDbHelper(dbHelperImpl: DbHelperImpl): DbHelper

}
