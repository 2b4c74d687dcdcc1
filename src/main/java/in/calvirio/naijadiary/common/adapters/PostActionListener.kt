/*
 * Callback contract for post actions; it also inherits the blur-image callback from
 * ShowBlurListener.
 */
package `in`.calvirio.naijadiary.common.adapters

interface PostActionListener : ShowBlurListener {
    fun onLikeClicked(postId: Long, isLiked: Boolean)
    fun onRemoveTagClicked(postId: Long)
    fun onSaveClicked(postId: Long, isFollowing: Boolean)
    fun onShareClicked(postId: Long)
}
