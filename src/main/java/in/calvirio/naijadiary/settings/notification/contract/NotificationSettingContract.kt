/*
 * Declares the two sides of the notification settings screen. The presenter gets one setter per
 * notification type and a tracking call. The view gets matching setters that only change what the
 * screen shows.
 */
package `in`.calvirio.naijadiary.settings.notification.contract

import android.content.Intent
import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter

interface NotificationSettingContract {
    interface Presenter : MvpPresenter<View> {
        fun setFollow(enabled: Boolean)
        fun setLike(enabled: Boolean)
        fun setShare(enabled: Boolean)
        fun setComment(enabled: Boolean)
        fun setDaily(enabled: Boolean)
        fun setDm(enabled: Boolean)
        /**
         * The intent may be null, and any referrer extra is read from it.
         */
        fun trackProfileSettingOpened(intent: Intent?)
    }

    interface View : BaseView {
        fun setFollowView(enabled: Boolean)
        fun setLikeView(enabled: Boolean)
        fun setShareView(enabled: Boolean)
        fun setCommentView(enabled: Boolean)
        fun setDailyView(enabled: Boolean)
        fun setDmView(enabled: Boolean)
    }
}
