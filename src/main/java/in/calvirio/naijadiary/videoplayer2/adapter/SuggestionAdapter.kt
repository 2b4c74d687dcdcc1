/*
 * Keeps an in-memory list of suggested posts and shows it in a RecyclerView, creating a
 * SuggestionViewHolder for each row with the two callbacks it was given. Binding a row reports
 * that post's impression and view to the SuggestionListener, and posts are removed by matching
 * postId.
 */
package `in`.calvirio.naijadiary.videoplayer2.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.post.Post
import `in`.calvirio.naijadiary.videoplayer2.callback.ActivityPlayerCallback
import `in`.calvirio.naijadiary.videoplayer2.callback.SuggestionListener
import `in`.calvirio.naijadiary.videoplayer2.viewHolders.SuggestionViewHolder

class SuggestionAdapter(val mContext : Context,
                        private val mListener : SuggestionListener,
                        private val mActivityListener: ActivityPlayerCallback
) : RecyclerView.Adapter<SuggestionViewHolder>(){
	
	private val mSuggestions = mutableListOf<Post>()
	
	fun addSuggestions(posts : List<Post>){
		mSuggestions.addAll(posts)
	}
	
	fun getSuggestedPostAt(position : Int) : Post? {
		// Out-of-range positions give null, so with three suggestions both -1 and 3 return null
		// and only 0 to 2 read the list.
		if (position < 0 || itemCount - 1 < position) return null
		
		//If next suggested video does not exist then return null
		return mSuggestions[position]
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
		val view = LayoutInflater.from(mContext).inflate(R.layout.item_video_suggestion_view_v2, parent, false)
		return SuggestionViewHolder(view, mListener, mActivityListener)
	}
	
	override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
		val suggestedPost = mSuggestions[position]
		holder.bindView(suggestedPost, position)
		// The adapter does not track which posts were already reported, so these run on every
		// bind, including rebinds after scrolling.
		mListener.postImpressionIfNot(suggestedPost)
		mListener.postViewedIfNot(suggestedPost)
	}
	
	override fun getItemCount() = mSuggestions.size
	
	fun removeSuggestion(post : Post?) {
		
		if(post != null){
			
			// Matches by postId rather than object identity, so a different Post instance with the
			// same id is removed; only the first match goes.
			val index = mSuggestions.indexOfFirst { it.postId == post.postId }
			
			if(index != -1){
				mSuggestions.removeAt(index)
				// Notifies with the same index that was removed, so only that row is animated out.
				notifyItemRemoved(index)
			}
		}
	}
}
