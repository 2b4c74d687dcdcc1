/*
 * Backs the help screen. It loads help topics together with the repository's update flag, reads
 * the English-skin setting, gives out the privacy and content policy URLs, and records a
 * profile-settings-open event through ScreenTracker. Repository calls run on the io scheduler,
 * results are handled on the ui scheduler, and each subscription is held in the inherited
 * mCompositeDisposable. The two URLs are resolved once, in the initializer, from HelpUtils and the
 * injected Context. From then on the getters return those same values for the presenter's
 * lifetime.
 */
package `in`.calvirio.naijadiary.settings.help.presenter

import android.content.Context
import android.content.Intent

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.settings.help.HelpUtils
import `in`.calvirio.naijadiary.settings.help.contract.HelpContract
import `in`.calvirio.naijadiary.settings.help.data.HelpRepository

import javax.inject.Inject

class HelpPresenter @Inject constructor(
        private val context: Context,
        private val mHelpRepository: HelpRepository,
        private val mSchedulerProvider: SchedulerProvider,
        private val mTracker : ScreenTracker
) : BasePresenter2<HelpContract.View>(), HelpContract.Presenter {

    /**
     * These lateinit fields are assigned by setLoginConfigUrl during construction, so the getters
     * below never read them unset.
     */
    private lateinit var mPrivacyPolicyUrl: String
    private lateinit var mContentPolicyUrl: String

    /**
     * The init block runs after the constructor properties are assigned, so context is already
     * available to HelpUtils here.
     */
    init{
        setLoginConfigUrl()
    }

    override fun fetchHelpTopics() {
        mView.showLoading(true)
        mCompositeDisposable.add(
                mHelpRepository.fetchTopics()
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({ list ->
                            if (list != null) {
                                // The update flag is read synchronously on the ui scheduler, once
                                // for each successful non-null fetch.
                                val isNewUpdateAvailable = mHelpRepository.isNewUpdateAvailable()
                                mView.setTopics(isNewUpdateAvailable, list)
                            }
                            // Loading is cleared even when the list is null. In that case
                            // setTopics is skipped and the view keeps whatever it showed before.
                            mView.showLoading(false)
                        },
                                { e ->
                                    mView.showLoading(false)
                                    e.printStackTrace()
                                    handleError(e)
                                })
        )
    }

    override fun setEnglishSkinEnabled() {
        // The view gets the setting only on success. A failure is logged and handled, and the view
        // is left unchanged.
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


    private fun setLoginConfigUrl() {
        mPrivacyPolicyUrl = HelpUtils.PRIVACY_POLICY_URL
        mContentPolicyUrl = HelpUtils.getContentPolicyURL(context)
    }

    override fun getPrivacyPolicyUrl(): String {
        return mPrivacyPolicyUrl
    }

    override fun getContentPolicyUrl(): String {
        return mContentPolicyUrl
    }

    override fun trackProfileSettingOpened(intent: Intent?) {
        // A null intent or a missing "referrer" extra gives a null referrer. It is passed on
        // unchanged, together with the fixed screen name "help".
        val referrer = intent?.getStringExtra("referrer")
        mTracker.selfProfileEditOpen(referrer,"help")
    }

}
