/*
 * Callback telling listeners which post's blurred image was shown.
 */
package `in`.calvirio.naijadiary.common.adapters

interface ShowBlurListener {
    fun onBlurImageShown(postId: Long)
}
