/*
 * Pages video suggestions for one post from the server and hands each new page to a
 * SuggestionListener. fetchSuggestionFromServer publishes a request carrying the stored offset,
 * and the reply arrives as a VideoSuggestionEvent on the EventBus. onCreate must therefore
 * register before fetching, and onDestroy unregisters. isFetching blocks overlapping requests and
 * is cleared on failure or on a matching event. isFetchedAll stops further requests once the
 * server reports the end.
 */
package `in`.calvirio.naijadiary.videoplayer2

import android.content.Context

import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.common.managers.network.NetworkManager
import `in`.calvirio.naijadiary.common.managers.network.NetworkRequestCallback
import `in`.calvirio.naijadiary.common.managers.network.events.comment.VideoSuggestionEvent
import `in`.calvirio.naijadiary.common.managers.network.request.RequestCreator
import `in`.calvirio.naijadiary.videoplayer2.callback.SuggestionListener

import java.util.ArrayList
import java.util.HashSet

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuggestionUtil(private val context: Context, private val mPost: Post, private val mListener: SuggestionListener) {
    /**
     * Holds the ids of every post already delivered, so repeats across pages are dropped.
     */
    private val postIds: MutableSet<Long> = HashSet()
    internal var isFetchedAll: Boolean = false
        private set
    internal var isFetching: Boolean = false
        private set
    /**
     * Null before the first page; after that, the offset returned by the last accepted event.
     */
    private var nextOffset: String? = null

    internal fun onCreate() {
        EventBus.getDefault().register(this)
    }

    internal fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    internal fun fetchSuggestionFromServer() {
        val networkManager = NetworkManager.getInstance(context)
        if (networkManager != null && !isFetching && !isFetchedAll) {
            val requestMessage = RequestCreator.getInstance().getVideoSuggestion(mPost, nextOffset)
            requestMessage.isTimedOutRequest = true
            requestMessage.setRequestCallback(object : NetworkRequestCallback {
                override fun onPublishSuccess() {

                }

                override fun onRequestFail(failMsg: String) {
                    isFetching = false
                }
            })
            isFetching = true
            networkManager.publishRequest(requestMessage)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoSuggestion(event: VideoSuggestionEvent) {
        // Events for other posts, or events arriving while no request is in flight, are ignored.
        if (event.postId == mPost.postId && isFetching) {
            this.nextOffset = event.nextOffset
            this.isFetchedAll = event.isFetchedAll
            val list = event.list
            val filteredList = ArrayList<Post>()
            // Skip posts already delivered in earlier pages
            for (post in list) {
                if (!postIds.contains(post.postId)) {
                    filteredList.add(post)
                    postIds.add(post.postId)
                }
            }
            isFetching = false
            // The listener may receive an empty list when every post in the page was a repeat.
            mListener.onNewSuggestionListener(filteredList)
        }
    }
}
