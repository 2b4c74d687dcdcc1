/*
 * Resolves A/B test variants from the repository, stores each in shared preferences and reports a
 * variant once it changes. Each public getter maps to a private fetch that takes one field from
 * the repository's test object. A doOnSuccess step then persists and reports that field. The
 * Singles are cold, so nothing is fetched, stored or reported until a caller subscribes.
 */
package `in`.calvirio.naijadiary.common.abTest

import android.content.Context
import android.content.SharedPreferences

import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SplashAbTestUtil @Inject constructor(
        val context: Context,
        val baseRepository: BaseRepository,
        private val mSchedulerProvider: SchedulerProvider){

    companion object {
        const val CONTROL = "control"
        const val VARIANT_1 = "variant-1"
        const val VARIANT_2 = "variant-2"
        const val VARIANT_3 = "variant-3"
        const val KEY_UPLAOD_SERVER = "uploadServer"
        const val KEY_TAG_TRENDING = "tagPremiumSpace"
        const val KEY_DAILY_NOTIFICATION = "dailyNotification"
        const val LOCATION_EXP = "locationExp"

    }

    private val prefs: SharedPreferences = GlobalUtils.getInstance().getSharedPref(context)

    fun getUploadServerVariant(): Single<String> {
        return getValue(KEY_UPLAOD_SERVER)
    }

    fun getTagTrendingVariant(): Single<String> {
        return getValue(KEY_TAG_TRENDING)
    }

    fun getDailyNotificationVariant(): Single<String> {
        return getValue(KEY_DAILY_NOTIFICATION)
    }

    fun getLocationExpVariant(): Single<String> {
        return getValue(LOCATION_EXP)
    }

    /**
     * Turns the prelogin variant into a number: "variant-2" gives 2, while "control", "none" or
     * any unknown string gives 0.
     */
    fun getSinupTestValue(): Single<Int> {
        return getPreloginValue(LOCATION_EXP).map{ value ->
            when(value){
                VARIANT_1 -> 1
                VARIANT_2 -> 2
                VARIANT_3 -> 3
                else -> 0
            }
        }
    }

    /**
     * Each call fetches the whole splash test object and keeps only the field chosen by key. Keys
     * with no branch emit an empty string.
     */
    private fun getValue(key: String): Single<String> {
        return baseRepository.getSplashAbTest().map {
            when(key) {
                KEY_UPLAOD_SERVER -> {
                    it.uploadTest
                }
                KEY_TAG_TRENDING -> {
                    it.tagTrending
                }
                KEY_DAILY_NOTIFICATION -> {
                    it.dailyNotification
                }
                else -> {
                    ""
                }
            }
        }.doOnSuccess { variant ->
            setTestVariant(key, variant)
        }
    }

    /**
     * Only LOCATION_EXP maps to a field here. Any other key yields an empty string.
     */
    private fun getPreloginValue(key: String): Single<String> {
        return baseRepository.getPreloginTest().map {
            when(key) {
                LOCATION_EXP -> {
                    it.locationExp
                }
                else -> {
                    ""
                }
            }
        }.doOnSuccess { variant ->
            setPreloginTestVariant(key, variant)

        }
    }
    /**
     * The stored key is prefixed, for example "abTestName_uploadServer". A repeat of the same
     * value, or "none", neither writes nor reports, so each distinct variant is sent once.
     */
    private fun setTestVariant(keyName: String, currentValue: String) {
        val name = "abTestName_$keyName"
        if (currentValue != prefs.getString(name, null) && currentValue != "none") {
            prefs.edit()
                    .putString(name, currentValue)
                    .apply()
            // The server is notified after the local write is queued. apply() is asynchronous, so
            // a crash could drop the saved value even though the send was issued.
            RequestCreator.getInstance().setABTestVariant(keyName, currentValue).send(context)
        }
    }

    /**
     * Follows the same change-and-not-"none" rule under a separate prefix, so a key can be tracked
     * apart from its splash counterpart. Activation goes through the repository instead of a
     * request.
     */
    private fun setPreloginTestVariant(keyname: String, currentValue: String) {
        val name = "preloginAbTest_$keyname"
        if (currentValue != prefs.getString(name, null) && currentValue != "none") {
            prefs.edit()
                    .putString(name, currentValue)
                    .apply()
            baseRepository.activatePreloginKey(keyname, currentValue)
        }
    }
}
