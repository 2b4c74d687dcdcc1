/*
 * Declares both sides of the settings screen. The presenter takes actions for adult content, data
 * saving, skin and logout. It answers through the view's setters, logout dialog, error toast and
 * freeze toggle.
 */
package `in`.calvirio.naijadiary.settings.main.contract

import android.content.Intent
import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter

/**
 * Contract for settings screen
 */
interface MainSettingsContract {

    interface View : BaseView {
        fun showLogoutDialog(phoneVerified: Boolean)
        fun setAdultView(adultFeedVisible: Boolean)
        /**
         * shouldRestartActivity defaults to false, and the presenter passes true only after a skin
         * change is saved.
         */
        fun setChangeSkinView(selectedSkin: Int, shouldRestartActivity: Boolean = false)
        fun setDataSaverView(autoDownloadImages: Boolean)
        fun showErrorToast(error: String)
        fun toggleFreezView(freeze: Boolean)
    }

    interface Presenter : MvpPresenter<View> {
        fun toggleAdultContent(checked: Boolean)
        fun toggleDataSave(checked: Boolean)
        fun setAppSkin(skin: Int)
        fun onLogoutClicked()
        fun logoutFromApp()
        fun getMyUserId(): Long
        fun trackSelfProfileOpened(intent: Intent?)
    }
}
