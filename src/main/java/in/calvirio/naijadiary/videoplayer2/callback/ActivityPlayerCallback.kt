/*
 * Declares the player screen actions a host implements; SuggestionViewHolder uses it to start a
 * tapped suggestion.
 */
package `in`.calvirio.naijadiary.videoplayer2.callback

import `in`.calvirio.naijadiary.common.api.post.PostLikeCallback
import `in`.calvirio.naijadiary.common.dao.post.Post

interface ActivityPlayerCallback {
    
    fun onLikeClicked(callback : PostLikeCallback)
    
    fun onFullScreenClicked()
    
    fun onPlayClicked()
    
    fun onPauseClicked()
    
    fun showHeader()
    
    fun hideHeader()
    
    fun onNextClicked()
    
    fun onPrevClicked()
    
    fun onShareClicked()
    
    fun onReportClicked()
    
    fun onCommentClicked()
    
    fun onVideoEnded()

    /**
     * Receives the suggested post together with its adapter position at bind time.
     */
    fun playSuggestionVideo(post: Post, position: Int)
}
