/*
 * Shows profile search results in a RecyclerView and links SearchActivity to a ProfileContract
 * presenter. In onAttach the fragment registers itself with the activity under the pager position
 * from its arguments, so it receives query text and page changes. Query text goes to
 * fetchProfiles, and scrolling near the end calls loadMoreProfiles. Results return through
 * populateProfiles, which either replaces the list or adds a page. The presenter holds the view
 * from onCreateView until onDestroy.
 */
package in.calvirio.naijadiary.search2.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.DaggerFragment;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.UserListAdapter;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.search2.QueryChangeListener;
import in.calvirio.naijadiary.search2.ViewPagerPositionChangeListener;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.search2.contracts.ProfileContract;

import java.util.List;

import javax.inject.Inject;

public class SearchProfileFragment extends DaggerFragment
        implements QueryChangeListener, ViewPagerPositionChangeListener, ProfileContract.View {

    @Inject
    protected ProfileContract.Presenter mPresenter;

    private RecyclerView mRvList;
    private UserListAdapter mUserListAdapter;
    /**
     * Pager position read from the "position" argument; it is 0 if the key is absent.
     */
    private int mAdapterPosition;
    private ScrollListener mScrollListener;
    /**
     * Running total of vertical scroll in pixels, never below 0, and reset whenever a fresh result
     * list is shown.
     */
    private int mScrollY = 0;
    /**
     * Starts false and becomes true only when the activity reports this fragment's position as the
     * selected page.
     */
    private boolean isVisible = false;

    public static SearchProfileFragment newInstance(Bundle bundle) {
        SearchProfileFragment fragment = new SearchProfileFragment();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();

        // Without arguments the fragment never registers, so it receives neither query text nor
        // page changes.
        if (bundle != null) {
            mAdapterPosition = bundle.getInt("position", 0);
            Activity activity = getActivity();
            if (activity instanceof SearchActivity) {
                SearchActivity searchActivity = (SearchActivity) activity;
                searchActivity.addNewQueryChangeListener(mAdapterPosition, this);
                searchActivity.addViewPagerPositionChangeListeners(mAdapterPosition, this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.item_list_only, container, false);
        mRvList = root.findViewById(R.id.rvList);

        setUpRecyclerView(getActivity());

        // The view is handed to the presenter only after the adapter and scroll listener exist, so
        // populateProfiles can use them.
        mPresenter.takeView(this);

        return root;
    }

    private void setUpRecyclerView(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRvList.setLayoutManager(layoutManager);
        mUserListAdapter = new UserListAdapter(getActivity(), "search");
        mUserListAdapter.setLoadFromDb(false);
        mRvList.setAdapter(mUserListAdapter);

        mScrollListener = new ScrollListener(layoutManager);
        mRvList.addOnScrollListener(mScrollListener);
    }

    @Override
    public void populateProfiles(boolean loadMore, List<User> profileList) {
        // Results that arrive after the fragment is detached are ignored.
        if (!isAdded()) return;

        if (loadMore) {
            // An empty extra page leaves the list untouched.
            if (!profileList.isEmpty()) {
                mUserListAdapter.setContent(profileList);
            }

        } else {
            // A fresh result clears the scroll total, the adapter and the load-more listener's
            // state before the new list is shown.
            mScrollY = 0;
            mUserListAdapter.emptyAdapter();
            mScrollListener.reset();
            mUserListAdapter.setContent(profileList);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    /*
    Listeners for text changes and other
     */
    @Override
    public void onQueryTextChange(String query) {
        mPresenter.fetchProfiles(query);
    }

    @Override
    public void onViewPagerPositionChangeListener(int position) {
        // For example, with mAdapterPosition 1, selecting position 0 sets this to false and
        // position 1 sets it to true.
        isVisible = position == mAdapterPosition;
    }

    private class ScrollListener extends EndlessRecyclerOnScrollListener {

        ScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore(int page) {
            // Asks the presenter for more profiles.
            mPresenter.loadMoreProfiles();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mScrollY += dy;
            // Clamped so that scrolling back past the top cannot drive the total negative.
            if (mScrollY < 0) mScrollY = 0;
            // Hide the keyboard once the visible page is scrolled far enough
            if (isVisible && mRvList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // Either a single large step or enough total scroll is enough. Three scrolls of 80
                // pixels give totals of 80, 160 and 240, so only the third one hides the keyboard.
                // One step of -150 hides it at once, because its size exceeds 100.
                if (Math.abs(dy) > 100 || mScrollY > 200) {
                    if (getActivity() == null) return;
                    GlobalUtils.hideSoftKeyboard(getActivity());
                }
            }
        }
    }
}
