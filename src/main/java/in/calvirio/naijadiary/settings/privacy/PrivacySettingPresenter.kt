/*
 * Drives the privacy settings screen by sending each privacy choice to SettingsRepository and,
 * once the write completes, passing the same value back to the view. Every subscription here runs
 * on the io scheduler, delivers on the ui scheduler and is added to mCompositeDisposable.
 * Attaching a view loads the logged-in user to fill the privacy controls and the deactivate
 * option. Deactivation first checks the entered phone against the stored number, then asks the
 * server, and clears local user data only when the server reports success.
 */
package `in`.calvirio.naijadiary.settings.privacy

import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatSpinner

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.data.custom_exceptions.NoInternetException
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.login.utils.LoginUtils
import `in`.calvirio.naijadiary.settings.data.DeactivateResponsePayload
import `in`.calvirio.naijadiary.settings.data.SettingsRepository

import javax.inject.Inject

class PrivacySettingPresenter
@Inject constructor(private val context: Context,
                    private val repository: SettingsRepository,
                    private val schedulerProvider: SchedulerProvider,
                    private val mTracker: ScreenTracker)
    : BasePresenter2<PrivacySettingContract.View>(), PrivacySettingContract.Presenter {

    companion object {
        /**
         * Message of the exception thrown on a phone mismatch; the deactivation error handler
         * compares against it to pick the invalid-phone text.
         */
        private const val InvalidPhone: String = "invalidPhone"
    }

    override fun trackProfileSettingOpened(intent: Intent?) {
        // Null when there is no intent or no referrer extra; the tracker receives that null
        // unchanged.
        val src = intent?.getStringExtra("referrer")
        val screenName: String = "privacy"
        mTracker.selfProfileEditOpen(src, screenName)
    }

    override fun takeView(view: PrivacySettingContract.View) {
        // The load starts right after the base presenter has taken the view, so the controls
        // refill each time a view is attached.
        super.takeView(view)
        setViews()



    }

    // The view setter runs only after the repository call completes. On failure it is never
    // called, and the generic error is shown instead.
    override fun setTagsPrivacyValue(value: Int) {
        mCompositeDisposable.add(
                repository.setTagsProvacy(value)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            mView.setTagsPrivacyView(value)

                        }, {
                            mView.showErrorMessage()

                        })
        )

    }

    // Direct-message privacy uses the same pattern: write first, then update the view.
    override fun setDMPrivacyValue(value: Int) {
        mCompositeDisposable.add(
                repository.setDMProvacy(value)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            mView.setDMPrivacyView(value)

                        }, {
                            mView.showErrorMessage()

                        })
        )

    }

    // Follower privacy follows the same write-then-update pattern.
    override fun setPrivacyValue(privacyValue: Int) {
        mCompositeDisposable.add(
                repository.setFollowerPrivacy(privacyValue)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            mView.setFollowerPrivacyView(privacyValue)

                        }, {
                            mView.showErrorMessage()

                        })
        )
    }


    // Copies the logged-in user's stored settings into the view. Errors are only printed, so the
    // controls keep whatever they showed before.
    private fun setViews() {
        mCompositeDisposable.add(
                repository.getLoggedInUserObservable()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { loggedInUser: LoggedInUser? ->
                                    mView.setFollowerPrivacyView(loggedInUser!!.privacySetting)
                                    // Deactivation is offered only to users whose phone is
                                    // verified.
                                    mView.setDeactivateVisibility(loggedInUser.phoneVerified)
                                    mView.setTagsPrivacyView(loggedInUser.profileTagPrivacySetting)
                                    mView.setDMPrivacyView(loggedInUser.dmPrivacySetting)
                                },
                                { error: Throwable? ->
                                    error?.printStackTrace()
                                }
                        )
        )


    }

    // Compares the stored number, as a string, with the trimmed input. For example, stored
    // 2348012345678 matches input " 2348012345678 ", but "+2348012345678" does not. A mismatch
    // throws inside flatMap, which ends the stream with an error before the server is called.
    override fun startDeactivateRequest(enteredPhone: String) {
        mCompositeDisposable.add(
                repository.getLoggedInUserObservable()
                        .map { loggedInUser ->
                            loggedInUser.userNumber.toString().equals(enteredPhone.trim())
                        }
                        .flatMap {
                            if (!it) {
                                // RxJava delivers this throw to onError, where the InvalidPhone
                                // message selects the invalid-phone text.
                                throw Exception(InvalidPhone)
                            } else {
                                repository.deactivateAccount(enteredPhone)
                            }
                        }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ deactivateResponsePayload: DeactivateResponsePayload? ->
                            if (deactivateResponsePayload?.success == 1) {
                                // A success value of 1 is the only case that clears local user
                                // data. This branch sends nothing to the view.
                                repository.cleanUserData()
                            } else {
                                // The server's error text is shown when present. A null payload or
                                // a missing error leaves the view untouched.
                                deactivateResponsePayload?.error?.let {
                                    mView.deactivateFailed(it)
                                }

                            }


                        }, {
                            // Any error other than these two shows the generic error
                            // message.
                            if (it is NoInternetException) {
                                // A missing connection gets its own network error text rather than
                                // the generic message.
                                mView.deactivateFailed(context.getString(R.string.neterror))
                            } else if (it.message == InvalidPhone) {
                                mView.deactivateFailed(context.getString(R.string.invalidPhone))
                            } else {
                                mView.showErrorMessage()
                            }

                        })
        )

    }

    // Selects the spinner entry for the country that LoginUtils derives from the stored number.
    // Errors are swallowed, so the spinner keeps its current selection.
    override fun setCountryCode(spCountry: AppCompatSpinner) {
        mCompositeDisposable.add(
                repository.getLoggedInUserObservable()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ loggedInUser ->
                            var position = LoginUtils.getCountryAreaPosition(loggedInUser.userNumber.toString())
                            // This runs on the ui scheduler, because the spinner is a view and
                            // must be changed on that thread.
                            spCountry.setSelection(position)
                        }, {}
                        )


        )
    }


}
