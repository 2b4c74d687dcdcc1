/*
 * Serves as the shared data layer for logged-in user state, the cached login configuration and
 * server calls for posts, users, follows, contacts and similar lists. Almost every server call
 * follows one path: a request body goes through createBaseRequest, which stamps it and wraps it
 * with the stored user's credentials and broker data, then through commonService, and the response
 * is mapped down to its payload. The login config is read from shared preferences under
 * "loginConfigString" first, and the server is asked only when that is missing or a fresh copy is
 * requested. When the server answers, checkShowDialog compares the new dialog with the stored one
 * before the new config overwrites it. The companion subject is static, so every instance and
 * subclass shares it.
 */
package `in`.calvirio.naijadiary.data

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils

import com.google.gson.Gson

import `in`.calvirio.naijadiary.common.abTest.MiAdUtil
import `in`.calvirio.naijadiary.common.dao.contact.ContactEntity
import `in`.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.common.managers.network.utils.NetworkStateChangeListener
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser
import `in`.calvirio.naijadiary.common.sgc.SgcPayload
import `in`.calvirio.naijadiary.common.sgc.SgcUnitRequest
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.data.custom_exceptions.NoInternetException
import `in`.calvirio.naijadiary.data.remote.CommonService
import `in`.calvirio.naijadiary.data.remote.ContactSyncPayload
import `in`.calvirio.naijadiary.data.remote.ContactSyncRequest
import `in`.calvirio.naijadiary.data.remote.PreLoginTestActivateRequest
import `in`.calvirio.naijadiary.data.remote.toCsv
import `in`.calvirio.naijadiary.data.remote.request.BasePreloginRequest
import `in`.calvirio.naijadiary.data.remote.request.BaseRequest
import `in`.calvirio.naijadiary.data.remote.request.BaseRequestBody
import `in`.calvirio.naijadiary.data.remote.request.BlockUserRequest
import `in`.calvirio.naijadiary.data.remote.request.FollowListRequest
import `in`.calvirio.naijadiary.data.remote.request.PostFetchRequest
import `in`.calvirio.naijadiary.data.remote.request.ShareChatContactRequest
import `in`.calvirio.naijadiary.data.remote.request.UserFetchById
import `in`.calvirio.naijadiary.data.remote.response.ContactListRequest
import `in`.calvirio.naijadiary.data.remote.response.ContactListResponsePayload
import `in`.calvirio.naijadiary.data.remote.response.DialogConfig
import `in`.calvirio.naijadiary.data.remote.response.FollowListResponsePayload
import `in`.calvirio.naijadiary.data.remote.response.FollowersListRequest
import `in`.calvirio.naijadiary.data.remote.response.LoginConfig
import `in`.calvirio.naijadiary.data.remote.response.LoginConfigRequest
import `in`.calvirio.naijadiary.data.remote.response.SplashAbTestKeys
import `in`.calvirio.naijadiary.data.remote.response.SplashScreenRequest
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import `in`.calvirio.naijadiary.post.data.model.PostUpdateResponse

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Open and injected as a singleton, so one instance holds the context, DAO session and service for
 * the whole app, and subclasses add feature calls on top.
 */
@Singleton
open class BaseRepository
@Inject
constructor(
    context: Context,
    daoSession: DaoSession,
    private val commonService: CommonService,
    private val baseSchedulerProvider: SchedulerProvider) {

    // The database session used for post and user lookups and for contact sync status updates; it
    // is protected so subclasses reach the same session.
    protected var daoSession: DaoSession = daoSession
    var mContext: Context = context
        protected set
    // Fetched once at construction; isConnected asks it for the currently active network on every
    // call.
    private val mConnectivityManager: ConnectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Read from GlobalUtils on each call rather than cached, so it reflects logins and logouts
    // made after this singleton was built.
    fun getLoggedInUserId(): Long {
        return GlobalUtils.getInstance().getLoggedInUserId(mContext)
    }

    // Property form of getLoggedInUserId(), read so by the Kotlin callers.
    val loggedInUserId: Long
        @JvmName("loggedInUserId") get() = getLoggedInUserId()

    fun isConnected(): Boolean {
        val activeNetwork = mConnectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    // Uses the current wall-clock time in milliseconds as the packet id, so ids grow with time.
    @Synchronized
    private fun getNextMqttPacketId(): Long {
        return System.currentTimeMillis()
    }

    // The body runs at subscription time, not when this method is called. With no stored user it
    // emits a placeholder with userId -1 and an empty secret, so downstream requests get built
    // rather than failing on null.
    open fun getLoggedInUserObservable(): Single<LoggedInUser> {
        return Single.create<LoggedInUser> { emitter ->
            var loggedInUser: LoggedInUser? = GlobalUtils.getInstance().getLoggedInUser(mContext)
            if (loggedInUser == null) {
                loggedInUser = LoggedInUser()
                loggedInUser.userId = -1
                loggedInUser.userSecret = ""
            }
            emitter.onSuccess(loggedInUser)
        }
    }

    // Property form of getLoggedInUserObservable(), read so by the Kotlin callers.
    val loggedInUserObservable: Single<LoggedInUser>
        @JvmName("loggedInUserObservable") get() = getLoggedInUserObservable()

    fun getEnglishSkinEnabled(): Single<Boolean> {
        // True only when selectedSkin is exactly 1.
        return getLoggedInUserObservable().map { loggedInUser -> loggedInUser.selectedSkin == 1 }
    }

    // Emits empty when the stored string is missing or empty, emits an error when Gson throws, and
    // emits success otherwise. The trailing onComplete is ignored once a terminal event has been
    // sent, because a Maybe terminates only once.
    private fun getLoginConfigFromDb(): Maybe<LoginConfig> {
        return Maybe.create<LoginConfig> { emitter ->
            val configJson = GlobalUtils.getInstance().getSharedPref(mContext)
                .getString("loginConfigString", null)
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    val config = Gson().fromJson(configJson, LoginConfig::class.java)
                    if (config != null) {
                        emitter.onSuccess(config)
                    }
                } catch (e: Exception) {
                    emitter.onError(e)
                }

            }
            emitter.onComplete()
        }
    }

    // Any failure in the chain is replaced by a default LoginConfig(), which is returned but never
    // written to preferences.
    private fun getLoginConfigFromServer(): Single<LoginConfig> {
        return getLoggedInUserObservable()
            .map {
                LoginConfigRequest(GlobalUtils.getUniqueDeviceId(
                    mContext),
                    GlobalUtils.getAppVersion(mContext),
                    it.userId,
                    it.userSecret)
            }
            .map(::SplashScreenRequest)
            .flatMap { commonService.getLoginConfig(it) }
            .map { loginConfigResponse ->
                checkShowDialog(loginConfigResponse.loginConfig.dialog)
                // This must run after checkShowDialog, which compares the new dialog against the
                // config still stored under this key; saving first would make every dialog look
                // unchanged.
                val configJson = Gson().toJson(loginConfigResponse.loginConfig)
                GlobalUtils.getInstance().getSharedPref(mContext)
                    .edit().putString("loginConfigString", configJson).apply()
                loginConfigResponse.loginConfig
            }
            .onErrorReturn { LoginConfig() }
    }

    fun getSplashAbTest(): Single<SplashAbTestKeys> {
        // Takes the fourth destructured component of LoginConfig.
        return getLoginConfig().map { (_, _, _, splashAbTestKeys) -> splashAbTestKeys }
    }

    // Runs only while the app-open flag is set, and calls getLoginConfig synchronously on the
    // subscribing thread, which may reach the server if nothing is cached. A non-blocking dialog
    // clears the flag at once, so it is shown a single time. A blocking dialog keeps the flag set
    // and comes back on every call until setDialogShownAndApproved is called.
    fun getDialogConfig(): Maybe<DialogConfig> {
        return Maybe.create<DialogConfig> { emitter ->
            if (GlobalUtils.getInstance().getShowAppOpenDialog(mContext)) {
                val dialog = getLoginConfig().blockingGet().dialog
                if (dialog != null) {
                    if (!dialog.blocking) {
                        setDialogShownAndApproved()
                    }
                    emitter.onSuccess(dialog)
                }
            }
            emitter.onComplete()
        }
    }

    fun setDialogShownAndApproved() {
        GlobalUtils.getInstance().setShowAppOpenDialog(mContext, false)
    }

    // Errors with NoInternetException as soon as it is subscribed; it never emits items.
    fun <T> getInternetNotFoundObservableException(): Observable<T> {
        return Observable.create { emitter ->
            emitter.onError(NoInternetException())
        }
    }

    // The body is stamped with a packet id and the current download speed when this method is
    // called, not when the Single is subscribed. Example of the broker name: "a.b.c" splits to [a,
    // b, c] and gives "a". For "..." every part is empty, dropLastWhile leaves an empty list, and
    // the whole saved value is used instead.
    fun createBaseRequest(requestBody: BaseRequestBody): Single<BaseRequest> {
        requestBody.setBaseRequestData(getNextMqttPacketId(), NetworkStateChangeListener.getCurrentDownloadSpeed())
        return getLoggedInUserObservable()
            .map{
                // Broker name is the first dot-separated part of the assigned broker
                val savedBroker = it.assignedBroker
                val rgx = "\\.".toRegex()
                val brokerNameList: List<String> = rgx.split(savedBroker, 0)
                    .dropLastWhile { it.isEmpty() }

                val brokerName = if (brokerNameList.isNotEmpty()) {
                    brokerNameList[0]
                } else savedBroker

                BaseRequest(requestBody,
                    it.userId,
                    it.userSecret,
                    it.mqttResponseTopic,
                    brokerName,
                    GlobalUtils.getUniqueDeviceId(mContext))

            }
    }
    // Same as the overload above, except that the type code is also passed into
    // setBaseRequestData.
    fun createBaseRequest(requestBody: BaseRequestBody,type: Int): Single<BaseRequest> {
        requestBody.setBaseRequestData(type,getNextMqttPacketId(), NetworkStateChangeListener.getCurrentDownloadSpeed())
        return getLoggedInUserObservable().map {
            // Broker name is the first dot-separated part of the assigned broker
            val savedBroker = it.assignedBroker
            val rgx = "\\.".toRegex()
            val brokerNameList: List<String> = rgx.split(savedBroker, 0)
                .dropLastWhile { it.isEmpty() }

            val brokerName = if (brokerNameList.isNotEmpty()) {
                brokerNameList[0]
            } else savedBroker
            BaseRequest(requestBody,
                it.userId,
                it.userSecret,
                it.mqttResponseTopic,
                brokerName,
                GlobalUtils.getUniqueDeviceId(mContext))
        }
    }
    // Carries only the device id and no user credentials, for calls made before login. Unlike
    // createBaseRequest, it stamps the body at subscription time.
    fun createPreloginBaseRequest(requestBody: BaseRequestBody): Single<BasePreloginRequest> {

        return Single.create { emitter: SingleEmitter<BasePreloginRequest> ->
            requestBody.setBaseRequestData(getNextMqttPacketId(), NetworkStateChangeListener.getCurrentDownloadSpeed())
            val deviceId = GlobalUtils.getUniqueDeviceId(mContext)
            emitter.onSuccess(BasePreloginRequest(deviceId, requestBody))
        }
    }

    // listOfNotNull turns a missing row into an empty list, so the Single always succeeds with
    // zero or one post.
    private fun getPostFromDb(postId: Long): Single<List<Post>> {
        return Single.create { emitter ->
            listOfNotNull(daoSession.postDao.loadDeep(postId)).also {
                emitter.onSuccess(it)
            }
        }
    }

    fun getPostFromServer(postId: Long, referrer: String?=null): Single<Post> {
        return createBaseRequest(PostFetchRequest(postId, referrer),45)
            .flatMap { commonService.getPostFetchObservable(it) }
            .map { it.payload.post }
    }

    // Server fallback for posts not in the database; the fetched post is returned but not saved
    // here.
    fun getPost(postId: Long): Single<Post> {
        return getPostFromDb(postId).flatMap { postList ->
            postList.firstOrNull()?.let { Single.just(it) } ?: getPostFromServer(postId)
        }
    }

    private fun getUserFromDb(userId: Long): Maybe<User> {
        return Maybe.create { emitter ->
            val user = daoSession.userDao.load(userId)
            if (user != null) {
                emitter.onSuccess(user)
            }
            emitter.onComplete()
        }
    }


    private fun getUserFromServer(userId: Long): Single<User> {
        return createBaseRequest(UserFetchById(userId))
            .flatMap { commonService.getUser(it) }
            .map { it.payload.user }
    }


    // concat subscribes to the server source only if the database Maybe completes empty, and
    // firstOrError takes whichever user arrives first.
    fun getUser(userId: Long): Single<User> = Observable.concat(getUserFromDb(userId).toObservable(), getUserFromServer(userId).toObservable()).firstOrError()

    // The second BlockUserRequest argument picks the direction: 0 here blocks, and 1 in
    // unBlockUser unblocks, on the same endpoint.
    fun blockUser(blockedUserId: Long,referrer: String): Single<ResponseBody> {
        return createBaseRequest(BlockUserRequest(blockedUserId, 0,referrer))
            .flatMap { commonService.toggleBlockUser(it) }
    }

    fun unBlockUser(blockedUserId: Long,referrer: String): Single<ResponseBody> {
        return createBaseRequest(BlockUserRequest(blockedUserId, 1,referrer))
            .flatMap { commonService.toggleBlockUser(it) }
    }

    fun getShareChatContactUsers(offset: String) = createBaseRequest(ShareChatContactRequest(offset),73)
        .flatMap { commonService.getShareChatContact(it) }.map {
            it.payload
        }

    // The logged-in user is read twice: once here for the id and language, and again inside
    // createBaseRequest for the credentials.
    fun getFollowList(followListType: Int, offset: String): Single<FollowListResponsePayload> =
        getLoggedInUserObservable()
            .map {
                FollowListRequest(it.userId, followListType, offset,
                    it.userLanguage)
            }
            .flatMap { createBaseRequest(it, 59) }
            .flatMap { commonService.getFollowList(it) }
            .map { it.payload }
            .map {
                val parser = ServerToEntityParser()
                val userList = ArrayList<User>()
                // Each element of userList is itself a JSON array whose first object holds the
                // user, so for [[{..}],[{..}]] the two inner objects are parsed into User
                // entities.
                val userArray = JSONArray(it.userList.toString())
                for (i in 0 until userArray.length()) {
                    userList.add(parser.parseUser(userArray.getJSONArray(i).getJSONObject(0)))
                }
                // Rebuilds the payload with the parsed users and keeps the other fields as
                // received.
                FollowListResponsePayload(it.userId, it.isFollower, it.startFrom, userList, it.error)
            }

    private fun checkABTestValueUpdate(splashAbTestKeys:SplashAbTestKeys?) {
        if(splashAbTestKeys!=null) {
            Completable.create {emitter ->
                emitter.onComplete()
            }.subscribeOn(baseSchedulerProvider.io()).observeOn(baseSchedulerProvider.io()).subscribe()
        }
    }

    fun getContacts(offset: String): Single<ContactListResponsePayload> {
        return createBaseRequest(ContactListRequest(offset))
            .flatMap { commonService.getContact(it) }
            .map { it.payload }
    }

    fun sendFollowList(userIds: List<Long>): Single<ResponseBody> {
        return createBaseRequest(FollowersListRequest(userIds))
            .flatMap { commonService.sendContact(it) }
    }

    // Sets the app-open flag when there is no stored dialog, or when the title or description
    // differs. For example, a stored title "A" and a new title "B" sets the flag, while identical
    // text leaves the flag as it is.
    private fun checkShowDialog(dialogConfig: DialogConfig?) {
        if (dialogConfig != null) {
            // Compare against the stored config only, so a missing one does not trigger another server fetch
            val oldDialog = getLoginConfigFromDb()
                    .blockingGet()?.dialog
            if (oldDialog == null) {
                GlobalUtils.getInstance().setShowAppOpenDialog(mContext, true)
            } else if (dialogConfig.title != oldDialog.title ||
                dialogConfig.description != oldDialog.description) {
                GlobalUtils.getInstance().setShowAppOpenDialog(mContext, true)
            }
        }
    }

    // The server is tried first only when fetchFromServer is true and a network is active.
    // Offline, or by default, the cached config is used, and the server is asked only if the cache
    // is empty.
    fun getLoginConfig(fetchFromServer: Boolean = false): Single<LoginConfig> {
        return if (fetchFromServer && isConnected()) {
            getLoginConfigFromServer()
        } else {
            getLoginConfigFromDb().switchIfEmpty(getLoginConfigFromServer())
        }
    }

    fun getPreloginTest() = getLoginConfig().map { loginConfig ->
        loginConfig.preLoginABTestKeys
    }

    // Fire-and-forget: up to three retries resubscribe the whole chain, so each attempt builds a
    // new request with a new packet id, and a final error is swallowed by the empty handler.
    @SuppressLint("CheckResult")
    fun activatePreloginKey(key: String, variant: String) {
        createPreloginBaseRequest(PreLoginTestActivateRequest(key, variant))
                .flatMap { commonService.setPreloginTestVariant(it) }
                .subscribeOn(baseSchedulerProvider.io())
                .retry(3)
                .subscribe({}, {})
    }

    fun trackAdMissed() {
        // Nothing is sent unless at least one ad was counted; the request is marked persisted
        // before sending.
        if (MiAdUtil.AD_REPEAT > 0) {
            RequestCreator.getInstance().trackAdMissed(MiAdUtil.AD_REPEAT).setPersist(true).send(mContext)
        }
    }

    fun fetchSgcUnits(listName: String, unitName:String?): Single<SgcPayload> {
        return createBaseRequest(SgcUnitRequest(listName, unitName)).flatMap {
            commonService.getSgcUnits(it)
        }.map {
            it.payload
        }
    }

    // The entries are marked status 1 and written to the database right away, even if the returned
    // Single is never subscribed. They move to status 2 only when the response reports no error;
    // after a failure or an error string they stay at 1.
    fun syncContactsWithServer(entries: List<ContactEntity>): Single<ContactSyncPayload> {

        //Set syncStatus to in process
        entries.forEach { it.syncStatus = 1 }
        daoSession.contactEntityDao.updateInTx(entries)

        return createBaseRequest(ContactSyncRequest(entries.toCsv())).flatMap {
            commonService.syncContacts(it)
        }.map {
            it.payload
        }
                .subscribeOn(baseSchedulerProvider.io())
                .observeOn(baseSchedulerProvider.io())
                .doOnSuccess {
                    if (it.error.isNullOrEmpty()) {
                        entries.forEach { it.syncStatus = 2 }
                        daoSession.contactEntityDao.updateInTx(entries)
                    }
                }
    }
    companion object {
        const val TYPE_LANGUAGE_ALL = "all"
        /**
         * A hot subject shared by all instances: updates posted while nobody is subscribed are
         * lost.
         */
        val mPostUpdateSubject = PublishSubject.create<PostUpdateResponse>()
    }
    // A null allowCreateTag makes filter complete empty, and toSingle turns that into false. For
    // example, {"all":true} allows tag creation for everyone, {"en":true} allows it only for users
    // whose language is "en", and unparseable JSON gives false.
    fun isCreateTagAllowed(): Single<Boolean> {
        return  getLoginConfig()
            .filter { it.allowCreateTag != null }
            .map { it.allowCreateTag?.asString }
            .map {
                if (TextUtils.isEmpty(it)) return@map false
                val loggedInUser = getLoggedInUserObservable().blockingGet()
                        ?: return@map false
                try {
                    val jsonObject = JSONObject(it)
                    return@map if (jsonObject.optBoolean(TYPE_LANGUAGE_ALL, false)) {
                        true
                    } else jsonObject.optBoolean(loggedInUser.userLanguage, false)

                } catch (e: Exception) {
                    // Unparseable config means tag creation is not allowed
                }
                return@map false

            }.toSingle(false)
    }

    fun postEvent(message: Any) {
        // Posts to the default EventBus instance, so any subscriber registered there receives the
        // message.
        EventBus.getDefault().post(message)
    }

    fun getPostUpdateActivityObservable(postId: Long): Observable<List<PostUpdateResponse>> {
        // The buffer emits every two seconds, or sooner once ten updates for this post arrive, and
        // windows with no updates emit empty lists.
        return mPostUpdateSubject.filter { it.postId == postId }
            .buffer(2, TimeUnit.SECONDS,10)
    }

    // Asks the server whenever a network is active, and otherwise falls back to the cached config.
    fun getMiConfigData() = getLoginConfig(true)
        .map { it.miData }
}
