/*
 * Shows tag search results in a RecyclerView and links SearchActivity to a TagContract presenter.
 * In onAttach the fragment registers with the activity under the pager position from its
 * arguments, so it receives query text while its page is selected and hears of every page change.
 * Query text goes to the presenter's onQueryTextChange, and scrolling near the end calls
 * loadMoreTags. Fresh results replace the list through populateTags, and further pages are
 * appended through populateMoreTags. Tapping a tag opens that tag's screen.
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
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.search2.QueryChangeListener;
import in.calvirio.naijadiary.search2.ViewPagerPositionChangeListener;
import in.calvirio.naijadiary.search2.activities.SearchActivity;
import in.calvirio.naijadiary.search2.contracts.TagContract;
import in.calvirio.naijadiary.tag.TagSearch;
import in.calvirio.naijadiary.tag.adapters.TagAdapter;
import in.calvirio.naijadiary.tag.adapters.TagSelectedListener;

import java.util.List;

import javax.inject.Inject;

public class SearchTagFragment extends DaggerFragment
        implements QueryChangeListener, ViewPagerPositionChangeListener, TagContract.View, TagSelectedListener {

    @Inject
    protected TagContract.Presenter mPresenter;

    private RecyclerView mRvList;
    private TagAdapter mAdapter;
    private ScrollListener mScrollListener;
    /**
     * Pager position from the "position" argument; it is 0 when the key is missing.
     */
    private int mAdapterPosition;
    /**
     * Running vertical scroll total in pixels, clamped at 0 and reset with each fresh result.
     */
    private int mScrollY = 0;
    /**
     * Starts true, matching the activity's initial mCurrentPage of 0, which is where
     * SearchPagerAdapter puts this fragment. After that it changes only through
     * onViewPagerPositionChangeListener.
     */
    private boolean isVisible = true;

    public static SearchTagFragment newInstance(Bundle bundle) {
        SearchTagFragment fragment = new SearchTagFragment();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();

        // Without arguments no registration happens, so this page never gets query text or page
        // changes.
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

        setUpRecyclerView(root.getContext());

        // Registered with the presenter only once the adapter and scroll listener exist, since the
        // populate methods use them.
        mPresenter.takeView(this);

        return root;
    }

    @Override
    public void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    private void setUpRecyclerView(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRvList.setLayoutManager(layoutManager);
        mAdapter = new TagAdapter(context, this);
        mAdapter.setMShowCreateTag(false);
        mRvList.setAdapter(mAdapter);

        mScrollListener = new ScrollListener(layoutManager);
        mRvList.addOnScrollListener(mScrollListener);
    }

    @Override
    public void populateTags(String searchedText, List<TagSearch> tagList) {
        // A fresh result resets the scroll total, empties the adapter and resets the load-more
        // listener. Only then are the new tags set, together with the text they were searched for.
        mScrollY = 0;
        mAdapter.emptyData();
        mScrollListener.reset();
        mAdapter.setData(searchedText, tagList);
    }

    @Override
    public void populateMoreTags(List<TagSearch> tagList) {
        // Extra pages that arrive after the fragment is detached are dropped.
        if (isAdded()) {
            mAdapter.addData(tagList);
        }
    }

    @Override
    public void onTagSelected(@NonNull TagSearch selectedTag) {
        // Opens the selected tag by its id through NavigationUtils, with "search" as the last
        // argument.
        NavigationUtils.startTagActivity(getContext(), selectedTag.getTagId(), "search");
    }

    @Override
    public void onCreateTagSelected() {
        // No op: Cannot Create tag
    }

    /*
    Listeners for text changes and other
     */
    @Override
    public void onQueryTextChange(String query) {
        // Called by SearchActivity only while this page is current; the text is passed to the
        // presenter unchanged.
        mPresenter.onQueryTextChange(query);
    }

    @Override
    public void onViewPagerPositionChangeListener(int position) {
        // For example, with mAdapterPosition 0, selecting page 1 sets this to false and selecting
        // page 0 sets it back to true.
        isVisible = position == mAdapterPosition;
    }

    private class ScrollListener extends EndlessRecyclerOnScrollListener {

        ScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore(int page) {
            // Asks the presenter for more tags.
            mPresenter.loadMoreTags();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mScrollY += dy;
            // Clamped at 0 so that scrolling up past the top cannot make the total negative.
            if (mScrollY < 0) mScrollY = 0;
            // Hide the keyboard once the visible page is scrolled far enough
            if (isVisible && mRvList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // Either test is enough. A single step of 120 pixels hides the keyboard even when
                // the total is under 200. Steps of 90 pixels hide it once the total passes 200,
                // which happens on the third step at 270.
                if (Math.abs(dy) > 100 || mScrollY > 200) {
                    if (getActivity() == null) return;
                    GlobalUtils.hideSoftKeyboard(getActivity());
                }
            }
        }
    }
}
