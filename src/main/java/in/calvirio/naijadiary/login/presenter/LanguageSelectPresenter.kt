package `in`.calvirio.naijadiary.login.presenter

import android.content.Context

import `in`.calvirio.naijadiary.common.abTest.SplashAbTestUtil
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.login.contract.LanguageSelectContract

import javax.inject.Inject

/**
 * Finds the sign-up test variant from the pre-login config and hands it to the language screen.
 */
class LanguageSelectPresenter @Inject constructor(private val splashAbTestUtil: SplashAbTestUtil,
                                                  private val mSchedulerProvider: SchedulerProvider,
                                                  private val mContext: Context,
                                                  private val commonService: CommonService,
                                                  private val baseRepository: BaseRepository)
    : BasePresenter2<LanguageSelectContract.View>(), LanguageSelectContract.Presenter {

    /**
     * The variant the view was last built with; null until the first one arrives.
     */
    private var mDeliveredVariant: Int? = null

    /**
     * The screen asks on create and on every resume. Only a variant that differs from the one
     * already shown reaches the view, so a return to the screen does not build it again.
     */
    override fun getVariant() {
        mCompositeDisposable.add(splashAbTestUtil.getSinupTestValue()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    deliverVariant(it)
                }, {
                    it?.printStackTrace()
                    handleError(it)
                    // Without a config the control screen is shown.
                    deliverVariant(0)
                }))
    }

    private fun deliverVariant(variant: Int) {
        if (mDeliveredVariant != variant) {
            mDeliveredVariant = variant
            mView.proceedWithVariants(variant)
        }
    }
}
