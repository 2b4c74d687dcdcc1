package `in`.calvirio.naijadiary.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log

import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.remote.response.LoginConfig
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Start-up helper: fetches the server config for the splash screen and applies the config's
 * screen-recording flag. The recording service itself is not part of this build, so an enabled
 * flag is only noted.
 */
@Singleton
class SplashUtil @Inject constructor(
        private val baseRepository: BaseRepository,
        private val mSchedulerProvider: SchedulerProvider) {

    companion object {
        private const val TAG = "SplashUtil"
    }

    /**
     * Asks the server for a fresh config when online (the stored one otherwise), and stores it.
     * The result arrives on the main thread; a failed fetch yields a default config, not an error.
     */
    fun fetchServerConfig(): Single<LoginConfig> {
        return baseRepository.getLoginConfig(true)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
    }

    /**
     * Applies the config's appseeEnabled flag for this screen.
     */
    fun startAppSee(activity: Activity, config: LoginConfig) {
        if (config.appseeEnabled) {
            Log.i(TAG, "screen recording enabled by config for ${activity.javaClass.simpleName}; not available in this build")
        }
    }

    /**
     * Same as startAppSee, with the stored config (fetched once if none is stored).
     */
    @SuppressLint("CheckResult")
    fun startAppsee(activity: Activity) {
        baseRepository.getLoginConfig()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe({ startAppSee(activity, it) }, { it.printStackTrace() })
    }
}
