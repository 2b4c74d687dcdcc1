/*
 * Defines the shake-match exchange: findPeople starts a search, and the view receives a chat id or
 * an error and supplies the referrer.
 */
package `in`.calvirio.naijadiary.dm.shakechat.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter

interface ShakerChatContract {
    interface View : BaseView {
        fun anonymousUserFound(chatId: String)
        fun anonymousUserSearchError(e: Throwable)
        fun getActivityReferrer(): String?
    }

    interface Presenter : MvpPresenter<View> {
        fun findPeople()
    }
}
