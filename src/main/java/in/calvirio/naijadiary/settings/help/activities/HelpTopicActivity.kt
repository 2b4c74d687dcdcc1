/*
 * Shows the questions under one help topic, which arrives as an ItemData in the launching intent,
 * and opens the question screen when a question is tapped. In onCreate the presenter is attached
 * first and asked for that topic's questions. It returns them through populateQuestions, which
 * replaces the adapter's whole list. showLoading and setEnglishSkinEnabled are its other
 * callbacks, and dropView in onDestroy ends the pairing.
 */
package `in`.calvirio.naijadiary.settings.help.activities

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.settings.help.HelpUtils
import `in`.calvirio.naijadiary.settings.help.adapter.HelpAdapter
import `in`.calvirio.naijadiary.settings.help.adapter.HelpItemSelectListener
import `in`.calvirio.naijadiary.settings.help.contract.HelpTopicContract
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData
import `in`.calvirio.naijadiary.settings.help.data.model.QuestionEntity
import `in`.calvirio.naijadiary.settings.help.data.model.toItemData
import kotlinx.android.synthetic.main.activity_help_topic.*
import javax.inject.Inject

class HelpTopicActivity : BaseDaggerActivity(), HelpItemSelectListener, HelpTopicContract.View {


    companion object {
        val mReferrer = "HelpTopicActivity"
    }

    private lateinit var mAdapter: HelpAdapter

    @Inject
    protected lateinit var mPresenter: HelpTopicContract.Presenter

    /**
     * Set once in onCreate from the intent. Both the question request and the adapter use it.
     */
    private lateinit var mTopicData: ItemData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.takeView(this)
        setContentView(R.layout.activity_help_topic)
        // The launching intent must carry an ItemData under HelpUtils.DATA, or this cast throws.
        // It is read before setUpRecyclerView, which hands it to the adapter.
        mTopicData = intent.getParcelableExtra<Parcelable>(HelpUtils.DATA) as ItemData
        mPresenter.fetchHelpTopicQuestions(mTopicData)
        setUpToolbar()
        setUpRecyclerView()
    }

    override fun onDestroy() {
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
        // Passes null where HelpActivity passes itself, since this screen implements no
        // AppUpdateListener. It also passes two false flags and the current topic.
        mAdapter = HelpAdapter(this, null, this, false, false, mTopicData)
        val llm = LinearLayoutManager(this)
        recyclerView.layoutManager = llm
        recyclerView.adapter = mAdapter
        val divider = DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_full)!!)
        recyclerView.addItemDecoration(divider)
        mPresenter.setEnglishSkinEnabled()
    }

    override fun setEnglishSkinEnabled(enabled: Boolean) {
        mAdapter.setEnglishSkinEnabled(enabled)
    }

    override fun onHelpItemSelected(data: ItemData?) {
        // Every tap is forwarded as it is, a null item included, whereas HelpActivity drops nulls.
        NavigationUtils.startQuestionActivity(this, data, mReferrer)
    }

    override fun showLoading(loading: Boolean) {
        recyclerView.visibility = if (loading) View.GONE else View.VISIBLE
        progress_bar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun populateQuestions(questions: List<QuestionEntity>) {
        val data = mutableListOf<ItemData>()
        // Each question becomes the shared ItemData row type. The count is recomputed before the
        // full refresh, so RecyclerView sees the new size.
        questions.mapTo(data) { it.toItemData() }
        mAdapter.setData(data)
        mAdapter.updateCount()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * onLoadMore ignores the page number it receives and only calls the presenter's
     * loadMoreQuestions.
     */
    inner class ScrollListener(llm: LinearLayoutManager) : EndlessRecyclerOnScrollListener(llm) {
        override fun onLoadMore(current_page: Int) {
            mPresenter.loadMoreQuestions()
        }

    }

}
