/*
 * A screen that lists contacts and follows the ones the user picks, through an injected presenter.
 * onCreate attaches itself to the presenter, builds the toolbar, submit button and list, then asks
 * for contacts. The presenter answers through populate, showFollowSuccess or showMessage. The
 * progress bar shows from submit until one of the last two clears it, and onDestroy detaches the
 * view.
 */
package `in`.calvirio.naijadiary.followfriends.activities

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.base.BaseDaggerActivity
import `in`.calvirio.naijadiary.common.views.CustomToast
import `in`.calvirio.naijadiary.data.remote.response.Contact
import `in`.calvirio.naijadiary.followfriends.adapter.FollowFriendsContactAdapter
import `in`.calvirio.naijadiary.followfriends.contracts.FollowFriendsContract

import javax.inject.Inject

class FollowFriendsActivity : BaseDaggerActivity(), FollowFriendsContract.View {

  /**
   * Being lateinit, reading this before injection throws.
   */
  @Inject protected lateinit var mPresenter: FollowFriendsContract.Presenter
  private lateinit var mAdapter: FollowFriendsContactAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mPresenter.takeView(this)
    setContentView(R.layout.activity_onboarding_follow)
    setUpToolbar()
    // init runs before setUpRecyclerView assigns mAdapter. That works only because the click
    // lambda reads mAdapter when clicked, not when set.
    init()
    setUpRecyclerView()
    // The fetch comes last because populate writes into mAdapter.
    mPresenter.fetchList()
  }

  private fun setUpRecyclerView() {

    val layoutManager = LinearLayoutManager(this)
    val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
    recyclerView.layoutManager = layoutManager
    mAdapter = FollowFriendsContactAdapter()
    recyclerView.adapter = mAdapter
  }

  private fun setUpToolbar() {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar.setTitle(R.string.follow_your_friends)
    setSupportActionBar(toolbar)
    toolbar.setNavigationOnClickListener({ onBackPressed() })
  }

  private fun init() {
    val submit = findViewById<Button>(R.id.submit_friends)
    submit.setOnClickListener({
      mPresenter.followContact(mAdapter.followList)
      setLoading(true)
    })
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_feedback, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Returns true for every item, so all selections count as handled even though only close acts.
   */
  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    if (item?.itemId == R.id.menu_close) {
      onBackPressed()
    }
    return true
  }

  override fun populate(users: List<Contact>) {
    mAdapter.addList(users)
  }

  override fun onDestroy() {
    mPresenter.dropView()
    super.onDestroy()
  }

  fun setLoading(isLoading: Boolean) {
    findViewById<ProgressBar>(R.id.progress_bar).visibility = if (isLoading) View.VISIBLE else View.GONE
  }

  override fun showFollowSuccess() {
    setLoading(false)
    // The congratulation shows only when something was chosen. For example, 3 picks formats
    // R.string.congrats with 3.
    if (mAdapter.followList.size > 0) {
      var message = getString(R.string.congrats, mAdapter.followList.size)
      message = String.format(message)
      showMessage(message)
    }
    // Closes the screen even when nothing was followed.
    finish()
  }

  /**
   * Takes a string resource id and hides the spinner before showing its text.
   */
  override fun showMessage(error: Int) {
    setLoading(false)
    showMessage(getString(error))
  }

  private fun showMessage(message: String) {
    CustomToast.makeText(this, message, Toast.LENGTH_SHORT).show()
  }
}
