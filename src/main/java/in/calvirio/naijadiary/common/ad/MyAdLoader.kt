/*
 * Loads ads on request and hands each one to the Callback's onAdLoaded.
 */
package `in`.calvirio.naijadiary.common.ad

interface MyAdLoader {
    fun loadAd()

    interface Callback {
        fun onAdLoaded(ad: AdData)
    }
}
