/*
 * Holds the ad bound to one placeholder post, plus the render and destroy flags that AdApi reads
 * to decide whether to pool or destroy that ad.
 */
package `in`.calvirio.naijadiary.common.ad

import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeContentAd
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd

class AdModal {
    /**
     * Copies only the first non-null field, checked in the order app install, content, Xiaomi; an
     * AdData with all fields null changes nothing.
     */
    fun bindAdData(adData: AdData) {
        if (adData.appInstallAd != null) {
            this.appInstallAd = adData.appInstallAd!!
        } else if (adData.contentAd != null) {
            this.contentAd = adData.contentAd!!
        } else if (adData.xaiomiAd != null) {
            this.xaiomiAd = adData.xaiomiAd!!
        }
    }


    var appInstallAd: NativeAppInstallAd? = null
    var contentAd: NativeContentAd? = null
    var xaiomiAd: INativeAd? = null
    var isDestroyed = false
    var isRendered = false

}
