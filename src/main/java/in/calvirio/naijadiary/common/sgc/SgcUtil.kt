/*
 * Interleaves extra items into a feed of posts. SGC units and backend posts are fetched page by
 * page for one screen through BaseRepository, buffered in lists, and inserted into the lists
 * passed to mixWithSgcUnits. initialize must run before any fetch, because it sets the screen name
 * every request sends. A placeholder modal that finds no SGC unit waits in pendingModalToBind and
 * starts a fetch; fillEmptySpaces binds it when the page arrives. Insertion positions carry across
 * calls through totalPassedPosts, startFrom and repeatOffset.
 */
package `in`.calvirio.naijadiary.common.sgc

import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.di.util.SchedulerProvider
import java.util.Random
import javax.inject.Inject

class SgcUtil @Inject constructor(
        private val baseRepository: BaseRepository,
        private val schedulerProvider: SchedulerProvider) {

    internal val sgcUnitList: MutableList<SGCUnit> = mutableListOf()
    internal val postUnitList: MutableList<Post> = mutableListOf()
    /**
     * Modals created while sgcUnitList was empty, bound oldest first by fillEmptySpaces.
     */
    internal val pendingModalToBind: MutableList<SGCModal> = mutableListOf()
    private var fetchRequestInProgress = false
    private lateinit var screenName: String
    /**
     * Offset token from the last page, sent with the next fetch; null for the first request.
     */
    private var backendNextOffset: String? = null
    private var noMoreResults: Boolean = false
    private var startFrom: Int = 0
        set(value) {
            // Values of -1 or less are stored as 0, so -3 becomes 0.
            field = if (value <= -1) {
                0
            } else {
                value
            }
        }
    private var repeatOffset: Int = 0
    private var totalPassedPosts: Int = 0
        set(value) {
            field = value
            // Resetting the count to 0 also clears firstSgcAdded, so the next mix places its first
            // insertion at startFrom again.
            if (value == 0) {
                firstSgcAdded = false
            }
        }
    private var firstSgcAdded: Boolean = false
    internal val random = Random()

    init {
        // Login config is requested once at construction on the io scheduler, and both its result
        // and its error are ignored.
        baseRepository.getLoginConfig(false)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe({
                }, {

                })
    }

    fun initialize(screenName: String) {
        this.screenName = screenName
        fetchSgcUnits()
    }

    internal fun fetchSgcUnits() {
        // Only one request runs at a time, and none are made after an empty or final page.
        if (!fetchRequestInProgress && !noMoreResults) {
            fetchRequestInProgress = true
            baseRepository.fetchSgcUnits(screenName, backendNextOffset)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .doFinally {
                        // Runs after success or error, so a failed request does not block later
                        // fetches.
                        fetchRequestInProgress = false
                    }
                    .subscribe({ sgcPayload ->
                        backendNextOffset = sgcPayload.nextOffset
                        // A page with items but a null or empty nextOffset still counts as the
                        // last one; its items are kept.
                        noMoreResults = (sgcPayload.postList.isEmpty() && sgcPayload.sgcList.isEmpty()) ||
                                        sgcPayload.nextOffset.isNullOrEmpty()
                        postUnitList.addAll(sgcPayload.postList)
                        sgcUnitList.addAll(sgcPayload.sgcList)
                        fillEmptySpaces()
                    }, {
                    })
        }
    }

    private fun fillEmptySpaces() {
        // Each pass removes one modal, so the loop ends. Already rendered modals are dropped
        // without binding.
        while (pendingModalToBind.isNotEmpty() && sgcUnitList.isNotEmpty()) {
            val modal = pendingModalToBind.removeAt(0)
            if (!modal.isRendered) {
                modal.sgcUnit = sgcUnitList.first()
            }
        }
    }

    fun mixWithSgcUnits(posts: List<Post>): List<Post> {
        // 0 inserts an SGC unit, 1 inserts a post from the backend list
        fun getPostSelector(): (() -> Int) = {
            when {
                // Chooses randomly only when both buffers hold items. With both empty it returns
                // 0, so a modal is created and left to wait.
                sgcUnitList.isNotEmpty() && postUnitList.isNotEmpty() -> {
                    if (random.nextBoolean()) {
                        0
                    } else {
                        1
                    }
                }
                postUnitList.isNotEmpty() -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
        fun getPostBinder(): ((Post) -> Unit) = { post ->
            post.sgcModal?.let { sgcModal ->
                if (sgcUnitList.isNotEmpty()) {
                    sgcModal.sgcUnit = sgcUnitList.first()
                } else {
                    // fillEmptySpaces binds this modal after the fetch succeeds.
                    pendingModalToBind.add(sgcModal)
                    fetchSgcUnits()
                }
            }
        }
        // If repeatOffset is not positive, the input list is returned unchanged.
        return if (repeatOffset > 0) {
            val postList = mutableListOf<Post>()
            for (post in posts) {
                if (!firstSgcAdded) {
                    if (totalPassedPosts >= startFrom) {
                        val sgcPost = when {
                            getPostSelector().invoke() == 0 -> {
                                Post(SGCModal()).apply {
                                    getPostBinder().invoke(this)
                                }
                            }
                            else -> {
                                postUnitList.first()
                            }
                        }
                        postList.add(sgcPost)
                        firstSgcAdded = true
                    }
                } else {
                    // Example with startFrom 2 and repeatOffset 3: the first insertion is made
                    // before the post counted as 2, then before 5, 8 and so on.
                    if (repeatOffset > 0 && ((totalPassedPosts - startFrom) % repeatOffset) == 0) {
                        val sgcPost = when {
                            getPostSelector().invoke() == 0 -> {
                                Post(SGCModal()).apply {
                                    getPostBinder().invoke(this)
                                }
                            }
                            else -> {
                                postUnitList.first()
                            }
                        }
                        postList.add(sgcPost)
                    }
                }
                // Every input post is kept in its order, and each one advances the running count.
                postList.add(post)
                totalPassedPosts++
            }
            postList
        } else {
            posts
        }
    }
}
