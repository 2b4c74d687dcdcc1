/*
 * Carries a live comment on a post along with its author; when no author is given, setUser builds
 * a fallback User from the comment's author id and the name field.
 */
package `in`.calvirio.naijadiary.comment.commentList

import `in`.calvirio.naijadiary.comment.data.CommentData
import `in`.calvirio.naijadiary.common.dao.user.PROFILE_BADGE
import `in`.calvirio.naijadiary.common.dao.user.User

data class LiveCommentEvent(val postId : Long,
                            val commentData: CommentData,
                            var author: User?,
                            val name :String){

    /**
     * Does nothing when an author is already set, so calling it more than once has no further
     * effect.
     */
    fun setUser(){
        if(author==null) {
            val user = User()
            user.userId = commentData.authorId
            user.userName = name
            user.profileBadge = PROFILE_BADGE.DEFAULT
            user.thumbUrl = ""
            author = user
        }
    }
}
