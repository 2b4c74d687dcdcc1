/*
 * Loads the logged-in user's six notification flags into the view and writes each toggle back to
 * that user record. takeView starts the first load. Each setter subscribes to the same repository
 * source on the io scheduler, changes one flag and calls update before results move to the ui
 * scheduler. Every subscription is added to mCompositeDisposable, and every view callback runs
 * after observeOn on the ui scheduler.
 */
package `in`.calvirio.naijadiary.settings.notification.presenter

import android.content.Intent

import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.settings.data.SettingsRepository
import `in`.calvirio.naijadiary.settings.notification.contract.NotificationSettingContract

import javax.inject.Inject

class NotificationSettingPresenter
@Inject constructor(private val repository: SettingsRepository,
                    private val mSchedulerProvider: SchedulerProvider,
                    private val mTracker: ScreenTracker):
        BasePresenter2<NotificationSettingContract.View>(), NotificationSettingContract.Presenter{

    // The view must be attached before initializeViews runs, because its success callback writes
    // straight into mView.
    override fun takeView(view: NotificationSettingContract.View) {
        super.takeView(view)
        initializeViews()
    }

    private fun initializeViews(){
        // Each switch is set from its matching flag on the user. On error only the stack trace is
        // printed, so the switches keep the state the layout gave them.
        mCompositeDisposable.add(repository.loggedInUserObservable
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ loggedInUser ->
                    mView.setFollowView(loggedInUser.followNotificationAllowed)
                    mView.setLikeView(loggedInUser.likeNotificationAllowed)
                    mView.setShareView(loggedInUser.shareNotificationAllowed)
                    mView.setCommentView(loggedInUser.commentNotificationAllowed)
                    mView.setDailyView(loggedInUser.dailyNotificationAllowed)
                    mView.setDmView(loggedInUser.dmNotificationAllowed)
                }, { e -> e.printStackTrace()}))
    }

    // On failure the switch is flipped back to its previous state
    override fun setFollow(enabled: Boolean) {
        // The flag change and update() sit in doOnSuccess before observeOn, so they run upstream
        // of the move to the ui scheduler, and an exception from update() reaches the error
        // callback. For example, if enabled is true and update() throws, setFollowView(false)
        // turns the switch back off.
        mCompositeDisposable.add(repository.loggedInUserObservable.subscribeOn(mSchedulerProvider.io())
                .doOnSuccess {
                    it.followNotificationAllowed = enabled
                    it.update()
                }.observeOn(mSchedulerProvider.ui()).subscribe({}, {mView.setFollowView(!enabled)}))
    }


    // Follows the same pattern as setFollow for the like flag. The success callback is empty
    // because the switch already shows the new value.
    override fun setLike(enabled: Boolean) {
        mCompositeDisposable.add(repository.loggedInUserObservable.subscribeOn(mSchedulerProvider.io())
                .doOnSuccess {
                    it.likeNotificationAllowed = enabled
                    it.update()
                }.observeOn(mSchedulerProvider.ui()).subscribe({}, {mView.setLikeView(!enabled)}))
    }


    // Follows the same pattern for the share flag, and an error reverts the share switch.
    override fun setShare(enabled: Boolean) {
        mCompositeDisposable.add(repository.loggedInUserObservable.subscribeOn(mSchedulerProvider.io())
                .doOnSuccess {
                    it.shareNotificationAllowed = enabled
                    it.update()
                }.observeOn(mSchedulerProvider.ui()).subscribe({}, {mView.setShareView(!enabled)}))
    }


    // Follows the same pattern for the comment flag, and an error reverts the comment switch.
    override fun setComment(enabled: Boolean) {
        mCompositeDisposable.add(repository.loggedInUserObservable.subscribeOn(mSchedulerProvider.io())
                .doOnSuccess {
                    it.commentNotificationAllowed = enabled
                    it.update()
                }.observeOn(mSchedulerProvider.ui()).subscribe({}, {mView.setCommentView(!enabled)}))
    }


    // Follows the same pattern for the daily flag, which the view shows on its feed switch.
    override fun setDaily(enabled: Boolean) {
        mCompositeDisposable.add(repository.loggedInUserObservable.subscribeOn(mSchedulerProvider.io())
                .doOnSuccess {
                    it.dailyNotificationAllowed = enabled
                    it.update()
                }.observeOn(mSchedulerProvider.ui()).subscribe({}, {mView.setDailyView(!enabled)}))
    }

    // Follows the same pattern for the dm flag, and an error reverts the dm switch.
    override fun setDm(enabled: Boolean) {
        mCompositeDisposable.add(repository.loggedInUserObservable.subscribeOn(mSchedulerProvider.io())
                .doOnSuccess {
                    it.dmNotificationAllowed = enabled
                    it.update()
                }.observeOn(mSchedulerProvider.ui()).subscribe({}, {mView.setDmView(!enabled)}))
    }

    override fun trackProfileSettingOpened(intent: Intent?) {
        // A null intent and a missing extra both give a null referrer, which is passed to the
        // tracker unchanged.
        val referrer = intent?.getStringExtra("referrer")
        mTracker.selfProfileEditOpen(referrer, "notification setting")
    }
}
