/*
 * Drives the question-and-answer screen. It loads a question, sends feedback when an answer is
 * marked unhelpful, and forwards helpful clicks, unhelpful clicks and question opens to
 * HelpRepository for tracking. Loading and feedback calls run on the io scheduler and report to
 * the view on the ui scheduler, with their subscriptions held in the inherited
 * mCompositeDisposable. fetchQuestionData waits for the English-skin flag inside its success
 * callback, so the flag and the entity reach the view together.
 */
package `in`.calvirio.naijadiary.settings.help.presenter

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.settings.help.contract.QAContract
import `in`.calvirio.naijadiary.settings.help.data.HelpRepository

import io.reactivex.Single

import javax.inject.Inject

class QAPresenter @Inject constructor(
        private val mHelpRepository: HelpRepository,
        private val mSchedulerProvider: SchedulerProvider
) : BasePresenter2<QAContract.View>(), QAContract.Presenter {
    companion object {
        /**
         * Fixed rating value that sendIsHelpful sends when an answer is marked unhelpful.
         */
        const val UNHELPFUL_RATING = -1
    }

    override fun fetchQuestionData(questionId: Long) {
        mView.showLoading(true)
        mCompositeDisposable.add(
                mHelpRepository.fetchQuestionData(questionId)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({ entity ->
                            mView.showLoading(false)
                            // blockingGet blocks the ui scheduler's thread until the repository's
                            // Single for the skin flag emits. If that Single fails, the exception
                            // is thrown inside this success callback. A null entity leaves the
                            // view without data, with loading already cleared.
                            if (entity != null) mView.setQuestionData(getEnglishSkinEnabled().blockingGet(), entity)
                        },
                                { e ->
                                    mView.showLoading(false)
                                    e.printStackTrace()
                                    handleError(e)
                                })
        )
    }

    override fun sendIsHelpful(isHelpful: Boolean, questionId: Long, feedbackMessage: String?) {
        // A helpful answer sends nothing and changes nothing on screen here. Only the unhelpful
        // path contacts the repository.
        if (!isHelpful){
            mView.showLoading(true)
            mCompositeDisposable.add(
                    // the category keeps the repository's default
                    mHelpRepository.sendFeedback(UNHELPFUL_RATING, message = feedbackMessage, questionId = questionId)
                            .subscribeOn(mSchedulerProvider.io())
                            .observeOn(mSchedulerProvider.ui())
                            .subscribe({ response ->
                                mView.showLoading(false)
                                // A successful send shows the "get back soon" message and then
                                // closes the screen.
                                mView.showMessage(R.string.get_back_soon)
                                mView.finishActivity()
                            },
                                    { e ->
                                        mView.showLoading(false)
                                        // A failed send shows a generic error and keeps the screen
                                        // open, so the user can try again.
                                        mView.showMessage(R.string.oopserror)
                                        e.printStackTrace()
                                        handleError(e)
                                    })
            )
        }
    }

    /**
     * Returns the repository's Single without scheduling. The caller chooses the threads, as
     * fetchQuestionData does by calling blockingGet.
     */
    override fun getEnglishSkinEnabled(): Single<Boolean> {
        return mHelpRepository.getEnglishSkinEnabled()
    }

    /**
     * The tracking calls here and below go straight to the repository. They are not scheduled by
     * this presenter and not added to mCompositeDisposable.
     */
    override fun trackHelpfulClicked(questionId: Long) {
        mHelpRepository.trackQuestionHelpful(questionId)
    }

    override fun trackUnhelpfulClicked(questionId: Long) {
        mHelpRepository.trackQuestionUnhelpful(questionId)
    }

    override fun logQuestionOpened(questionId: Long, referrer: String) {
        mHelpRepository.logQuestionOpened(questionId, referrer)
    }
}
