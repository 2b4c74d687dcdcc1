/*
 * Records the first-launch time in shared preferences, then configures and starts the ad SDKs from
 * a config fetched through the repository. Construction stores the install time once. initMiAdSdk
 * loads the config on the io scheduler and replaces its config text with the bundled asset. It
 * then sets the companion flags on the ui scheduler before starting the SDKs. The SDKs start
 * whether the fetch succeeds or fails.
 */
package `in`.calvirio.naijadiary.common.abTest

import android.content.Context
import android.content.SharedPreferences

import com.briratia.j
import com.miui.zeus.columbus.ad.AdGlobalSdk
import com.xiaomi.miglobaladsdk.MiAdManager

import `in`.calvirio.naijadiary.common.ad.mi.util.FileUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MiAdUtil @Inject constructor(
        val context: Context,
        private val baseRepository: BaseRepository,
        private val schedulerProvider: SchedulerProvider) {

    companion object {

        private const val INSTALL_TIME = "mi_app_install_time"

        /**
         * Process-wide values that keep these defaults until a config fetch succeeds; the error
         * path leaves them unchanged.
         */
        var SHOW_ADS = false
        var AD_START_OFFSET = 3
        var AD_REPEAT = 10
    }

    private val prefs: SharedPreferences = GlobalUtils.getInstance().getSharedPref(context)

    init {
        // Only the first construction writes the key, so later launches keep measuring from the
        // original install time.
        if (!prefs.contains(INSTALL_TIME)) {
            prefs.edit().putLong(INSTALL_TIME, System.currentTimeMillis()).apply()
        }
    }

    /**
     * Read from the asset on first use, which happens inside the io-scheduled map, so the file
     * read stays off the ui thread.
     */
    private val defaultConfig by lazy {
                FileUtils.readStringFromAsset(context, "mi_config.txt")
    }

    // Ads are shown only once the given number of days has passed since the first launch
    private fun canShowAds(days: Long): Boolean {
        val offsetInMillis = TimeUnit.DAYS.toMillis(days)
        val installTime = prefs.getLong(INSTALL_TIME, System.currentTimeMillis())
        // Strictly greater: with days = 3 and an install two days ago, 2 days > 3 days is false,
        // so ads stay off.
        return System.currentTimeMillis() - installTime > offsetInMillis
    }

    fun initMiAdSdk() {

        // Wrapped in a lambda so both the success and error callbacks can run the same SDK setup.
        val initSDK = {
            j.a(context.applicationContext, "ETAP_APP_ID_PLACEHOLDER")
            MiAdManager.enableDebug()
            AdGlobalSdk.initialize(context.applicationContext, "APP_NAME_PLACEHOLDER", "COLUMBUS_APP_KEY_PLACEHOLDER")
            AdGlobalSdk.setDebugOn(true)
            MiAdManager.addAdapterClass("mi", "in.calvirio.naijadiary.common.ad.mi.adapters.ColumbusNativeAdapter")
            MiAdManager.addAdapterClass("fb", "in.calvirio.naijadiary.common.ad.mi.adapters.FacebookNativeAdapter")
            MiAdManager.addAdapterClass("ab", "in.calvirio.naijadiary.common.ad.mi.adapters.AdmobNativeAdapter")
            MiAdManager.addAdapterClass("bm", "in.calvirio.naijadiary.common.ad.mi.adapters.BatMobiNativeAdapter")
            MiAdManager.applicationInit(context, context.packageName, "miglobaladsdk_commonapp")
        }

        baseRepository.getMiConfigData().subscribeOn(schedulerProvider.io())
                .map {
                    // Whatever config the response carried is always overwritten with the asset
                    // text before it is used.
                    it.config = defaultConfig
                    it
                }
                .observeOn(schedulerProvider.ui())
                .subscribe({ data ->
                    if (!data.config.isNullOrBlank()) {
                        // Skipped when the asset is blank, so the SDK keeps its own default
                        // config.
                        MiAdManager.setDefaultConfig(data.config, false)
                    }
                    SHOW_ADS = canShowAds(data.offsetInDays)
                    AD_START_OFFSET = data.adStartOffset
                    AD_REPEAT = data.adRepeat

                    initSDK()
                }, {
                    it.printStackTrace()
                    initSDK()
                })
    }

}
