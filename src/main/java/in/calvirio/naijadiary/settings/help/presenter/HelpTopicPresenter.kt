/*
 * Loads the questions of a single help topic, and the English-skin setting, for the topic screen.
 * fetchHelpTopicQuestions records the topic id, shows loading, and subscribes to the repository on
 * the io scheduler. It then updates the view on the ui scheduler. Each subscription joins the
 * inherited mCompositeDisposable.
 */
package `in`.calvirio.naijadiary.settings.help.presenter

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.settings.help.contract.HelpTopicContract
import `in`.calvirio.naijadiary.settings.help.data.HelpRepository
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData

import javax.inject.Inject

class HelpTopicPresenter @Inject constructor(
        private val mHelpRepository: HelpRepository,
        private val mSchedulerProvider: SchedulerProvider
) : BasePresenter2<HelpTopicContract.View>(), HelpTopicContract.Presenter {

    /**
     * Holds -1 until a non-null ItemData is passed in. It is set before the request starts, so it
     * holds the most recently requested topic even if that request fails.
     */
    var topicId = -1L

    override fun fetchHelpTopicQuestions(data: ItemData?) {
        // A null item does nothing at all: no loading indicator, no request, and topicId keeps its
        // previous value.
        if(data === null) return

        topicId = data.id
        mView.showLoading(true)
        mCompositeDisposable.add(
                mHelpRepository.fetchTopicQuestions(data)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({ list ->
                            mView.populateQuestions(list ?: emptyList())
                            // A null list reaches the view as an empty list, so populateQuestions
                            // is never given null. Loading is cleared after the list is populated.
                            mView.showLoading(false)
                        },
                                { e ->
                                    mView.showLoading(false)

                                    e.printStackTrace()
                                    // On failure the view gets no list, so any questions it
                                    // already shows stay on screen.
                                    handleError(e)
                                })
        )
    }

    override fun loadMoreQuestions() {
    }

    override fun setEnglishSkinEnabled() {
        // This works the same way as the help screen. The view is told only on success, and a
        // failure leaves it unchanged.
        mCompositeDisposable.add(
                mHelpRepository.getEnglishSkinEnabled()
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({ isEnabled ->
                            mView.setEnglishSkinEnabled(isEnabled)
                        },
                                { e ->
                                    e.printStackTrace()
                                    handleError(e)
                                })
        )
    }
}
