package `in`.calvirio.naijadiary.settings.help.contract

import android.support.annotation.StringRes

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter

/**
 * Feedback screen contract. The presenter drives the screen only through View.
 */
interface FeedbackContract {
    interface View: BaseView {
        fun showLoading(show: Boolean)

        fun populateCategories(topics: List<String>)

        fun animateThanks()

        /**
         * Takes a string resource id, not text.
         */
        fun showErrorMessage(@StringRes message:Int)

        fun finishActivity()
    }


    interface Presenter: MvpPresenter<FeedbackContract.View> {
        fun fetchCategories()

        /**
         * The rating is an Int, while categories reach the view as strings; the category may be
         * null.
         */
        fun sendFeedback(rating: Int, category: String?, message: String)

    }
}
