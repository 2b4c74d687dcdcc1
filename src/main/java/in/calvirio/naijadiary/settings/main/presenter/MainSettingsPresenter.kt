/*
 * Runs the settings screen's logic. Each action calls a SettingsRepository operation on the io
 * scheduler, takes the result on the ui scheduler, and then updates the view or shows an error.
 * Every subscription is added to mCompositeDisposable from BasePresenter2. takeView binds the view
 * through the base class and then loads the logged-in user's adult, skin and data-saver settings
 * into it.
 */
package `in`.calvirio.naijadiary.settings.main.presenter

import android.content.Context
import android.content.Intent
import android.os.Handler
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.settings.data.SettingsRepository
import `in`.calvirio.naijadiary.settings.main.contract.MainSettingsContract
import javax.inject.Inject

class MainSettingsPresenter @Inject constructor(
        private val context: Context,
        private val repository: SettingsRepository,
        private val mSchedulerProvider: SchedulerProvider,
        private val mTracker: ScreenTracker)
    : BasePresenter2<MainSettingsContract.View>(), MainSettingsContract.Presenter {

    /**
     * Built on the constructing thread's looper, and used to post the delayed view reverts after
     * failed toggles.
     */
    internal val handler: Handler = Handler()

    override fun trackSelfProfileOpened(intent: Intent?) {
        // If the intent is null or has no referrer extra, null is passed on together with the
        // fixed source "main".
        mTracker.selfProfileEditOpen(intent?.getStringExtra("referrer"), "main")
    }

    internal fun showError() {
        // Picks the message by connectivity: the generic error when the repository reports a
        // connection, and the network error otherwise.
        mView.showErrorToast(if (repository.isConnected()) context.getString(R.string.oopserror) else context.getString(R.string.neterror))
    }

    override fun takeView(view: MainSettingsContract.View) {
        super.takeView(view)
        // Loading runs after super.takeView, so the saved settings go to the view that was just
        // taken.
        setupView()
    }

    private fun setupView(){
        mCompositeDisposable.add(repository.getLoggedInUserObservable().subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe (
                        { loggedInUser ->
                            mView.setAdultView(loggedInUser.adultFeedVisible)
                            // No restart flag is passed here, so the first load only shows the
                            // saved skin.
                            mView.setChangeSkinView(loggedInUser.selectedSkin)
                            mView.setDataSaverView(loggedInUser.autoDownloadImages)
                        },
                        { }
                )
        )
    }

    override fun getMyUserId(): Long {
        return repository.getLoggedInUserId()
    }

    override fun toggleAdultContent(showAdult: Boolean) {
        mCompositeDisposable.add(repository.setAdultContentVisibility(showAdult)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe (
                        { },
                        {
                            // On failure, the switch is set back to its value from before the
                            // toggle after 500 ms, while the error toast shows at once.
                            handler.postDelayed({
                                mView.setAdultView(!showAdult)
                            }, 500)
                            showError()
                            it.printStackTrace()
                        }
                )
        )
    }

    override fun toggleDataSave(enable: Boolean) {
        mCompositeDisposable.add(repository.setDataSaver(enable)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe (
                        { },
                        {
                            // The same delayed revert as the adult toggle. The view takes the
                            // auto-download flag, the opposite of data saving, so enable reverts it.
                            handler.postDelayed({
                                mView.setDataSaverView(enable)
                            }, 500)
                            showError()
                            it.printStackTrace()
                        }
                )
        )
    }

    override fun setAppSkin(type: Int) {
        // The view gets the new skin, with shouldRestartActivity true, only after the repository
        // saves it; on failure the view stays unchanged.
        mCompositeDisposable.add(repository.setAppSkin(type)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe (
                        { mView.setChangeSkinView(type, true) },
                        {
                            showError()
                            it.printStackTrace()
                        }
                )
        )
    }

    override fun onLogoutClicked() {
        // Reads the logged-in user again so the logout dialog can depend on whether the phone is
        // verified.
        mCompositeDisposable.add(repository.getLoggedInUserObservable().subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe (
                        { loggedInUser ->
                            mView.showLogoutDialog(loggedInUser.phoneVerified)
                        },
                        {
                            showError()
                            it.printStackTrace()
                        }
                )
        )
    }

    override fun logoutFromApp() {
        // The view is frozen first. logoutApp is then called directly, with no scheduler or
        // disposable, and nothing in this class unfreezes the view.
        mView.toggleFreezView(true)
        repository.logoutApp()
    }

}
