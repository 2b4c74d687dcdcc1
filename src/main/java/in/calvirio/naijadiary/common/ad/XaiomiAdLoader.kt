/*
 * Wraps a NativeAdManager that starts preloading as soon as it is built, and passes each ad it
 * gives out to the callback as an AdData that holds only the Xiaomi ad. Impressions and clicks are
 * reported through RequestCreator requests, and failed loads are ignored.
 */
package `in`.calvirio.naijadiary.common.ad

import android.content.Context
import android.widget.Toast
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdManager
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator

class XaiomiAdLoader(val context : Context , val callback: MyAdLoader.Callback) : MyAdLoader {
    val nativeAdManager: NativeAdManager = NativeAdManager(context, "YOUR_AD_POSITION_ID")

    init {
        nativeAdManager.setNativeAdManagerListener(object : NativeAdManager.NativeAdManagerListener {
            override fun adImpression(ad : INativeAd?) {

                RequestCreator.getInstance().MiAddImpression().send(context)

            }

            // Runs when a load finishes; if the manager gives back a null ad, nothing is passed
            // on.
            override fun adLoaded() {
                val ad = nativeAdManager.ad
                if (ad != null) {
                    callback.onAdLoaded(AdData(xaiomiAd = ad))
                }

            }

            override fun adClicked(ad : INativeAd?) {
                RequestCreator.getInstance().MiAddClicked().send(context)
            }


            override fun adFailedToLoad(errCode: Int) {
            }
        })
        nativeAdManager.preloadAd()
    }

    private fun showToast(toast: String) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    }

    override fun loadAd() {
        // Passes ads from nativeAdManager.ad to the callback until it returns null, and only then
        // starts a new load.
        while (true) {
            val ad = nativeAdManager.ad
            if (ad == null)
                break
            else
                callback.onAdLoaded(AdData(xaiomiAd = ad))
        }
        nativeAdManager.loadAd()
    }
}
