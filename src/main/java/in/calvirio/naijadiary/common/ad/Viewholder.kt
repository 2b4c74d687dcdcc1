package `in`.calvirio.naijadiary.common.ad

import android.view.View
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd

fun View.gone() {
    this.visibility=View.GONE
}


fun View.show() {
    this.visibility=View.VISIBLE
}


/**
 * True only for a UnifiedNativeAd ad object whose type name starts with "ab"; any exception gives false.
 */
fun INativeAd.isAdmob():Boolean{
    return try{
            return if(adObject is UnifiedNativeAd && adTypeName.startsWith("ab")) true
            else false

    }catch (t:Throwable){
        false
    }
}
