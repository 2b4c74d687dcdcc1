/*
 * Pairs the chat list view, which only toggles SnC visibility, with a presenter that tracks
 * notification taps and decides that visibility.
 */
package `in`.calvirio.naijadiary.dm.chatlist.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter

interface ChatListContract {

    interface View : BaseView {

        fun changeSnCVisibilityState(visible: Boolean)

    }

    interface Presenter : MvpPresenter<View> {
        fun trackDMNotificationClicked(notificationId: Long)

        fun checkShowShakeNChat()
    }
}
