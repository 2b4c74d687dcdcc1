/*
 * Searches existing tags as the user types and returns the chosen tag, or a newly named one, to
 * the caller. The query and an optional BUCKET_ID come in the launching intent. Each query change
 * goes to the presenter, which answers through populateTags, and checkCreateTagAllowed can add a
 * create row through setCreateTagAllowed. Choosing that row returns the query directly when a
 * bucket id was given, and otherwise opens CreateTagActivity to pick a bucket. In onActivityResult
 * a created tag is forwarded as this screen's result, while a changed name replaces the query.
 */
package `in`.calvirio.naijadiary.tag.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.tag.TagSearch
import `in`.calvirio.naijadiary.tag.adapters.TagAdapter
import `in`.calvirio.naijadiary.tag.adapters.TagSelectedListener
import `in`.calvirio.naijadiary.tag.contract.TagSearchContract
import javax.inject.Inject

class TagSearchActivity : BaseDaggerActivity(), SearchView.OnQueryTextListener, TagSelectedListener, TagSearchContract.View {

    private lateinit var mSearchView: SearchView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: TagAdapter
    /**
     * -1 means no bucket was supplied, so onCreateTagSelected routes through CreateTagActivity.
     */
    private var mBucketId: Long = -1

    @Inject
    lateinit var mPresenter: TagSearchContract.Presenter

    companion object {
        val TAG = "TagSearchActivity"
        val SIZE_TAG = 10
        /**
         * Request code for CreateTagActivity. It is compared with requestCode, not with the TYPE
         * extra, so sharing the value 1 with CreateTagActivity.ACTION_NEW_SEARCH_STRING does not
         * clash.
         */
        val ACTION_CREATE_TAG = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_search)
        setUpToolbar()
        setUpViews()
        setUpRecyclerView()
        init()
        mPresenter.takeView(this)
    }

    override fun onDestroy() {
        mPresenter.dropView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        setCancelledResult()
    }

    private fun setCancelledResult() {
        setResult(Activity.RESULT_CANCELED)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun setOkResult(tagId: Long, tagName: String, bucketId: Long, bucketName: String) {
        val searchString = getSearchString()
        val intent = Intent()
        intent.putExtra("TAG_ID", tagId)
        intent.putExtra("TAG_NAME", tagName)
        intent.putExtra("BUCKET_ID", bucketId)
        // The next BUCKET_NAME put replaces bucketName, so the caller receives the current search
        // query under that key.
        intent.putExtra("BUCKET_NAME", bucketName)
        intent.putExtra("BUCKET_NAME", searchString)
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setUpViews() {
        mSearchView = findViewById(R.id.search_view)
        mRecyclerView = findViewById(R.id.recyclerView)
        mSearchView.setOnQueryTextListener(this)
    }

    private fun setUpRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = linearLayoutManager
        mAdapter = TagAdapter(this, this)
        mRecyclerView.adapter = mAdapter
    }

    private fun init() {
        val searchString = intent.getStringExtra("BUCKET_NAME")
        mBucketId = intent.getLongExtra("BUCKET_ID", -1)
        mSearchView.setQuery(searchString, false)
        mPresenter.checkCreateTagAllowed()
    }

    override fun setCreateTagAllowed() {
        val previousCount = mAdapter.itemCount
        mAdapter.mShowCreateTag = true
        // An insertion is notified only when the flag actually adds a row.
        if (mAdapter.itemCount > previousCount) {
            mAdapter.notifyItemInserted(previousCount)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results other than OK for this request code are ignored, including a cancel from back.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_CREATE_TAG) {
            // A null intent or missing TYPE (read as 0) matches neither branch and is ignored;
            // e.g. 2 selects the created-tag branch.
            when (intent?.getIntExtra("TYPE", 0)) {
                CreateTagActivity.ACTION_CREATE_TAG -> {
                    // The tag is passed straight on as this screen's OK result, which also
                    // finishes it; the bucketName read here is replaced in setOkResult by this
                    // screen's query.
                    val tagId = intent.getLongExtra("TAG_ID", 0)
                    val tagName = intent.getStringExtra("TAG_NAME")
                    val bucketId = intent.getLongExtra("BUCKET_ID", 0)
                    val bucketName = intent.getStringExtra("BUCKET_NAME")
                    setOkResult(tagId, tagName, bucketId, bucketName)
                }
                CreateTagActivity.ACTION_NEW_SEARCH_STRING -> {
                    val searchString = intent.getStringExtra("BUCKET_NAME")
                    // The text change reaches onQueryTextChange, so the presenter gets the new
                    // name; submitting calls onQueryTextSubmit, which does nothing, and clearFocus
                    // takes focus off the search field.
                    mSearchView.setQuery(searchString, true)
                    mSearchView.clearFocus()
                }
            }
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting is consumed with no action; searching follows each text change instead.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        mPresenter.onQueryTextChange(newText)
        return true
    }

    private fun getSearchString(): String {
        return mSearchView.query.toString()
    }

    override fun onTagSelected(tagSearch: TagSearch) {
        setOkResult(tagSearch.tagId, tagSearch.tagName, tagSearch.bucketId, tagSearch.bucketName)
    }

    override fun onCreateTagSelected() {
        val searchString = getSearchString()
        // With a known bucket, the search text is returned at once as a new tag. Its id is
        // CreateTagActivity.DEFAULT_NEW_TAG_ID, and the bucket name is empty.
        if (mBucketId != -1L) {
            setOkResult(CreateTagActivity.DEFAULT_NEW_TAG_ID, searchString, mBucketId, "")
        } else {
            val intent = Intent(this, CreateTagActivity::class.java)
            intent.putExtra("BUCKET_NAME", searchString)
            startActivityForResult(intent, ACTION_CREATE_TAG)
        }
    }

    override fun populateTags(queryString: String, listTags: List<TagSearch>) {
        // Clearing first makes each result fully replace the previous list for queryString.
        mAdapter.emptyData()
        mAdapter.setData(queryString, listTags)
    }

}
