/*
 * Sends profile and account changes to the server and mirrors the successful ones on the locally
 * stored user. Each setter wraps one field in a ProfileUpdateModel and passes it to updateProfile.
 * updateProfile checks connectivity, builds the request through createBaseRequest and calls
 * commonService; only on success does it update the local user, record a tracking event and flag
 * locale changes. When offline, calls return a failing Single instead of using the network. Logout
 * sends a persisted logout event, then uses a Handler to chain the batching job, the cleanup job
 * and the language screen with fixed delays.
 */
package `in`.calvirio.naijadiary.settings.data

import android.content.Context
import android.os.Handler
import android.util.Log

import `in`.calvirio.naijadiary.common.events.NavDrawerUpdateEvent
import `in`.calvirio.naijadiary.common.jobs.LogoutCleanupJob
import `in`.calvirio.naijadiary.common.jobs.RequestBatchingJob
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.common.utils.LocaleUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

@Singleton
class SettingsRepository @Inject constructor(mContext: Context, mDaoSession: DaoSession,
                                             private val commonService: CommonService,
private val mSchedulerProvider: SchedulerProvider):BaseRepository(mContext , mDaoSession
        ,commonService,mSchedulerProvider){

    companion object {
        const val TAG = "SettingsRepository"
    }

    /**
     * Handler() binds to the Looper of the thread that builds the repository, so that thread needs
     * a Looper, and the delayed steps of cleanUserData run on it.
     */
    private val handler = Handler()
    /**
     * Applies the model to the logged-in user on the io scheduler, and nothing waits for it to
     * finish. The drawer event is posted only when seeAdult is set.
     */
    private fun updateLocalProperties(model: ProfileUpdateModel) {
        loggedInUserObservable
                .subscribeOn(mSchedulerProvider.io())
                .subscribe({
                    it.update(model)
                    if (model.seeAdult != null) {
                        EventBus.getDefault()
                                .post(NavDrawerUpdateEvent())
                    }
                }, {
                    // Errors are only logged, with a fallback text when the throwable has no
                    // message.
                    Log.e(TAG, it.message ?: "Local user update failed", it)
                })
    }


    /**
     * Nothing from doOnSuccess runs if the request fails, so the local user and tracking stay
     * unchanged on error.
     */
    fun updateProfile(profileUpdateModel: ProfileUpdateModel): Single<ResponseBody> = if (isConnected()) {
        createBaseRequest(profileUpdateModel)
                .flatMap {
                    commonService.updateProfileSettings(it)
                }
                .doOnSuccess {
                    updateLocalProperties(profileUpdateModel)
                    trackChanges(profileUpdateModel)
                    if (profileUpdateModel.appSkin != null)
                        // Raised only when the model carries appSkin, as it does for setAppSkin.
                        LocaleUtils.setLocaleChange(true)
                }
    } else getInternetNotFoundObservableException<ResponseBody>().singleOrError()


    /**
     * true sends "1" and false sends "0"; each setter fills exactly one field and leaves the
     * others null.
     */
    fun setAdultContentVisibility(visible: Boolean) =
            updateProfile(ProfileUpdateModel(seeAdult = if (visible) "1" else "0"))

    /**
     * Mapping is the reverse of setAdultContentVisibility: true sends "0" and false sends "1".
     */
    fun setDataSaver(visible: Boolean) =
            updateProfile(ProfileUpdateModel(dataSaver = if (visible) "0" else "1"))
    fun setAppSkin(appSkin: Int) = updateProfile(ProfileUpdateModel(appSkin = appSkin.toString()))

    fun setTagsProvacy(privacy : Int) =
            updateProfile(ProfileUpdateModel(profileTaggingPrivacy = privacy.toString()))

    fun setDMProvacy(privacy : Int) =
            updateProfile(ProfileUpdateModel(dmPrivacy = privacy.toString()))

    fun setFollowerPrivacy(privacy : Int) =
            updateProfile(ProfileUpdateModel(followerPrivacy = privacy.toString()))

    /**
     * The tracking request is marked persistent and lists the fields given by toTrackableSet.
     */
    private fun trackChanges(model: ProfileUpdateModel) = RequestCreator.getInstance()
            .trackProfileEdited(model.toTrackableSet()).setPersist(true)
            .send(mContext)


    // Flushes pending requests, then runs the logout cleanup and returns to language selection
    fun cleanUserData() {
        RequestBatchingJob.scheduleImmediateJob()
        // Nothing waits for a job to complete. The cleanup job is scheduled 500 ms after the
        // flush, and the language screen opens 200 ms after that, 700 ms after the call.
        handler.postDelayed({
            LogoutCleanupJob.scheduleImmediate()
            handler.postDelayed({
                NavigationUtils.startLanguageSelect(mContext)
            }, 200)
        }, 500)
    }

    fun logoutApp() {
        // The logout event is sent before cleanUserData schedules the flush and cleanup.
        RequestCreator.getInstance()
                .logoutEvent()
                .setPersist(true)
                .send(mContext)
        cleanUserData()
    }

    /**
     * The response is reduced to its payload, and no local data is changed here.
     */
    fun deactivateAccount(phone: String): Single<DeactivateResponsePayload> =  if (isConnected())
        createBaseRequest(DeactivateRequest(phone))
                .flatMap {
                    commonService.deactivateProfile(it)
                }
                .map {
                    it.payload
                }
    else
        getInternetNotFoundObservableException<DeactivateResponsePayload>().singleOrError()

    fun changeHandleName(newHandle : String): Single<HandleChangePayload> = if (isConnected())
        createBaseRequest(HandleChangeRequest(newHandle))
                .flatMap {
                    commonService.changeHandleName(it)
                }
                .map {
                    it.payload
                }.doOnSuccess {
                    // Only a success value of 1 updates the local user and records tracking; any
                    // other value leaves them as they were.
                    if (it.success == 1) {
                        val profileUpdateModel = ProfileUpdateModel(handleName = newHandle)
                        updateLocalProperties(profileUpdateModel)
                        trackChanges(profileUpdateModel)
                    }
                }
    else
        getInternetNotFoundObservableException<HandleChangePayload>().singleOrError()


}
