/*
 * Holds one comment's display data: post and author details, text, creation time in seconds,
 * visibility flags and optional tagged users.
 */
package `in`.calvirio.naijadiary.comment.data

import `in`.calvirio.naijadiary.common.dao.TagUser
import `in`.calvirio.naijadiary.common.dao.user.PROFILE_BADGE

/**
 * Every property has a default, so an instance can be built with no arguments; a reply can hold
 * another CommentModel as parentComment, which equality also compares.
 */
data class CommentModel(
        val postId: Long = -1,
        var commentId: Long = -1,
        val commentAuthorId: Long = -1,
        val authorPicUrl: String = "",
        val authorBadge: PROFILE_BADGE = PROFILE_BADGE.DEFAULT,
        var isAuthorPicVisible: Boolean = true,
        val authorName: String = "",
        var createdOnInSec: Long = 0L,
        var commentText: String = "",
        var isHiddenComment: Boolean = false,
        var isReportedByUser: Boolean = false,
        var showDeleteButton: Boolean = false,
        var commentState: Int = 0,
        var isReplyComment: Boolean = false,
        var parentComment: CommentModel? = null,
        val isHeaderView: Boolean = false,
        var isSpinning: Boolean = false,
        var encodedText: String? = null,
        var taggedUsers: List<TagUser>? = null
)
