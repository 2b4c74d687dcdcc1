/*
 * Footer row shared by the post, user, chat-list and chat adapters. Each setView overload stores
 * its adapter and picks one of three states: a spinner while more pages may come, a "load more"
 * button on the last page, or an image when the footer is the only row. Tapping "load more" turns
 * off the footer through enableLoadMoreFooter(false) and calls onLoadMore on that adapter's scroll
 * listener with its current page.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.adapters.UserListAdapter;
import in.calvirio.naijadiary.dm.chat.adapters.ChatAdapter;
import in.calvirio.naijadiary.dm.chatlist.adapters.ChatListAdapter;

public class ProgressListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private ProgressBar mProgressBar;
  private Button btLoadMore;
  /**
   * Each setView overload sets only its own adapter field and never clears the others. onClick
   * then acts on every adapter field that is not null.
   */
  private PostAdapter mPostAdapter;
  private ChatAdapter mChatAdapter;
  private ChatListAdapter mChatListAdapter;
  private UserListAdapter mUserListAdapter;
  private ImageView mImageView;

  public ProgressListHolder(View v) {
    super(v);
    btLoadMore = v.findViewById(R.id.bt_load_more);
    mProgressBar = v.findViewById(R.id.progress_bar);
    mImageView = v.findViewById(R.id.imageView);
  }

  public void setView(PostAdapter adapter, boolean isLastPage) {
    mPostAdapter = adapter;
    setContentView(isLastPage);
  }

  public void setView(UserListAdapter adapter, boolean isLastPage) {
    mUserListAdapter = adapter;
    setContentView(isLastPage);
  }

  public void setView(ChatListAdapter adapter, boolean isLastPage) {
    mChatListAdapter = adapter;
    setContentView(isLastPage);
  }

  public void setView(ChatAdapter adapter, boolean isLastPage) {
    mChatAdapter = adapter;
    setContentView(isLastPage);
  }

  /**
   * Adapter position 0 means the footer is the first row with no items before it. On the last page
   * it shows the image instead of the button.
   */
  private void setContentView(boolean isLastPage) {
    if (isLastPage == true) {
      if (getAdapterPosition() != 0) {
        btLoadMore.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mImageView.setVisibility(View.GONE);
        // The click listener is attached only in the "load more" state.
        btLoadMore.setOnClickListener(this);
      } else {
        btLoadMore.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);
      }
    } else {
      btLoadMore.setVisibility(View.GONE);
      mProgressBar.setVisibility(View.VISIBLE);
      mImageView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.bt_load_more) {
      if (mPostAdapter != null) {
        // The footer is turned off before loading, and the listener is given its current page
        // rather than a new one.
        mPostAdapter.enableLoadMoreFooter(false);
        EndlessRecyclerOnScrollListener scrollListener = mPostAdapter.getScrollListener();
        if (scrollListener != null) {
          scrollListener.onLoadMore(scrollListener.getCurrentPage());
        }
      }
      if (mUserListAdapter != null) {
        mUserListAdapter.enableLoadMoreFooter(false);
        EndlessRecyclerOnScrollListener scrollListener = mUserListAdapter.getScrollListener();
        if (scrollListener != null) {
          scrollListener.onLoadMore(scrollListener.getCurrentPage());
        }
      }
      if (mChatListAdapter != null) {
        mChatListAdapter.enableLoadMoreFooter(false);
        EndlessRecyclerOnScrollListener scrollListener = mChatListAdapter.getScrollListener();
        if (scrollListener != null) {
          scrollListener.onLoadMore(scrollListener.getCurrentPage());
        }
      }
      if (mChatAdapter != null) {
        mChatAdapter.enableLoadMoreFooter(false);
        EndlessRecyclerOnScrollListener scrollListener = mChatAdapter.getScrollListener();
        if (scrollListener != null) {
          scrollListener.onLoadMore(scrollListener.getCurrentPage());
        }
      }
    }
  }
}
