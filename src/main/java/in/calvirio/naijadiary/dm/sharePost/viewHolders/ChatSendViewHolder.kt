/*
 * A list row for one chat target that the user can send to. It steps through four looks: a send
 * button, a progress spinner, a checkmark, and then a forward arrow. setData binds a ChatListData
 * and draws its stored state. The send button reports the item to the listener and switches to the
 * spinner. When the loaded state is drawn, a callback fires 1.5 seconds later, moves the item on
 * and swaps the icon. The state lives on the data object, so a recycled row redraws from it.
 */
package `in`.calvirio.naijadiary.dm.sharePost.viewHolders

import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.transitionseverywhere.TransitionManager
import com.facebook.drawee.view.SimpleDraweeView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.dm.ItemClickListener
import `in`.calvirio.naijadiary.dm.data.model.ChatListData

class ChatSendViewHolder(itemView: View,
    private val listener: ItemClickListener<ChatListData>?)
  : RecyclerView.ViewHolder(itemView) {

  /**
   * The item now bound to this row, or null until setData first runs. Clicks before binding do
   * nothing, because onClick only calls the listener inside let.
   */
  private var data: ChatListData? = null

  init {

    // Only sent (2) or forward (3) items open the chat on row click
    itemView.setOnClickListener {
      if (data?.state == ChatListData.STATE_LOADED || data?.state == ChatListData.STATE_ANIMATION_COMPLETED)
       onClick()
    }

    // The listener hears about the item before the state changes. The new state is written into
    // the shared data object, so rebinding the row later still shows the spinner.
    itemView.findViewById<Button>(R.id.btn_chat_send).setOnClickListener {
      onClick()
      data?.state = ChatListData.STATE_LOADING
      data?.state?.let {
        setState(it)
      }
    }

    itemView.findViewById<ImageView>(R.id.iv_chat_goto).setOnClickListener {
      onClick()
    }
  }

  private fun onClick() {
    data?.let {
      listener?.onItemClicked(it)
    }
  }

  fun setData(chatListData: ChatListData) {
    data = chatListData

    itemView.findViewById<SimpleDraweeView>(R.id.iv_user_image).setImageURI(data?.chatProfileUrl)
    itemView.findViewById<TextView>(R.id.tv_user_name).text = data?.chatTitle
    setState(chatListData.state)
  }

  // 0: initial, 1: sending, 2: sent, 3: forward
  private fun setState(state: Int) {
    // A state outside the four handled constants changes no visibility, so the row keeps whatever
    // look it had before.
    when(state) {
      ChatListData.STATE_NORMAL -> {
        itemView.findViewById<Button>(R.id.btn_chat_send).visibility = View.VISIBLE
        itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.iv_chat_goto).visibility = View.GONE
      }

      ChatListData.STATE_LOADING -> {
        // Starting a delayed transition on fl_actions before changing visibility animates the
        // change. The normal and completed branches skip it, so rebinding draws those looks at
        // once.
        TransitionManager.beginDelayedTransition(itemView.findViewById<FrameLayout>(R.id.fl_actions))
        itemView.findViewById<Button>(R.id.btn_chat_send).visibility = View.INVISIBLE
        itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.iv_chat_goto).visibility = View.GONE
      }

      ChatListData.STATE_LOADED -> {
        TransitionManager.beginDelayedTransition(itemView.findViewById<FrameLayout>(R.id.fl_actions))
        itemView.findViewById<Button>(R.id.btn_chat_send).visibility = View.INVISIBLE
        itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.iv_chat_goto).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.iv_chat_goto).setImageResource(R.drawable.ic_checkmark)
        changeIconAnimation()
      }

      ChatListData.STATE_ANIMATION_COMPLETED -> {
        itemView.findViewById<Button>(R.id.btn_chat_send).visibility = View.INVISIBLE
        itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.iv_chat_goto).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.iv_chat_goto).setImageResource(R.drawable.ic_forward)
      }
    }
  }

  private fun changeIconAnimation() {
    // The item is captured now, so the delayed callback updates the item it started for even if
    // the row is rebound meanwhile.
    val boundData = data
    // A no-argument Handler posts to the calling thread's looper. Here that is the thread that ran
    // setData or the click.
    Handler().postDelayed({
      // The state is advanced before the identity check, so an item scrolled away during the delay
      // still shows the forward icon when it is bound again.
      boundData?.state = ChatListData.STATE_ANIMATION_COMPLETED
      // This is a reference comparison. If the row now shows another item, its views are left
      // untouched.
      if (data !== boundData) return@postDelayed
      TransitionManager.beginDelayedTransition(itemView.findViewById<FrameLayout>(R.id.fl_actions))
      itemView.findViewById<ImageView>(R.id.iv_chat_goto).setImageResource(R.drawable.ic_forward)
    }, 1500)
  }
}
