/*
 * Hosts six switches for notification types. User taps go to the injected presenter, and the view
 * setters let the presenter show stored or reverted states. onCreate inflates the layout, sets up
 * the toolbar and attaches listeners, then hands the activity to the presenter and logs the screen
 * opening. onDestroy detaches it again.
 */
package `in`.calvirio.naijadiary.settings.notification.ui

import android.os.Bundle
import android.support.v4.content.ContextCompat

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.settings.notification.contract.NotificationSettingContract

import kotlinx.android.synthetic.main.activity_notif_filter.*

import javax.inject.Inject

class NotificationSettingsActivity: BaseDaggerActivity(), NotificationSettingContract.View {

    /**
     * Injection must set this before onCreate calls it, and as a lateinit it throws if it is read
     * while unset.
     */
    @Inject
    protected lateinit var presenter: NotificationSettingContract.Presenter

    private fun setActionBar() {
        toolbar.title = getString(R.string.notif_title)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.post_bg))

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // Taps on the navigation icon act like the back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    // Only user-initiated toggles are forwarded, not programmatic setChecked calls
    private fun setViewListeners(){
        // The isPressed check also stops the presenter's error reverts from looping. setFollowView
        // changes isChecked while the switch is normally not pressed, so this listener ignores the
        // change and no new write starts.
        sc_follow_notif.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(compoundButton.isPressed){
                presenter.setFollow(isChecked)
            }
        }

        sc_like_notif.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(compoundButton.isPressed){
                presenter.setLike(isChecked)
            }
        }

        sc_share_notif.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(compoundButton.isPressed){
                presenter.setShare(isChecked)
            }
        }

        sc_comment_notif.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(compoundButton.isPressed){
                presenter.setComment(isChecked)
            }
        }

        // sc_feed_notif is tied to the daily flag, not to a feed flag of its own.
        sc_feed_notif.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(compoundButton.isPressed){
                presenter.setDaily(isChecked)
            }
        }

        sc_dm_notif.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(compoundButton.isPressed){
                presenter.setDm(isChecked)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setActionBar and setViewListeners, because both read the
        // synthetic view properties of activity_notif_filter.
        setContentView(R.layout.activity_notif_filter)
        setActionBar()
        // Listeners are in place before takeView loads the stored flags, and the isPressed guard
        // keeps those programmatic updates from being sent back as writes.
        setViewListeners()
        presenter.takeView(this)
        presenter.trackProfileSettingOpened(intent)
    }

    override fun onDestroy() {
        // Detaches the view before the activity is torn down, pairing with takeView in onCreate.
        presenter.dropView()
        super.onDestroy()
    }

    /**
     * Setting isChecked fires the checked-change listener, which does nothing unless the switch is
     * pressed.
     */
    override fun setFollowView(enabled: Boolean) {
        sc_follow_notif.isChecked = enabled
    }

    override fun setLikeView(enabled: Boolean) {
        sc_like_notif.isChecked = enabled
    }

    override fun setShareView(enabled: Boolean) {
        sc_share_notif.isChecked = enabled
    }

    override fun setCommentView(enabled: Boolean) {
        sc_comment_notif.isChecked = enabled
    }

    override fun setDailyView(enabled: Boolean) {
        sc_feed_notif.isChecked = enabled
    }

    override fun setDmView(enabled: Boolean) {
        sc_dm_notif.isChecked = enabled
    }
}
