/*
 * Declares the help screen's view and presenter pair: the presenter loads help topics, tracks
 * openings and returns policy URLs that may be null, while the view shows loading, the topics with
 * an app-update flag, and the skin choice.
 */
package `in`.calvirio.naijadiary.settings.help.contract

import android.content.Intent

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.settings.help.data.model.TopicEntity

interface HelpContract {
    interface View: BaseView {
        fun showLoading(show: Boolean)

        fun setTopics(showAppUpdate: Boolean, topics: List<TopicEntity>)

        fun setEnglishSkinEnabled(enabled: Boolean)
    }

    interface Presenter: MvpPresenter<View> {

        fun fetchHelpTopics()

        fun trackProfileSettingOpened(intent: Intent?)

        fun getContentPolicyUrl(): String?

        fun getPrivacyPolicyUrl(): String?

        fun setEnglishSkinEnabled()
    }
}
