/*
 * Reports which suggested post was tapped, passing the whole Post object.
 */
package `in`.calvirio.naijadiary.post.adapter

import `in`.calvirio.naijadiary.common.dao.post.Post

interface PostSuggestionClickListener {
    fun onPostSuggestionClickListener(post: Post)
}
