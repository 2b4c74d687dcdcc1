/*
 * Carries one loaded native ad; each place that builds one sets a single field and leaves the
 * other two null.
 */
package `in`.calvirio.naijadiary.common.ad

import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeContentAd
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd

data class AdData(
        val appInstallAd: NativeAppInstallAd?=null,
        val contentAd: NativeContentAd?=null,
        val xaiomiAd: INativeAd?=null)
