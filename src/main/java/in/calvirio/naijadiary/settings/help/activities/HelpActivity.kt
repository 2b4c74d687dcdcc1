/*
 * Shows the help and feedback screen: a list of help topics, sometimes with an app-update prompt
 * at the top, where taps lead to feedback, policy web pages or a topic screen. The injected
 * presenter is attached in onCreate and detached in onDestroy. In between, it sends topics,
 * loading state and the skin flag back through the HelpContract.View methods, and all of them
 * write into the one HelpAdapter built in setUpRecyclerView.
 */
package `in`.calvirio.naijadiary.settings.help.activities

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.settings.help.HelpUtils
import `in`.calvirio.naijadiary.settings.help.adapter.AppUpdateListener
import `in`.calvirio.naijadiary.settings.help.adapter.HelpAdapter
import `in`.calvirio.naijadiary.settings.help.adapter.HelpItemSelectListener
import `in`.calvirio.naijadiary.settings.help.contract.HelpContract
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData
import `in`.calvirio.naijadiary.settings.help.data.model.TopicEntity
import `in`.calvirio.naijadiary.settings.help.data.model.toItemData
import kotlinx.android.synthetic.main.activity_help.*
import javax.inject.Inject

class HelpActivity : BaseDaggerActivity(), AppUpdateListener, HelpItemSelectListener, HelpContract.View {

    companion object {
        /**
         * Passed as the referrer when opening the feedback and topic screens.
         */
        var mReferrer = "HelpActivity"
    }

    private lateinit var mAdapter: HelpAdapter

    @Inject
    protected lateinit var mPresenter: HelpContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the view before any request, so presenter callbacks have a target.
        mPresenter.takeView(this)
        setContentView(R.layout.activity_help)
        setUpToolbar()
        setUpRecyclerView()
        // Requested only after setUpRecyclerView, because setTopics writes to the lateinit
        // mAdapter and would throw if it were still unassigned.
        mPresenter.fetchHelpTopics()
        mPresenter.trackProfileSettingOpened(intent)

    }

    override fun onDestroy() {
        // Detaches before super.onDestroy, so no late callback reaches this activity's views.
        mPresenter.dropView()
        super.onDestroy()
    }

    private fun setUpToolbar() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.tag_color))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.tag_color))
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        supportActionBar!!.setTitle(R.string.help_feedback)
    }

    private fun setUpRecyclerView() {
        mAdapter = HelpAdapter(this, this, this)
        val llm = LinearLayoutManager(this)
        recyclerView.layoutManager = llm
        recyclerView.adapter = mAdapter
        val divider = DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_full)!!)
        recyclerView.addItemDecoration(divider)
        // Asked only once mAdapter exists, because the setEnglishSkinEnabled callback forwards
        // straight to it.
        mPresenter.setEnglishSkinEnabled()
    }

    override fun setEnglishSkinEnabled(enabled: Boolean) {
        mAdapter.setEnglishSkinEnabled(enabled)
    }

    override fun onHelpItemSelected(data: ItemData?) {
        // A null selection is ignored. Otherwise the id picks one of four routes, and any id that
        // matches none of the three HelpUtils constants opens that topic's screen.
        if (data == null) return
        if (data.id == HelpUtils.FEEDBACK_ID) {
            NavigationUtils.startFeedbackActivity(this, mReferrer)
        } else if (data.id == HelpUtils.CONTENT_POLICY_ID) {
            NavigationUtils.showWebPostActivity(this, HelpUtils.HELP_MOCK_POST_ID, mPresenter.getContentPolicyUrl())
        } else if (data.id == HelpUtils.PRIVACY_POLICY_ID) {
            NavigationUtils.showWebPostActivity(this, HelpUtils.HELP_MOCK_POST_ID, mPresenter.getPrivacyPolicyUrl())
        } else {
            NavigationUtils.startHelpTopicActivity(this, data, mReferrer)
        }
    }

    override fun onUpdateNowClicked() {
        GlobalUtils.gotoAppPlayStoreMarket(this)
    }

    override fun onNoThanksClicked() {
        // The flag is cleared and the count recomputed before notifying. The size RecyclerView
        // reads next then already leaves out the rows at positions 0 and 1 reported removed.
        mAdapter.changeFlags(false)
        mAdapter.updateCount()
        mAdapter.notifyItemRangeRemoved(0, 2)
    }

    override fun setTopics(showAppUpdate: Boolean, topicList: List<TopicEntity>) {
        // Only a true value is applied. False leaves whatever flag the adapter already holds.
        if (showAppUpdate) mAdapter.changeFlags(showAppUpdate)
        val data = mutableListOf<ItemData>()
        topicList.mapTo(data) { it.toItemData() }
        mAdapter.setData(data)
        mAdapter.updateCount()
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoading(loading: Boolean) {
        // The list and the progress bar always show opposite states: loading true hides the list
        // and shows the bar.
        recyclerView.visibility = if (loading) View.GONE else View.VISIBLE
        progress_bar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
