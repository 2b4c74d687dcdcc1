/*
 * Builds a feed with ad placeholder posts mixed in, and fills each placeholder with loaded ad data
 * as it arrives. mixWithAddPosts puts an ad Post after startIndexOffset real posts and then every
 * AD_REPEAT posts, and keeps its count across calls in totalPostInserted and firstAdAdded. A new
 * placeholder takes a queued AdData at once, or else waits in adPostList while the loader is asked
 * for more. onAdLoaded then fills the waiting posts in order. disPoseAddPost puts unrendered ads
 * back in the pool and destroys rendered ones.
 */
package `in`.calvirio.naijadiary.common.ad

import android.content.Context
import com.xiaomi.miglobaladsdk.report.AdReportHelper
import `in`.calvirio.naijadiary.common.abTest.MiAdUtil
import `in`.calvirio.naijadiary.common.dao.post.Post

class AdApi(val context: Context) : MyAdLoader.Callback {


    /**
     * Loaded ads not yet bound to a post, used first-in first-out.
     */
    private val adDataList = ArrayList<AdData>()
    /**
     * Placeholder posts waiting for an ad, filled in the order they were queued.
     */
    private val adPostList = ArrayList<Post>()
    private val adLoader: MyAdLoader


    init {
        adLoader = XaiomiAdLoader(context, this)
    }




    private var firstAdAdded = false
    private var totalPostInserted = 0
    /**
     * Number of real posts shown before the first ad.
     */
    private var startIndexOffset = 0

    init {
        startIndexOffset = MiAdUtil.AD_START_OFFSET
    }

    private fun setStartIndexOffset(startIndexOffset: Int) {
        this.startIndexOffset = Math.max(0, startIndexOffset)
    }

    override fun onAdLoaded(adData: AdData) {
        adDataList.add(adData)
        fillAdModal()
    }

    /**
     * A waiting post that is already rendered or destroyed is dropped without using up an ad.
     */
    private fun fillAdModal() {
        while (adPostList.isNotEmpty() && adDataList.isNotEmpty()) {
            val post = adPostList.removeAt(0)
            val adModal = post.adModal
            if (!adModal.isRendered && !adModal.isDestroyed) {
                val data = adDataList.removeAt(0)
                adModal.bindAdData(data)
            }
        }
    }

    private fun setAdToPost(post: Post) {
        if (adDataList.isNotEmpty()) {
            val data = adDataList.removeAt(0)
            post.adModal.bindAdData(data)
        } else {
            adPostList.add(post)
            adLoader.loadAd()
        }
    }

    fun disPoseAddPost(post: Post?, forceDestroy: Boolean) {
        // Null posts and non-ad posts are ignored.
        if (post?.isAdPost != true) return
        val adModal = post.adModal
        // An ad that was never rendered goes back to the pool for reuse
        if (adModal.isRendered || forceDestroy) {
            adModal.contentAd?.destroy()
            adModal.appInstallAd?.destroy()
            adModal.xaiomiAd?.unregisterView()
        } else if (adModal.contentAd != null) {
            adDataList.add(AdData(contentAd = adModal.contentAd))
        } else if (adModal.appInstallAd != null) {
            adDataList.add(AdData(adModal.appInstallAd))
        } else if (adModal.xaiomiAd != null) {
            adDataList.add(AdData(xaiomiAd = adModal.xaiomiAd))
        }
        // A post marked destroyed that is still queued in adPostList is skipped by fillAdModal.
        adModal.isDestroyed = true
    }



    fun mixWithAddPosts(posts: List<Post>): List<Post> {

        val adRepeat = MiAdUtil.AD_REPEAT
        if (adRepeat <= 0 || !MiAdUtil.SHOW_ADS) return posts

        val post_withAds = ArrayList<Post>()


        for (post in posts) {

            if (!firstAdAdded) {
                if (totalPostInserted >= startIndexOffset) {
                    val adItem = AdModal()
                    val adPost = Post()
                    adPost.setAdPost(adItem)
                    post_withAds.add(adPost)
                    setAdToPost(adPost)
                    AdReportHelper.reportPV("YOUR_AD_POSITION_ID")
                    firstAdAdded = true
                }
            } else if ((totalPostInserted - startIndexOffset) % adRepeat == 0) {
                val adItem = AdModal()
                val adPost = Post()
                adPost.setAdPost(adItem)
                post_withAds.add(adPost)
                setAdToPost(adPost)
                AdReportHelper.reportPV("YOUR_AD_POSITION_ID")
            }
            post_withAds.add(post)
            totalPostInserted++
        }
        return post_withAds
    }

}
