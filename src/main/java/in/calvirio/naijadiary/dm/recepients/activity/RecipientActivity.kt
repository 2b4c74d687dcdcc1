/*
 * Shows a searchable, paged list of users the current user may message. Tapping a user opens a
 * chat with them and closes this screen. onCreate first attaches the screen to the injected
 * presenter, then builds the views and asks for the first page. Search text and scroll events go
 * to the presenter. The presenter calls populateProfiles back with either a replacement list
 * (toAdd false) or an extra page (toAdd true).
 */
package `in`.calvirio.naijadiary.dm.recepients.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener
import `in`.calvirio.naijadiary.common.adapters.UserItemClickListener
import `in`.calvirio.naijadiary.common.adapters.UserListAdapter
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.dm.recepients.contract.RecipientContract

import javax.inject.Inject

class RecipientActivity : BaseDaggerActivity(), SearchView.OnQueryTextListener, UserItemClickListener, RecipientContract.View {

    /**
     * Dagger must fill this before onCreate's takeView call; RecipientModule binds it to
     * RecipientPresenter.
     */
    @Inject
    protected lateinit var mPresenter : RecipientContract.Presenter

    private var isSearch : Boolean = false

    private lateinit var mAdapter : UserListAdapter
    private lateinit var mSearchView: SearchView
    private lateinit var mRecyclerView : RecyclerView
    private lateinit var mScrollListener: ScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipient)
        // takeView comes before init() because the presenter's replies call populateProfiles on
        // the view it holds.
        mPresenter.takeView(this)
        setUpToolbar()
        setUpViews()
        setUpRecyclerView()
        // init runs last because populateProfiles uses mAdapter and mScrollListener, which are
        // lateinit and are only assigned in setUpRecyclerView.
        init()
    }

    override fun onDestroy() {
        // Detaches from the presenter before the activity is torn down, pairing the takeView in
        // onCreate.
        mPresenter.dropView()
        super.onDestroy()
    }


    private fun setUpToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setUpViews(){
        mSearchView = findViewById(R.id.search_view)
        mRecyclerView = findViewById(R.id.recyclerView)
        mSearchView.setOnQueryTextListener(this)
    }

    private fun setUpRecyclerView(){
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider)!!)
        mRecyclerView.addItemDecoration(decoration)
        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        // ScrollListener is built on this same layout manager; its onLoadMore hook asks the
        // presenter for the next page.
        mScrollListener = ScrollListener(layoutManager)
        mRecyclerView.addOnScrollListener(mScrollListener)
        mAdapter = UserListAdapter(this,"")
        mAdapter.setLoadFromDb(false)
        mAdapter.setHideActions(true)
        mAdapter.setListener(this)
        mRecyclerView.adapter = mAdapter
    }

    fun init(){
        mPresenter.fetchUserAllowedCommunication()
    }

    override fun populateProfiles(toAdd: Boolean, usersList: List<User>) {
        // A fresh list (toAdd false) clears the old rows and resets the scroll listener so paging
        // starts over; otherwise usersList goes to setContent without clearing the rows already
        // shown.
        if(!toAdd){
            mAdapter.emptyAdapter()
            mScrollListener.reset()
            mAdapter.setContent(usersList)
        }else{
            mAdapter.setContent(usersList)
        }
    }

    override fun onUserItemClickListener(user: User) {
        // The screen finishes after starting the chat, so going back from the chat does not return
        // to this picker.
        NavigationUtils.startChatActivity(this,user.userId,"")
        finish()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submit and every keystroke take the same presenter path; its debounce and
        // distinctUntilChanged merge repeats, and returning true marks the event as handled.
        mPresenter.onQueryTextChange(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        mPresenter.onQueryTextChange(newText)
        return true
    }

    /**
     * An inner class so it can reach mPresenter; current_page is ignored because the presenter
     * tracks its own offsets.
     */
    inner class ScrollListener(linearLayoutManager: LinearLayoutManager) : EndlessRecyclerOnScrollListener(linearLayoutManager) {
        override fun onLoadMore(current_page: Int) {
            mPresenter.fetchMoreProfile()
        }
    }
}
