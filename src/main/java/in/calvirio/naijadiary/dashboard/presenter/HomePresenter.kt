package `in`.calvirio.naijadiary.dashboard.presenter

import android.content.Context

import `in`.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository
import `in`.calvirio.naijadiary.common.abTest.SplashAbTestUtil
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.dao.notification.NotificationType
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.jobs.DailyNotificationJob
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.common.managers.notification.NotificationUtil
import `in`.calvirio.naijadiary.common.managers.tracker.BranchTracker
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.workers.DailyNotificationWorker
import `in`.calvirio.naijadiary.dashboard.contract.HomeContract
import `in`.calvirio.naijadiary.data.events.EventWorker
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.dm.chat.ChatUtils
import `in`.calvirio.naijadiary.dm.data.DMRepository
import `in`.calvirio.naijadiary.followfriends.presenter.FollowPresenter
import `in`.calvirio.naijadiary.post.data.PostRepository
import `in`.calvirio.naijadiary.settings.data.ProfileUpdateModel
import `in`.calvirio.naijadiary.settings.data.SettingsRepository

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONObject

class HomePresenter @Inject constructor(private val mContext: Context,
                                        private val mBucketAndTagRepository: BucketAndTagRepository,
                                        private val mPostRepository: PostRepository,
                                        private val mSchedulerProvider: SchedulerProvider,
                                        private val mDMRepository: DMRepository,
                                        private val mSplashAbTestUtil: SplashAbTestUtil,
                                        private val mTracker: ScreenTracker,
                                        private val mBranchTracker: BranchTracker,
                                        private val repository: SettingsRepository)
    : BasePresenter2<HomeContract.View>(), HomeContract.Presenter {
    private val prefs = GlobalUtils.getInstance().getSharedPref(mContext)

    /**
     * Runs at construction, so the MQTT connection, the delayed app-open dialog check and the
     * new-message listener start before any view method is called; their results reach mView only
     * on the ui scheduler.
     */
    init {
        startMqttConnection()
        checkShowAppOpenDialog()
        subscribeToNewMessageArrived()
    }

    override fun dropView() {
        super.dropView()
        // Runs after the base class has released the view.
        EventWorker.scheduleOnExit()
    }

    override fun checkShowShakeNChat() {
        mCompositeDisposable.add(mDMRepository.getLoginConfig(false)

                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    mView.changeSnCVisibilityState(it.shakeChatEnabled)
                },
                {
                    it?.printStackTrace()
                    handleError(it)
                }))
    }

    private fun checkShowAppOpenDialog() {
        mCompositeDisposable.add(mBucketAndTagRepository
                .getDialogConfig()
                .delay(3, TimeUnit.SECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ dialogConfig -> mView.showAppOpenDialog(dialogConfig) }, {
                    it?.printStackTrace()
                    handleError(it) }))
    }

    override fun onDialogButtonClicked() {
        // The dialog is marked shown and approved before the click is tracked.
        mBucketAndTagRepository.setDialogShownAndApproved()
        trackDialogAction("approved")
    }

    override fun trackDialogAction(action: String) {
        RequestCreator.getInstance().trackDialog(action).send(mContext)
    }

    override fun reCheckMqttConnected() {
        startMqttConnection()
        // The unread state is queried again after reconnecting, since the arrival stream only ever
        // reports true.
        checkHasUnreadMessages()
    }

    /**
     * Method creates the CHAT MQTT lifecycle
     */
    private fun startMqttConnection() {
        mDMRepository.initializeChatMQTT()
    }

    private fun subscribeToNewMessageArrived() {
        mCompositeDisposable.add(mDMRepository.getNewMessageArrivedObservable()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({notifyHasNewMessages(true)}, {
                    it?.printStackTrace()
                    handleError(it)
                }))
    }

    override fun loadBuckets(refresh: Boolean) {
        mCompositeDisposable.add(
                Single.zip(mBucketAndTagRepository.loadBucketsHome(refresh),
                        mBucketAndTagRepository.loadFavouriteTags(),
                        BiFunction<List<BucketEntity>, BucketEntity, List<BucketEntity>> { buckets, favouriteBucket ->
                            val entityList = if (!buckets.isEmpty()) buckets.toMutableList() else mutableListOf()
                            // The favourites bucket is only prepended when there are other buckets
                            if (!buckets.isEmpty()) entityList.add(0, favouriteBucket)
                            entityList
                        })
                        .flatMap { buckets -> mBucketAndTagRepository.loggedInUserObservable.map { Pair(buckets, it.userLanguage) } }
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe({
                            mView.populateBuckets(it.first.toMutableList(), it.second)
                        },
                                {
                                    it?.printStackTrace()
                                    handleError(it)
                                }))
    }

    override fun trackDMNotificationClicked() {
        val notificationUtil = NotificationUtil(mContext)
        notificationUtil.trackNotificationClicked(ChatUtils.getNotificationEntity(NotificationType.DM_JOB_MESSAGE_NOTIFICATION))
    }

    override fun updateSessionCount() {
        val count = prefs.getInt(sessionCountKey, 0)
        prefs.edit().putInt(sessionCountKey, count + 1).apply()
    }

    override fun checkSearchAnimation() {
        // With a limit of 2, stored counts 0 and 1 show the highlight and 2 or more do not; one
        // Explore click stops it for good.
        val MAX_SESSION_COUNT = 2
        val sessionCount = prefs.getInt(sessionCountKey, 0)
        val clickedExplore = prefs.getBoolean(exploreClickedKey, false)
        val showAnimation = sessionCount < MAX_SESSION_COUNT
        if (!clickedExplore && showAnimation)
            mView.highlightExplore(MAX_SESSION_COUNT)
    }

    override fun onExploreMenuClicked() {
        prefs.edit().putBoolean(exploreClickedKey, true).apply()
    }

    override fun checkHasUnreadMessages() {
        mCompositeDisposable.add(mDMRepository.checkHasUnreadMessages()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({notifyHasNewMessages(it)},{
                    it?.printStackTrace()
                    handleError(it)
                }))
    }

    private fun notifyHasNewMessages(hasNew: Boolean) {
        mView.setHasNewMessages(hasNew)
    }

    override fun checkShowLoginSuccessful() {
        mCompositeDisposable.add(mBucketAndTagRepository.getLoginConfig(false)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // Only the exact value "variant-2" shows the dialog; any other value does
                    // nothing.
                    if(it.abTestKeys.showLoginSuccess == "variant-2"){
                        mView.showLoginSuccessfulDialogFragment()
                    }
                },{
                    it?.printStackTrace()
                    handleError(it)
                }))
    }

    override fun onPostComposed(post: Post) {
        mPostRepository.addChatPostSuggestion(post.postId, "compose")
    }

    override fun trackComposeButtonClicked(referrer: String) {
        mTracker.composeButtonClicked(referrer)
    }

    override fun getContacts() {
        mCompositeDisposable.add(mPostRepository.getContacts(FollowPresenter.ALL_CONTACTS_OFFSET)
                .filter { !it.results.isEmpty() }
                .flatMapSingleElement { mPostRepository.loggedInUserObservable }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    it?.apply {
                        followMeta.contactSyncd = true
                        update()
                    }
                },{
                    // Errors here are only printed and never reach handleError.
                    it?.printStackTrace()
                }))
    }

    override fun launchFollowActivity() {
        mCompositeDisposable.add(mPostRepository.loggedInUserObservable
                .map {
                    if (!it.followMeta.firstFollowAchieved && it.followMeta.newUser &&
                            it.followMeta.contactSyncd && it.followMeta.showContactsActivity)
                    {
                        // The flag is set and saved before the activity starts, so once it is
                        // saved the follow screen is not started again by this check.
                        it.followMeta.firstFollowAchieved = true
                        it.update()
                        true
                    }
                    else false
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    if (it == true) mView.startFollowActivity()
                }, {

                }))
    }

    override fun checkContactSyncd() {
        mCompositeDisposable.add(mPostRepository.loggedInUserObservable
                .map {
                    if (!it.followMeta.firstFollowAchieved && it.followMeta.newUser
                            && it.followMeta.showContactsActivity)
                    {
                        // getContacts starts its own subscription; this map only triggers it and
                        // emits Unit.
                        getContacts()
                    }
                }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe())
    }

    override fun trackBranchLogin(data: JSONObject) {
        mBranchTracker.trackFirstLogIn(data.toString())
    }

    override fun startDailyNotification() {
        mSplashAbTestUtil.getDailyNotificationVariant()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ startDailyNotificationWorkers(it) }, {
                    // On failure the daily notification is still scheduled, using the
                    // non-"variant-1" path.
                    startDailyNotificationWorkers("control")
                    it?.printStackTrace()
                    handleError(it)
                })
    }

    private fun startDailyNotificationWorkers(variant: String?) {
        // Exactly one mechanism stays scheduled: "variant-1" uses the worker and cancels jobs,
        // while any other value, null included, uses the job and cancels workers.
        if (variant == "variant-1") {
            DailyNotificationJob.cancelAllDailyNotifcationJobs()
            DailyNotificationWorker.scheduleDaily()
        } else {
            DailyNotificationWorker.cancelAllDailyNotifcationWorkers()
            DailyNotificationJob.scheduleDaily()
        }
    }

    override fun saveLocation(location: String) {
        val updateModel = ProfileUpdateModel()
        updateModel.userLocationSet = location
        mCompositeDisposable.add(repository.updateProfile(updateModel)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({
                    // The location flag is cleared only after the profile update succeeds; on
                    // error it keeps its value.
                    GlobalUtils.getInstance().setLocation(mContext, false)
                },
                        {
                        }))
    }

    companion object {
        var TAG = HomePresenter::class.java.simpleName
            private set
        /**
         * These are stored preference keys; changing a value starts its count or flag again from
         * the default.
         */
        @JvmField
        var exploreClickedKey = "home_explore_clicked2"
        @JvmField
        var sessionCountKey = "home_session_count2"
    }

}
