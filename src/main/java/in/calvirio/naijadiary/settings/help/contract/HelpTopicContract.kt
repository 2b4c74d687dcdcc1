/*
 * Declares the view and presenter for one help topic's questions: the presenter fetches questions
 * for an ItemData that may be null, can load more, and passes the skin choice and question
 * entities to the view.
 */
package `in`.calvirio.naijadiary.settings.help.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData
import `in`.calvirio.naijadiary.settings.help.data.model.QuestionEntity

interface HelpTopicContract {
    interface View: BaseView {
        fun showLoading(show: Boolean)

        fun populateQuestions(data: List<QuestionEntity>)

        fun setEnglishSkinEnabled(enabled: Boolean)
    }


    interface Presenter: MvpPresenter<View> {

        fun fetchHelpTopicQuestions(item: ItemData?)

        fun setEnglishSkinEnabled()

        fun loadMoreQuestions()
    }
}
