/*
 * Hosts a two-tab search screen: a SearchView above a ViewPager whose pages come from the injected
 * SearchPagerAdapter. Page fragments register themselves, keyed by pager position, through
 * addNewQueryChangeListener and addViewPagerPositionChangeListeners. Each query edit or submit
 * goes only to the listener registered for the current page. A page change first updates
 * mCurrentPage, then resends the current query to the new page, and then tells every position
 * listener which page is now selected.
 */
package in.calvirio.naijadiary.search2.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.base.BaseDaggerActivity;
import in.calvirio.naijadiary.search2.QueryChangeListener;
import in.calvirio.naijadiary.search2.ViewPagerPositionChangeListener;
import in.calvirio.naijadiary.search2.adapters.SearchPagerAdapter;

import java.util.Map;

import javax.inject.Inject;

public class SearchActivity extends BaseDaggerActivity implements ViewPager.OnPageChangeListener,
        SearchView.OnQueryTextListener, ViewPagerPositionChangeListener {

    private SearchView mSearchView;
    /**
     * Pager position of the selected page; starts at 0 and changes only in onPageSelected.
     */
    private int mCurrentPage;

    @Inject
    protected SearchPagerAdapter mSearchPagerAdapter;

    /**
     * Keyed by pager position, so a second registration at the same position replaces the first.
     */
    protected Map<Integer, QueryChangeListener> mFragmentCommunicators = new ArrayMap<>();
    protected Map<Integer, ViewPagerPositionChangeListener> mViewPagerPositionChangeListeners = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_v2);

        setUpToolbar();
        setUpViews();
    }

    private void setUpToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // These calls depend on setSupportActionBar having installed the toolbar on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setUpViews() {
        mSearchView = findViewById(R.id.search_view);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewpager);
        tabLayout.setupWithViewPager(viewPager);
        // Requires mSearchPagerAdapter to be injected before onCreate reaches this point; the tabs
        // take their labels from the adapter's page titles.
        viewPager.setAdapter(mSearchPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        publishTexts(query);
        // Returning true marks the event as handled, so SearchView does not run its default submit
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        publishTexts(query);
        return true;
    }

    /**
     * Sends the query to the current page only; if nothing is registered at mCurrentPage, or the
     * entry is null, the text is dropped.
     */
    private void publishTexts(String query) {
        if (mFragmentCommunicators == null) return;

        if (mFragmentCommunicators.containsKey(mCurrentPage)) {
            QueryChangeListener queryChangeListener = mFragmentCommunicators.get(mCurrentPage);
            if (queryChangeListener != null) queryChangeListener.onQueryTextChange(query);
        }
    }

    private void publishPositions(int position) {
        for (ViewPagerPositionChangeListener listener : mViewPagerPositionChangeListeners.values()) {
            listener.onViewPagerPositionChangeListener(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // mCurrentPage must change before publishTexts so that the text already in the box reaches
        // the newly selected page. For example, moving from page 0 to page 1 sends the existing
        // query to the profile page.
        mCurrentPage = position;
        publishTexts(mSearchView.getQuery().toString());
        publishPositions(mCurrentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void addNewQueryChangeListener(int position, QueryChangeListener listener) {
        mFragmentCommunicators.put(position, listener);
    }

    public void addViewPagerPositionChangeListeners(int position, ViewPagerPositionChangeListener listener) {
        mViewPagerPositionChangeListeners.put(position, listener);
    }

    @Override
    public void onViewPagerPositionChangeListener(int position) {

    }
}
