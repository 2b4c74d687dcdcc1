/*
 * Loads feedback categories and sends user feedback through HelpRepository, with each repository
 * call running on the io scheduler and its result handled on the ui scheduler. Each subscription
 * is added to the inherited mCompositeDisposable, and results go to the attached view. In both
 * methods an error prints its stack trace and is passed to the inherited handleError.
 */
package `in`.calvirio.naijadiary.settings.help.presenter

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.settings.help.contract.FeedbackContract
import `in`.calvirio.naijadiary.settings.help.data.HelpRepository

import javax.inject.Inject

class FeedbackPresenter @Inject constructor(
        private val mHelpRepository: HelpRepository,
        private val mSchedulerProvider: SchedulerProvider
) : BasePresenter2<FeedbackContract.View>(), FeedbackContract.Presenter {
    /**
     * Hands the repository's category list to the view as is. This method never shows or clears a
     * loading state.
     */
    override fun fetchCategories() {
        mCompositeDisposable.add(
                mHelpRepository.fetchFeedbackCategories()
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({ list ->
                            mView.populateCategories(list)
                        },
                                { e ->
                                    e.printStackTrace()
                                    handleError(e)
                                })
        )
    }

    override fun sendFeedback(rating: Int, category: String?, message: String) {
        // The thank-you animation starts before the repository answers, so it plays even if the
        // send later fails. A rating of 5 or more gets no animation.
        if (rating < 5)
            mView.animateThanks()

        // No loading indicator is shown when the request starts, but the error path below still
        // clears one.
        mCompositeDisposable.add(
                mHelpRepository.sendFeedback(rating, category, message)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({ response ->
                            if (rating < 5)
                                // Only ratings below five close the screen. For a rating of 5 the
                                // screen stays open after a successful send. The response value is
                                // never read.
                                mView.finishActivity()
                        },
                                { e ->
                                    mView.showLoading(false)
                                    // A failed send shows a generic error string and leaves the
                                    // screen open, whatever the rating.
                                    mView.showErrorMessage(R.string.oopserror)
                                    e.printStackTrace()
                                    handleError(e)
                                })
        )
    }

}
