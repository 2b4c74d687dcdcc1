/*
 * Lets the user pick a bucket for a new tag whose name arrives in the BUCKET_NAME extra, then
 * reports back to the caller. onCreate attaches the presenter, builds the grid and fills the name
 * field. The presenter loads buckets through fetchBuckets and hands them back via populateBuckets,
 * and the adapter reports the tapped bucket through setBucket. Pressing done with a bucket chosen
 * returns a TYPE of ACTION_CREATE_TAG, editing the name returns ACTION_NEW_SEARCH_STRING with the
 * new text, and back or the toolbar arrow cancels; each exit finishes with no transition
 * animation.
 */
package `in`.calvirio.naijadiary.tag.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.dao.bucket.BucketEntity
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.compose.adapters.BucketListener
import `in`.calvirio.naijadiary.compose.adapters.ComposeBucketAdapter
import `in`.calvirio.naijadiary.tag.contract.CreateTagContract
import javax.inject.Inject

class CreateTagActivity : BaseDaggerActivity(), BucketListener, CreateTagContract.View {
    private lateinit var mEtTagName: EditText
    private lateinit var mRvBucket: RecyclerView
    private lateinit var mComposeBucketAdapter: ComposeBucketAdapter
    private lateinit var mInitialText: String

    private var mSearchString: String? = null
    private var mSelectedBucket: BucketEntity? = null

    /**
     * Grid columns, lowered to 2 by checkAndSetSpanCount on narrow screens, so that check must run
     * before setUpRecyclerView reads this value.
     */
    private var mGridSpanCount = 3

    @Inject
    protected lateinit var mPresenter: CreateTagContract.Presenter

    companion object {
        val DEFAULT_NEW_TAG_ID: Long = -1
        /**
         * Values of the TYPE result extra that the caller switches on.
         */
        val ACTION_NEW_SEARCH_STRING = 1
        val ACTION_CREATE_TAG = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_create)
        mPresenter.takeView(this)
        // Order matters: the grid needs the span count, the name field and adapter must exist
        // before init fills them, and takeView precedes fetchBuckets so populateBuckets has a
        // view.
        checkAndSetSpanCount()
        setUpView()
        setUpToolbar()
        init()
    }

    override fun onDestroy() {
        mPresenter.dropView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_done) {
            // Done is refused with a message until setBucket has stored a choice; every item is
            // reported as handled.
            if (mSelectedBucket == null) {
                showMessage(getString(R.string.no_bucket_selected))
            } else {
                setResultAndFinish()
            }
        }
        return true
    }

    override fun onBackPressed() {
        setResultCancelled()
    }

    private fun checkAndSetSpanCount() {
        // A width under 500, in the units GlobalUtils.getScreenWidth returns, gives 2 columns;
        // otherwise 3 are kept.
        if (GlobalUtils.getScreenWidth(this) < 500) mGridSpanCount = 2
    }


    private fun setUpView() {

        mEtTagName = findViewById(R.id.et_tag_name)
        mRvBucket = findViewById(R.id.recyclerView)
        mRvBucket.isNestedScrollingEnabled = false
        mEtTagName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Any edit that makes the text differ from mInitialText ends this screen at once with
            // the new text; the setText in init does not, because it writes that same value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.toString() != mInitialText)
                    setResultNewSearchString()
            }
        })
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        val gridLayoutManager = GridLayoutManager(this, mGridSpanCount)
        mRvBucket.layoutManager = gridLayoutManager
        mComposeBucketAdapter = ComposeBucketAdapter(this, this, true)
        mRvBucket.adapter = mComposeBucketAdapter
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun getSearchString(): String {
        return mEtTagName.text.toString()
    }

    private fun init() {
        mSearchString = intent.getStringExtra("BUCKET_NAME")
        // Must be set before setText, which fires onTextChanged and reads this lateinit field; a
        // missing extra becomes the empty string, matching what setText(null) leaves in the field.
        mInitialText = mSearchString ?: ""
        mEtTagName.setText(mSearchString, TextView.BufferType.EDITABLE)
        mPresenter.fetchBuckets()
    }

    private fun showMessage(message: String) {
        CustomToast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    //For sending data back
    private fun setResultAndFinish() {
        val intent = Intent()
        intent.putExtra("TYPE", ACTION_CREATE_TAG)
        // BUCKET_NAME is written twice, and the later put replaces this search text with the
        // selected bucket's name. TAG_NAME carries the original extra, which still equals the
        // field's text because any edit would already have closed the screen.
        intent.putExtra("BUCKET_NAME", getSearchString())
        intent.putExtra("TAG_ID", DEFAULT_NEW_TAG_ID)
        intent.putExtra("TAG_NAME", mSearchString)
        intent.putExtra("BUCKET_ID", mSelectedBucket?.id)
        intent.putExtra("BUCKET_NAME", mSelectedBucket?.bucketName)
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun setResultNewSearchString() {
        val intent = Intent()
        intent.putExtra("TYPE", ACTION_NEW_SEARCH_STRING)
        intent.putExtra("BUCKET_NAME", getSearchString())
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun setResultCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(0, 0);
    }


    override fun populateBuckets(bucketEntities: List<BucketEntity>) {
        mComposeBucketAdapter.setContent(bucketEntities)
    }

    /**
     * Only the latest tap is kept; position is not used.
     */
    override fun setBucket(bucket: BucketEntity, position: Int) {
        this.mSelectedBucket = bucket
    }
}
