/*
 * Drives the account settings screen by loading either the logged-in user's editable profile or
 * another user's read-only details, then saving only the fields that changed. getViewDetails must
 * run first, because it sets isSelfUser and, for the self user, fills the baseline fields that
 * saveChangesAndExit and checkForChangesAndExit compare against. When a new picture is given, it
 * is uploaded first and the returned URLs are passed to saveChanges. uploadingProfilePic and
 * uploadDisposable track that upload, so leaving the screen can prompt or cancel it. takeView and
 * dropView register and unregister with the default EventBus, which delivers phone verification
 * changes and carries profile update events out.
 */
package `in`.calvirio.naijadiary.settings.accounts

import android.content.Context
import android.content.Intent
import android.net.Uri

import `in`.calvirio.naijadiary.bucketsAndTags.TagUtils
import `in`.calvirio.naijadiary.common.base.BasePresenter2
import `in`.calvirio.naijadiary.common.events.ProfileUpdateEvent
import `in`.calvirio.naijadiary.common.managers.network.events.ProfileEditEvent
import `in`.calvirio.naijadiary.common.managers.tracker.ScreenTracker
import `in`.calvirio.naijadiary.data.upload.UploadRepository
import `in`.calvirio.naijadiary.data.upload.UploadResponse
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.PostRepository
import `in`.calvirio.naijadiary.settings.data.ProfileUpdateModel
import `in`.calvirio.naijadiary.settings.data.SettingsRepository

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSettingPresenter @Inject constructor(
        private val appContext: Context,
        private val repository: SettingsRepository,
        private val uploadRepository: UploadRepository,
        private val mPostRepository: PostRepository,
        private val schedulerProvider: SchedulerProvider,
        private val mTracker: ScreenTracker
) : BasePresenter2<AccountSettingContract.View>(), AccountSettingContract.Presenter {

    /**
     * Filled by the selfie tag lookup started in init and stays false until that asynchronous
     * result arrives on the UI thread.
     */
    private var hasSelfieTag: Boolean = false

    private var mUserId = -1L

    init {
        // Runs at injection time, so the lookup starts before any view is attached.
        checkHasSelfieTagEntity()
    }

    private fun checkHasSelfieTagEntity() {
        mCompositeDisposable.add(
                TagUtils.getSelfieTagEntity(appContext)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                {
                                    hasSelfieTag = it != null
                                },
                                {
                                    it.printStackTrace()
                                    handleError(it)
                                }
                        )
        )
    }

    override fun getHasSelfieTag(): Boolean {
        return hasSelfieTag
    }

    override fun trackProfileSettingOpened(intent: Intent?) {
        val referrer: String? = intent?.getStringExtra("referrer")
        // A null intent gives a null left side, which never equals the Long id, so the screen
        // counts as opened for another user; a missing user_id extra compares as -1.
        val isOpenForSelfUser: Boolean = intent?.getLongExtra("user_id", -1L) == repository.loggedInUserId
        mTracker.selfProfileEditOpen(
                referrer,
                "account",
                isOpenForSelfUser
        )
    }

    override fun takeView(view: AccountSettingContract.View) {
        super.takeView(view)
        // The check allows takeView to run again on the same presenter, since EventBus throws when
        // an already registered subscriber registers a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun dropView() {
        // Cancelling the upload first lets its doOnDispose handler reach the view while it is
        // still attached.
        discardProfileUpload()
        EventBus.getDefault().unregister(this)
        super.dropView()
    }

    private fun getOtherDetails(userId: Long) {
        mCompositeDisposable.add(
                repository
                        .getUser(userId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { user ->
                                    val handleName = user.getHandleName()
                                    mView.setHandleName(handleName)
                                    // Other users get no date of birth and false as the last
                                    // argument, while the self path passes true.
                                    mView.setDetails(user.userName, user.status, user.userSetLocation, null, user.profileUrl, false)
                                },
                                { it.printStackTrace() }
                        )
        )
    }

    /**
     * These are baseline values from the last self-user load. They are lateinit, so saveChanges
     * would throw if it ran before getSelfDetails succeeded; the isSelfPropertiesSet guard in
     * saveChangesAndExit keeps that from happening.
     */
    private lateinit var setName: String
    private lateinit var setStatus: String
    private lateinit var setLocation: String
    private var setDOB: Long? = null
    private lateinit var setProfilePic: String
    /**
     * Stays false until getSelfDetails fills the baseline, and while it is false both exit methods
     * just close the screen.
     */
    private var isSelfPropertiesSet = false

    private fun getSelfDetails() {
        mCompositeDisposable.add(
                repository.loggedInUserObservable
                        .doOnSuccess { it.loggedInUser }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { loggedInUser ->
                                    loggedInUser.loggedInUser?.let { user ->
                                        setName = user.userName
                                        setStatus = user.status
                                        setLocation = user.userSetLocation
                                        setDOB = loggedInUser.userDOB
                                        setProfilePic = user.profileUrl
                                        mView.setHandleName(user.handleName)
                                        mView.setNumber(loggedInUser.userNumber.toString(), loggedInUser.phoneVerified)
                                        mView.setDetails(setName, setStatus, setLocation, setDOB, setProfilePic, true)
                                        // If the stored logged-in user is null, nothing is
                                        // assigned and the flag stays false, so edits on this
                                        // screen can't be saved.
                                        isSelfPropertiesSet = true
                                    }
                                },
                                {
                                    it.printStackTrace()
                                }
                        )
        )
    }

    private var isSelfUser = false

    override fun getViewDetails(userId: Long) {
        mUserId = userId
        // This id comparison decides both editability and which loader runs.
        isSelfUser = repository.loggedInUserId == userId

        mView.setEditable(isSelfUser)
        if (isSelfUser) {
            getSelfDetails()
        } else {
            getOtherDetails(userId)
        }
    }

    private fun createProfilePicChangePost(uri: Uri, response: UploadResponse) {
        mPostRepository.createProfilePicChangePost(uri, response)
    }

    private fun saveChanges(name: String,
                            status: String,
                            location: String,
                            dob: Long,
                            profilePicUrl: String?,
                            thumbUrl: String?) {

        // Only values that differ from the baseline go into the model. For example, changing the
        // status from "hi" to "hey" sends just the status, plus dob when the baseline DOB is null.
        val profileUpdateModel = ProfileUpdateModel()
        name.let {
            if (it != setName) {
                profileUpdateModel.name = it
            }
        }

        status.let {
            if (it != setStatus) {
                profileUpdateModel.status = it
            }
        }

        location.let {
            if (it != setLocation) {
                profileUpdateModel.userLocation = location
            }
        }

        setDOB.let {
            // A null baseline DOB always sends the given value, so a baseline of null with a dob
            // of 0 still sends "0".
            if (it == null || dob != it) {
                profileUpdateModel.dob = dob.toString()
            }
        }

        profilePicUrl?.let {
            // Empty or unchanged picture URLs are left out, while the thumb URL below only has to
            // be non-empty.
            if (it.isNotEmpty() && it != setProfilePic) {
                profileUpdateModel.profilePicUrl = it
            }
        }

        thumbUrl?.let {
            if (it.isNotEmpty()) {
                profileUpdateModel.thumbUrl = it
            }
        }

        mCompositeDisposable.add(
                repository.updateProfile(profileUpdateModel)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                {
                                    profileUpdateEvent()
                                    // The screen closes only after the update succeeds; on failure
                                    // it stays open so the user can try again.
                                    mView.finishActivity()
                                },
                                {
                                    mView.onProfileSaveFailed()
                                }
                        )
        )
    }

    private fun profileUpdateEvent() {
        // Posted after a profile save and after a handle change, so other subscribers can refresh.
        EventBus.getDefault().post(ProfileUpdateEvent())
    }

    private var uploadDisposable: Disposable? = null

    override fun saveChangesAndExit(name: String,
                                    status: String,
                                    location: String,
                                    dob: Long,
                                    uploadUri: Uri?,
                                    createChangeProfilePicPost: Boolean) {

        // Another user's profile, or a self profile whose details have not loaded yet, has nothing
        // to save.
        if (!isSelfUser || !isSelfPropertiesSet) {
            mView.finishActivity()
            return
        }

        // A second save during an upload is ignored instead of starting another upload.
        if (uploadingProfilePic) {
            return
        }

        // When nothing changed and a DOB baseline exists, the screen closes without a network
        // call. A null setDOB fails this check, so the save path runs and sends the dob.
        if (uploadUri == null &&
                name == setName &&
                status == setStatus &&
                location == setLocation &&
                setDOB != null && dob == setDOB
        ) {
            mView.finishActivity()
            return
        }

        when (uploadUri) {
            null -> saveChanges(name, status, location, dob, null, null)

            else -> {
                // The uploading flag turns on when the upload is started. The loader is shown when
                // the first progress event arrives.
                uploadingProfilePic = true
                // Each progress event sets the flag again and shows the loader. This stream lives
                // in the composite disposable, apart from uploadDisposable.
                mCompositeDisposable.add(
                        uploadRepository.subscribeToProgress(uploadUri)
                                .observeOn(schedulerProvider.ui())
                                .subscribe { progressData ->
                                    uploadingProfilePic = true
                                    mView.showPicLoader(true)
                                }
                )

                // Kept out of mCompositeDisposable so that discardProfileUpload can cancel just
                // this upload.
                uploadDisposable = uploadRepository.uploadUri(uploadUri, "ProfilePicUpload")
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        // Upload cancelled: hide the loader and close the screen
                        .doOnDispose {
                            uploadingProfilePic = false
                            mView.showPicLoader(false)
                            mView.finishActivity()
                        }
                        .subscribe(
                                { uploadResponse: UploadResponse ->
                                    uploadingProfilePic = false
                                    mView.showPicLoader(false)
                                    // The profile is saved with the uploaded URLs, and the picture
                                    // change post is created right after, whatever the save result
                                    // turns out to be.
                                    saveChanges(name, status, location, dob, uploadResponse.publicUrl, uploadResponse.thumbUrl)
                                    if (createChangeProfilePicPost) {
                                        createProfilePicChangePost(uploadUri, uploadResponse)
                                    }
                                },
                                {
                                    uploadingProfilePic = false
                                    mView.showPicLoader(false)
                                    // An upload failure is reported the same way as a failed save,
                                    // and the screen stays open.
                                    mView.onProfileSaveFailed()
                                }
                        )
            }
        }
    }

    override fun checkForChangesAndExit(name: String, status: String, location: String, dob: Long, uri: Uri?) {
        if (!isSelfUser || !isSelfPropertiesSet) {
            mView.finishActivity()
            return
        }

        if (uploadingProfilePic) {
            // During an upload, leaving asks whether to discard it rather than showing the save
            // prompt.
            mView.showDiscardProfileUploadDialog()
            return
        }

        // This is the inverse of the check in saveChangesAndExit, so a null baseline DOB always
        // counts as a change and the save dialog appears.
        if (uri != null ||
                name != setName ||
                status != setStatus ||
                location != setLocation ||
                setDOB == null || dob != setDOB
        ) {
            mView.showSaveChangesDialog()
            return
        }

        mView.finishActivity()
    }

    /**
     * True from the start of an upload until it succeeds, fails or is disposed.
     */
    private var uploadingProfilePic = false

    override fun changeUserHandle(newHandle: String) {
        mCompositeDisposable.add(
                repository.changeHandleName(newHandle)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                {
                                    // A reply whose success is anything other than 1 is handled
                                    // like an error.
                                    if (it.success == 1) {
                                        mView.setHandleName(newHandle)
                                        profileUpdateEvent()
                                    } else {
                                        mView.changeHandleFailed()
                                    }
                                },
                                {
                                    mView.changeHandleFailed()
                                }
                        )
        )
    }

    private fun setPhoneNumber() {
        mCompositeDisposable.add(
                repository.loggedInUserObservable
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                {
                                    // Refreshes only the number and its verification state,
                                    // leaving the other fields as they are.
                                    mView.setNumber(it.userNumber.toString(), it.phoneVerified)
                                },
                                {
                                    it.printStackTrace()
                                }
                        )
        )
    }

    override fun onLogoutClicked() {
        mCompositeDisposable.add(
                repository.loggedInUserObservable
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                {
                                    // The dialog is given the current phone verification state
                                    // read from the stored logged-in user.
                                    mView.showLogoutDialog(it.phoneVerified)
                                },
                                {
                                    it.printStackTrace()
                                }
                        )
        )
    }

    override fun logoutFromApp() {
        repository.logoutApp()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileEditEvent(event: ProfileEditEvent) {
        // Comparing with true treats a null phoneVerified as false, and other users' screens
        // ignore the event.
        if (isSelfUser && event.phoneVerified == true) {
            setPhoneNumber()
        }
    }

    override fun discardProfileUpload() {
        // Disposing an upload still in flight cancels it, which runs the doOnDispose handler that
        // closes the screen. Clearing the field makes repeated calls do nothing.
        uploadDisposable?.dispose()
        uploadDisposable = null
    }
}
