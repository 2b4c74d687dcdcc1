/*
 * Sends click and time-spent requests for one post through RequestCreator; setStartTime must run
 * before trackTimeSpend to measure a real interval.
 */
package `in`.calvirio.naijadiary.common.managers.tracker

import android.content.Context

import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator

class WebLinkTracker(private val context: Context,private val postId:Long) {

    private var startTime:Long = 0

    fun trackLinkClick(){
        RequestCreator.getInstance().trackWebLinkClick(postId).send(context)
    }

    fun setStartTime(){
        startTime = System.currentTimeMillis()
    }
    fun trackTimeSpend(){
        // Integer division truncates to whole seconds, so 2500 ms is reported as 2.
        val timeSpent = ((System.currentTimeMillis() - startTime) / 1000)
        RequestCreator.getInstance().trackWebTimeSpend(postId,timeSpent).send(context)


    }


}
