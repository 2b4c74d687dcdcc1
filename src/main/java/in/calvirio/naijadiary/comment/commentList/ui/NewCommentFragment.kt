/*
 * Shows the comment thread for one post, with a box for writing new comments, and acts as the view
 * side of a presenter contract. newInstance packs the post id and referrer into the arguments, and
 * onCreate hands them to the injected presenter. onCreateView wires up the list, headers, error
 * view and mention list, attaches itself with takeView and requests the first page; onDestroyView
 * detaches with dropView. In between, the presenter calls back to fill the list, pick the footer
 * (comment box or phone-verification bar) and set the notification switch. Typing '@' plus two or
 * more characters sends a mention query to the presenter, whose results fill a second list whose
 * taps insert mentions.
 */
package `in`.calvirio.naijadiary.comment.commentList.ui

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.transitionseverywhere.TransitionManager
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

import dagger.android.support.DaggerFragment

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.removeAnimation
import `in`.calvirio.naijadiary.comment.scrollToLast
import `in`.calvirio.naijadiary.comment.show
import `in`.calvirio.naijadiary.comment.showKeyboard
import `in`.calvirio.naijadiary.comment.commentList.contract.CommentContract
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.common.adapters.UserItemClickListener
import `in`.calvirio.naijadiary.common.adapters.UserListAdapter
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.utils.DialogUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.common.views.person_mention.CustomMentionsEditText

import java.util.Arrays

import javax.inject.Inject

/**
 * The same instance serves as listener for the reply popup menu, the mention edit text's tokenizer
 * and suggestion visibility, the comment adapter and the mention list adapter.
 */
class NewCommentFragment : DaggerFragment(), PopupMenu.OnMenuItemClickListener,
        SuggestionsVisibilityManager, QueryTokenReceiver, CommentContract.View,
        CommentAdapter.Listener,
        UserItemClickListener {

    private lateinit var commentAdapter: CommentAdapter
    private lateinit var commentText: CustomMentionsEditText
    private lateinit var personMentionAdapter: UserListAdapter

    /**
     * dagger.android fills this in onAttach, which is why onCreate can already call setPostId on
     * it.
     */
    @Inject
    protected lateinit var presenter: CommentContract.Presenter

    /**
     * Set only when the host context implements Listener; otherwise it stays null, and back and
     * not-logged-in requests are silently dropped.
     */
    var mListener: Listener? = null

    private var commentBox: EditText? = null
    /**
     * Stays -1 when the "post_id" argument is missing, and that -1 is still passed to the
     * presenter.
     */
    private var commentPostId: Long = -1
    private val tokenizerConfig = WordTokenizerConfig.Builder().setExplicitChars("@").setThreshold(2).build()
    private lateinit var recylerView: RecyclerView
    private var subscribeSwitch: SwitchCompat? = null
    private var headersContainer: View? = null
    private lateinit var footerContainer: ViewGroup
    private lateinit var baseHeaderContainer: ViewGroup
    private lateinit var loadingProgress: ProgressBar
    private lateinit var noCommentView: View
    private lateinit var liveCommentWrapper: LiveCommentWrapper
    private lateinit var errorView: View
    private lateinit var replyHeaderWrapper: ReplyHeaderWrapper
    private lateinit var replyViewWrapper: ReplyViewWrapper
    private lateinit var rvPersonMentions: RecyclerView

    /**
     * Returns true only after consuming the press: it closes a visible reply header by simulating
     * a tap on its close view, which runs reset(). On false, the host should do its own back
     * handling.
     */
    fun handleBackPress(): Boolean {
        if (replyHeaderWrapper.isHeaderVisible) {
            replyHeaderWrapper.closeView.performClick()
            return true
        } else {
            return false
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is Listener) {
            mListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, setPostId is never called.
        arguments?.let {
            commentPostId = it.getLong("post_id", -1)
            presenter.setPostId(commentPostId)
            it.getString("referrer")?.let { referrerData ->
                presenter.setCommentReferrer(referrerData)
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with takeView in onCreateView, so the presenter stops addressing views that are
        // being torn down.
        presenter.dropView()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_comment_new, container, false)
        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // instead of reaching whatever lies beneath the fragment.
        view.setOnClickListener {}
        footerContainer = view.findViewById(R.id.comment_footer_container)
        // The footer stays hidden until the presenter picks setCommentTextFooter or
        // setPhoneVerifyFooter.
        footerContainer.gone()
        baseHeaderContainer = view.findViewById(R.id.comment_base_header_container)
        baseHeaderContainer.show()
        loadingProgress = view.findViewById(R.id.load_progress)
        noCommentView = view.findViewById(R.id.no_comment_view)
        noCommentView.gone()
        commentAdapter = CommentAdapter(view.context, this)

        // Comment reply header view container
        val replyContainer = view.findViewById<ViewGroup>(R.id.comment_reply_header_container)
        replyContainer.gone()
        // Built before takeView runs, so getLoggedInUserId is called while the presenter does not
        // yet hold this view.
        replyHeaderWrapper = ReplyHeaderWrapper(replyContainer, presenter.getLoggedInUserId())
        replyHeaderWrapper.closeView.setOnClickListener { replyHeaderWrapper.reset() }
        // Copies the header's comment into the reply box so the next send carries it, then hides
        // the header; commentBox is null until the text footer exists, so the keyboard opens only
        // on that path.
        replyHeaderWrapper.replyView.setOnClickListener {
            // replyViewWrapper is assigned only in setCommentTextFooter, which does not run for
            // a user whose phone is not verified.
            if (::replyViewWrapper.isInitialized) replyViewWrapper.comment = replyHeaderWrapper.comment
            replyHeaderWrapper.reset()
            commentBox?.showKeyboard()
        }
        replyHeaderWrapper.optionsView.setOnClickListener { replyHeaderWrapper.showPopUpMenu(this@NewCommentFragment) }
        // Init RecyclerView
        recylerView = view.findViewById(R.id.post_recyclerview)
        val layoutManager = LinearLayoutManager(recylerView.context)
        // stackFromEnd keeps a short list against the bottom, next to the footer.
        layoutManager.stackFromEnd = true
        recylerView.layoutManager = layoutManager
        recylerView.adapter = commentAdapter
        recylerView.removeAnimation()

        // Init Error View
        errorView = view.findViewById(R.id.error_view_container)
        errorView.gone()
        // Retry reuses the same Long.MAX_VALUE cursor as the first load in onCreateView.
        errorView.findViewById<View>(R.id.error_view__btn).setOnClickListener { fetchMoreComments(Long.MAX_VALUE) }

        // Init Header Container
        headersContainer = view.findViewById(R.id.comment_header_container)
        headersContainer?.show()
        val liveCommentContainer = view.findViewById<View>(R.id.fl_live_container)
        liveCommentWrapper = LiveCommentWrapper(liveCommentContainer, recylerView)
        personMentionAdapter = UserListAdapter(view.context, "Comment")
        // Mention rows hide their actions; taps come back through onUserItemClickListener.
        personMentionAdapter.setHideActions(true)
        personMentionAdapter.setListener(this)
        rvPersonMentions = view.findViewById(R.id.rv_person_list)
        rvPersonMentions.layoutManager = LinearLayoutManager(rvPersonMentions.context)
        rvPersonMentions.adapter = personMentionAdapter
        // takeView comes only after every lateinit view field is assigned, because presenter
        // callbacks such as addCommentsOnTop touch them. The fetch follows it, so the empty
        // adapter shows the spinner and results have a view to land in.
        presenter.takeView(this)
        fetchMoreComments(Long.MAX_VALUE)
        return view
    }


    /**
     * Answers true for every non-null item, including ids not listed here. Each branch reads the
     * header's comment before calling reset(), and resets even when no comment is held.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null) return false
        when (item.itemId) {
            R.id.menu_remove_tag -> {
                val comment = replyHeaderWrapper.comment
                if (comment != null) {
                    showRemoveCommentTagDialog(comment)
                }
                replyHeaderWrapper.reset()
            }
            R.id.menu_flag -> {
                val comment = replyHeaderWrapper.comment
                if (comment != null) {
                    reportComment(comment)
                }
                replyHeaderWrapper.reset()
            }
        }
        return true
    }

    override fun setBaseHeaderView(notificationSubscribed: Boolean) {
        baseHeaderContainer.show()
        baseHeaderContainer.findViewById<View>(R.id.iv_notif_back).setOnClickListener { mListener?.onCommentBackPressed() }
        val subToggleBtn = baseHeaderContainer.findViewById<SwitchCompat>(R.id.sc_notif)
        subToggleBtn.isChecked = notificationSubscribed
        // The isPressed check lets only user taps reach subscribeToComments; programmatic changes
        // from the line above or from setSubscribeSwitch do not.
        subToggleBtn.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                presenter.subscribeToComments(isChecked)
            }
        }
        // Kept for setSubscribeSwitch, which does nothing until this method has run.
        subscribeSwitch = subToggleBtn
    }

    override fun setSubscribeSwitch(isChecked: Boolean) {
        subscribeSwitch?.isChecked = isChecked
    }

    /**
     * Shows the writing box and hides the verify bar. Each call builds a new ReplyViewWrapper and
     * re-attaches the tokenizer and listeners.
     */
    override fun setCommentTextFooter() {
        footerContainer.show()
        val verifyBar = footerContainer.findViewById<View>(R.id.rl_verify_bar)
        verifyBar.gone()
        val postContainer = footerContainer.findViewById<View>(R.id.comment_post_container)
        postContainer.show()
        val replyViewContainer = postContainer.findViewById<View>(R.id.rl_parent_container)
        replyViewContainer.gone()
        replyViewWrapper = ReplyViewWrapper(replyViewContainer)
        replyViewWrapper.closeView.setOnClickListener {
            replyViewWrapper.reset()
            GlobalUtils.hideSoftKeyboard(activity)
        }
        commentText = postContainer.findViewById(R.id.et_comment)
        commentBox = commentText
        commentText.setTokenizer(com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(tokenizerConfig))
        commentText.setQueryTokenReceiver(this)
        commentText.setSuggestionsVisibilityManager(this)
        val sendBtn = postContainer.findViewById<View>(R.id.iv_comment_send)
        sendBtn.setOnClickListener {
            // The trimmed plain text decides blankness, so "   " gives the toast. The encoded span
            // text, the mentioned users and any reply target are passed along with it. After
            // handing off, the box is cleared and the reply target reset, whatever the presenter
            // later does with the comment.
            val inputCommentText = commentText.editableText.toString().trim()
            val postHashText = commentText.encodedText // spans text
            val userHashMap = commentText.users // user mentioned
            if (inputCommentText.isNotEmpty()) {
                presenter.postComment(inputCommentText, postHashText, userHashMap, replyViewWrapper.comment)
                commentText.setText("")
                replyViewWrapper.reset()
                GlobalUtils.hideSoftKeyboard(activity)
            } else {
                CustomToast.makeText(activity, getString(R.string.blank_comment), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun populateProfiles(usersList: List<User>, searchString: String) {
        if (commentText.text.toString().contains(searchString)) {
            personMentionAdapter.emptyAdapter()
            personMentionAdapter.setContent(usersList)
            displaySuggestions(!usersList.isEmpty())
        } else {
            personMentionAdapter.emptyAdapter()
            displaySuggestions(false)
        }

    }

    override fun displaySuggestions(display: Boolean) {
        // beginDelayedTransition runs only when visibility actually flips, not on repeated calls with the same value.
        if (isDisplayingSuggestions() != display) {
            TransitionManager.beginDelayedTransition(footerContainer)
        }
        rvPersonMentions.visibility = if (display) View.VISIBLE else View.GONE
    }

    override fun isDisplayingSuggestions(): Boolean {
        return rvPersonMentions.visibility == View.VISIBLE
    }

    /**
     * Every query returns the single BUCKET list. Anything not starting with '@' or shorter than
     * two characters sends an empty search to the presenter and hides the list.
     */
    override fun onQueryReceived(queryToken: com.linkedin.android.spyglass.tokenization.QueryToken): List<String> {
        val buckets = Arrays.asList(BUCKET)
        if (queryToken.explicitChar == '@'
                && !TextUtils.isEmpty(queryToken.keywords)
                && queryToken.keywords.length >= 2) {
            val keywords = queryToken.keywords
            presenter.onNewPersonMention(keywords)
        } else {
            presenter.onNewPersonMention("")
            displaySuggestions(false)
        }
        return buckets
    }

    override fun onUserItemClickListener(user: User?) {
        // Inserts the picked user as a mention span, hides the suggestions, refocuses the box and
        // appends a space after the mention.
        commentText.insertMention(user as Mentionable)
        displaySuggestions(false)
        commentText.requestFocus()
        commentText.text?.append(" ")
    }

    /**
     * Hides the writing box and leaves commentText, commentBox and replyViewWrapper unassigned;
     * the reply and delete paths therefore check replyViewWrapper.isInitialized or use
     * commentBox's null-safety.
     */
    override fun setPhoneVerifyFooter() {
        footerContainer.show()
        val postContainer = footerContainer.findViewById<View>(R.id.comment_post_container)
        postContainer.gone()
        val verifyBar = footerContainer.findViewById<View>(R.id.rl_verify_bar)
        verifyBar.show()
        verifyBar.findViewById<View>(R.id.tv_verify).setOnClickListener { v -> NavigationUtils.startNumberVerifyActivity(v.context) }
    }

    override fun addCommentsOnTop(commentList: List<CommentModel>, canLoadMore: Boolean) {
        // The empty-state view appears only when the adapter and the incoming page are both empty.
        // With 5 items already shown and an empty page, it stays hidden.
        if (commentAdapter.itemCount == 0 && commentList.isEmpty()) {
            noCommentView.show()
        } else {
            noCommentView.gone()
        }
        loadingProgress.gone()
        errorView.gone()
        commentAdapter.addToTop(commentList, canLoadMore)
    }

    override fun addCommentToBottom(currentComment: CommentModel, shouldScroll: Boolean, isMine: Boolean) {
        noCommentView.gone()
        loadingProgress.gone()
        errorView.gone()
        commentAdapter.addToBottom(currentComment)
        // Scrolling happens only when the presenter asks; isMine is passed straight to
        // scrollToLast.
        if (shouldScroll) recylerView.scrollToLast(isMine)
    }

    override fun notLoggedIn() {
        mListener?.onCommentBackPressed()
    }

    override fun notifyComment(currentComment: CommentModel) {
        commentAdapter.notifyComment(currentComment)
    }

    override fun removeComment(currentComment: CommentModel) {
        // Removes the row, then lets both wrappers drop the comment if they hold it.
        commentAdapter.removeComment(currentComment)
        replyHeaderWrapper.onCommentDelete(currentComment)
        if (::replyViewWrapper.isInitialized) replyViewWrapper.onCommentDelete(currentComment)
    }

    override fun updateCommentData(currentComment: CommentModel) {
        commentAdapter.updateComment(currentComment)
        // The header is reset after any update, so it closes if it was showing that comment.
        replyHeaderWrapper.reset()
    }

    override fun commentFetchError() {
        // With rows already on screen, the failure is shown through the adapter's header and the
        // list stays. Otherwise the spinner gives way to the full error view with its retry
        // button.
        if (commentAdapter.itemCount > 0) {
            commentAdapter.resetHeader()
        } else {
            loadingProgress.gone()
            errorView.show()
        }
    }

    override fun increaseLiveCounter() {
        liveCommentWrapper.newLiveComment()
    }

    override fun showReplyHeader(currentComment: CommentModel) {
        replyHeaderWrapper.comment = currentComment
    }

    override fun reportComment(currentComment: CommentModel) {
        // No dialog appears if the fragment has no context. The presenter is called only on "yes".
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(it.getString(R.string.comment_report_text))
                setPositiveButton(it.getString(R.string.yes), { _, _ -> presenter.reportComment(currentComment) })
                setNegativeButton(it.getString(R.string.no), { dialog, _ -> dialog.dismiss() })
            }.show()
        }
    }

    override fun deleteMyComment(currentComment: CommentModel) {
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(it.getString(R.string.comment_delete_confirm))
                setPositiveButton(it.getString(R.string.yes)) { _, _ -> presenter.deleteComment(currentComment) }
                setNegativeButton(it.getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            }.show()
        }
    }

    override fun retryFailedComment(currentComment: CommentModel) {
        presenter.retryFailedComment(currentComment)
    }

    override fun fetchMoreComments(lastCommentId: Long) {
        // The full-screen spinner appears only for the first page; later pages load behind the
        // existing rows.
        if (commentAdapter.itemCount == 0) {
            loadingProgress.show()
        }
        presenter.fetchCommentForPost(lastCommentId)
    }

    private fun showRemoveCommentTagDialog(comment: CommentModel) {
        // show() is called on the result of let, so a null context skips both building and showing
        // the dialog; the presenter is called only from the dialog's button callback.
        context?.let {
            DialogUtils.showTitleDescriptionDialog(it, R.drawable.ic_warning,
                    R.string.remove_mention,
                    R.string.confirm_remove_tag_comment,
                    MaterialDialog.SingleButtonCallback { _, _ ->
                        presenter.onRemoveProfileTag(comment)
                    })
        }?.show()
    }

    interface Listener {
        fun onCommentBackPressed()
    }

    companion object {
        /**
         * Returned as the only bucket for every mention query.
         */
        val BUCKET = "people-network"

        @JvmStatic
        fun newInstance(postId: Long, referrer: String): NewCommentFragment {
            val fragment = NewCommentFragment()
            val bundle = Bundle()
            bundle.putLong("post_id", postId)
            bundle.putString("referrer", referrer)
            fragment.arguments = bundle
            return fragment
        }
    }
}
