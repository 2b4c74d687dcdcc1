/*
 * Declares the view and presenter for a single question screen: the presenter fetches the question
 * by id, logs opens with a referrer and helpful or unhelpful clicks, and sends the helpful answer.
 */
package `in`.calvirio.naijadiary.settings.help.contract

import android.support.annotation.StringRes

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.settings.help.data.model.QuestionEntity

import io.reactivex.Single

interface QAContract {
    interface View: BaseView {
        fun showLoading(show: Boolean)

        fun setQuestionData(isEnglishSkin: Boolean, question: QuestionEntity)

        fun showMessage(@StringRes message:Int)

        fun finishActivity()
    }


    interface Presenter: MvpPresenter<QAContract.View> {
        fun trackHelpfulClicked(id: Long)

        fun trackUnhelpfulClicked(id: Long)

        fun fetchQuestionData(id: Long)

        /**
         * Returns a Single of Boolean rather than a plain value.
         */
        fun getEnglishSkinEnabled(): Single<Boolean>

        fun logQuestionOpened(id: Long, referrer: String)

        /**
         * comment defaults to null, so callers may send the helpful flag without any text.
         */
        fun sendIsHelpful(helpful: Boolean, id:Long, comment: String? = null)
    }

}
