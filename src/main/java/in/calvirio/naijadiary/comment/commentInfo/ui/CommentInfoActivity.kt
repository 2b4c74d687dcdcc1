/*
 * Shows one comment in full, rebuilt from a JSON extra on the launching intent, and lets it be
 * deleted when the model allows. onCreate parses the model, fills the layout through setViews and
 * only then attaches the presenter; an extra that parses to null closes the screen instead. A
 * delete tap goes through a confirmation dialog to the presenter, whose callbacks either close the
 * activity or show an error toast.
 */
package `in`.calvirio.naijadiary.comment.commentInfo.ui

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.show
import `in`.calvirio.naijadiary.comment.commentInfo.contract.CommentInfoContract
import `in`.calvirio.naijadiary.comment.data.CommentModel
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.dao.user.PROFILE_BADGE
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.common.views.person_mention.CustomMentionTextView
import javax.inject.Inject

class CommentInfoActivity : BaseDaggerActivity(), CommentInfoContract.View {
    private var commentModel: CommentModel? = null
    @Inject
    protected lateinit var presenter: CommentInfoContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for a null string, so an intent without this extra ends in finish()
        // below.
        val json = intent.getStringExtra(KEY)
        commentModel = Gson().fromJson(json, CommentModel::class.java)
        if (commentModel != null) {
            setContentView(R.layout.activity_comment_info)
            setViews(commentModel!!)
            // The view is attached only for a valid model and after setViews, so the finishing
            // branch never hands itself to the presenter.
            presenter.takeView(this)
        } else {
            finish()
        }
    }

    private fun setViews(model: CommentModel) {
        val openProfile = { authorId: Long ->
            NavigationUtils.startProfileActivity(this, authorId, "Comment Details View")
        }
        // Inflated with the toolbar as parent only for layout params; it is attached by the
        // addView call further down.
        val view = LayoutInflater.from(this).inflate(R.layout.item_comment_details_toolbar, findViewById<Toolbar>(R.id.toolbar), false)
        view.findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val deleteView=view.findViewById<View>(R.id.iv_delete)
        // Visibility follows the model flag, but the click listener is set either way; a gone view
        // cannot be tapped.
        if(model.showDeleteButton){
            deleteView.show()
        }else{
            deleteView.gone()
        }
        deleteView.setOnClickListener {
            deleteDialog(model)
        }
        findViewById<Toolbar>(R.id.toolbar).addView(view)
        val authorImage = findViewById<SimpleDraweeView>(R.id.iv_user_image)
        authorImage.setImageURI(model.authorPicUrl)
        authorImage.setOnClickListener { openProfile(model.commentAuthorId) }
        val badgeView = findViewById<ImageView>(R.id.iv_user_verified)
        badgeView.setImageResource(PROFILE_BADGE.getBadgeIcon(model.authorBadge))
        val userNameView = findViewById<TextView>(R.id.tv_user_name)
        userNameView.text = model.authorName
        val timestampView = findViewById<TextView>(R.id.tv_timestamp)
        // Age in whole seconds: current epoch millis divided by 1000, cast to Int, minus the
        // stored creation second. For example, if now is 5,000 seconds past createdOnInSec,
        // ageInSec is 5000, which parseTimeDifference then formats.
        val ageInSec = (System.currentTimeMillis() / 1000).toInt() - model.createdOnInSec
        timestampView.text = GlobalUtils.parseTimeDifference(this, ageInSec)
        // LinkMovementMethod makes clickable spans in the text respond to taps.
        findViewById<CustomMentionTextView>(R.id.tv_comment).apply {
            this.movementMethod = LinkMovementMethod.getInstance()
        }.setText(model, false)
        findViewById<ImageView>(R.id.iv_show_hidden_comment).setOnClickListener {
            findViewById<CustomMentionTextView>(R.id.tv_comment).show()
            findViewById<LinearLayout>(R.id.ll_hidden_container).gone()
        }
        // Hidden or reported comments start behind the notice; otherwise the layout's own
        // visibility for both views is left unchanged.
        if (model.isHiddenComment || model.isReportedByUser) {
            findViewById<LinearLayout>(R.id.ll_hidden_container).show()
            findViewById<CustomMentionTextView>(R.id.tv_comment).gone()
        }
        // The parent block is filled only for a reply that actually carries its parent; otherwise
        // the parent container is gone.
        if (model.isReplyComment && model.parentComment != null) {
            val parentComment = model.parentComment
            // Inside run, this is the parent model, even in the click lambdas, so startCommentInfo
            // receives the parent; the unqualified findViewById calls still resolve to the
            // activity.
            parentComment?.run {
                findViewById<TextView>(R.id.tv_parent_name).text = this.authorName
                findViewById<CustomMentionTextView>(R.id.tv_parent_comment).setText(this)
                findViewById<LinearLayout>(R.id.ll_parent_container).setOnClickListener {
                    NavigationUtils.startCommentInfo(it.context,this)
                }
                findViewById<ImageView>(R.id.iv_show_parent_hidden_comment).setOnClickListener {
                    findViewById<LinearLayout>(R.id.ll_parent_container).show()
                    findViewById<LinearLayout>(R.id.ll_parent_hidden_container).gone()
                }
                // Same rule as for the main comment, but both branches set visibility explicitly,
                // swapping the parent text with its hidden notice.
                if (this.isHiddenComment || this.isReportedByUser) {
                    findViewById<LinearLayout>(R.id.ll_parent_hidden_container).show()
                    findViewById<LinearLayout>(R.id.ll_parent_container).gone()
                }else{
                    findViewById<LinearLayout>(R.id.ll_parent_hidden_container).gone()
                    findViewById<LinearLayout>(R.id.ll_parent_container).show()
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_parent_container).gone()
        }
    }

    /**
     * Deletion starts only from the Yes button; No just dismisses.
     */
    internal fun deleteDialog(comment: CommentModel) {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.comment_delete_confirm))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    presenter.deleteComment(comment)
                }
                .setNegativeButton(getString(R.string.no)) { dialog, which -> dialog.dismiss() }
                .show()
    }

    /**
     * Called when the repository deletion fails; the screen stays open.
     */
    override fun onDeleteError() {
        CustomToast.makeText(this, R.string.oopserror, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called after the CommentDeleteEvent has been posted; closes this screen.
     */
    override fun onCommentDelete() {
        finish()
    }

    companion object {
        /**
         * Intent extra name under which the comment model arrives as a JSON string.
         */
        const val KEY = "comment_modal_key"
    }
}
