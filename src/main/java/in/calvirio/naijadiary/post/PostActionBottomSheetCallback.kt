/*
 * Receives the action picked in the post bottom sheet, with each method given the id of the post
 * it concerns.
 */
package `in`.calvirio.naijadiary.post

interface PostActionBottomSheetCallback {
    fun onDeleteClicked(postId: Long?)
    fun onReportPostClicked(postId: Long?)
    fun onFBShareClicked(postId: Long?)
    fun onOtherShareClicked(postId: Long?)
    fun onCopyLinkClicked(postId: Long?)
    fun onDMShareClicked(postId: Long?)
    fun onRemoveTagUser(postId: Long)
}
