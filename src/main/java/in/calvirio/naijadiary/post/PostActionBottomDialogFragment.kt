/*
 * Shows a bottom sheet of actions for one post and passes the chosen action to the hosting
 * activity. newInstance packs the post id, the screen state and two flags into the arguments.
 * After the view exists, init reads them back, shows or hides rows, and gives each row a click
 * handler that calls the matching callback method with the post id and then dismisses the sheet.
 * The callback is only picked up in onAttach when the host is PostActivity; otherwise it stays
 * null and every row just closes the sheet.
 */
package `in`.calvirio.naijadiary.post

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.post.activities.PostActivity

class PostActionBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * Public and nullable, so a caller can also set it directly; each use goes through a safe
     * call.
     */
    var mCallback: PostActionBottomSheetCallback? = null
    private var isSelf = false
    private var state = 0
    private var showRemoveTagUser = false;

    override fun onAttach(context: Context) {
        if (context is PostActivity)
            // Requires PostActivity to implement PostActionBottomSheetCallback, since the cast is
            // unchecked beyond the PostActivity test.
            mCallback = activity as PostActionBottomSheetCallback
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Runs from onViewCreated, so view is non-null here. With no arguments at all, postId stays
     * -1, state stays 0 (STATE_POST_ACTIVITY) and both flags stay false.
     */
    fun init() {
        var postId: Long = -1
        arguments?.let {
            // The key is the literal "post_id", which has to match what newInstance writes,
            // because there is no constant for it.
            postId = it.getLong("post_id", -1)
            state = it.getInt("state", 0)
            isSelf = it.getBoolean("is_self", false)
            showRemoveTagUser = it.getBoolean(SHOW_REMOVE_TAG_USER,false);
        }

        // The remove-tag row is only ever switched to visible here; when the flag is false it
        // keeps whatever visibility the layout gives it.
        if(showRemoveTagUser) {
            view!!.findViewById<TextView>(R.id.tv_remove_tag_user).visibility = View.VISIBLE;
        }

        // For example, newInstance(5, STATE_POST_LIST, true, false) gives state 1, so the DM share
        // row stays visible, while state 0 hides it.
        if (state == STATE_POST_ACTIVITY) {
            view!!.findViewById<TextView>(R.id.tv_share_dm).visibility = View.GONE
        }

        // Delete is offered only when the caller marks the post as the user's own.
        if (!isSelf) {
            view!!.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
        }

        // Handlers are attached even to hidden rows. A GONE row cannot be tapped, so those
        // handlers never fire.
        view!!.findViewById<TextView>(R.id.tv_remove_tag_user).setOnClickListener {
            mCallback?.onRemoveTagUser(postId)
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.tv_fb_share).setOnClickListener {
            mCallback?.onFBShareClicked(postId)
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_other_share).setOnClickListener {
            mCallback?.onOtherShareClicked(postId)
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_copy_link).setOnClickListener {
            mCallback?.onCopyLinkClicked(postId)
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_share_dm).setOnClickListener {
            mCallback?.onDMShareClicked(postId)
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            mCallback?.onDeleteClicked(postId)
            dismiss()
        }
    }

    companion object {

        const val STATE = "state"
        const val IS_SELF = "is_self"
        const val SHOW_REMOVE_TAG_USER = "SHOW_REMOVE_TAG_USER"
        const val STATE_POST_ACTIVITY = 0
        const val STATE_POST_LIST = 1


        /**
         * Writes under the same keys that init reads, so a fragment built here always carries all
         * four values.
         */
        @JvmStatic
        fun newInstance(postId: Long, state: Int , isSelf: Boolean, showRemoveTagUser: Boolean): PostActionBottomDialogFragment {
            val fragment = PostActionBottomDialogFragment()
            val bundle = Bundle()
            bundle.putLong("post_id", postId)
            bundle.putInt(STATE, state)
            bundle.putBoolean(IS_SELF, isSelf)
            bundle.putBoolean(SHOW_REMOVE_TAG_USER,showRemoveTagUser);
            fragment.arguments = bundle
            return fragment
        }
    }

}
