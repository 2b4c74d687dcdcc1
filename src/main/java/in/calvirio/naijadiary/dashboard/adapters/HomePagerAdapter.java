/*
 * Provides the two home feed pages, a follow feed at position 0 and a trending feed at position 1.
 * Each page is created with a "start_page" flag that is true only for the position given as the
 * start page in the constructor. Creation goes through CurrentFragmentAdapter.getNewItem, so each
 * built page is also recorded by position in the map.
 */
package in.calvirio.naijadiary.dashboard.adapters;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import in.calvirio.naijadiary.dashboard.fragments.FollowFeedFragment;
import in.calvirio.naijadiary.dashboard.fragments.TrendingFeedFragment;

public class HomePagerAdapter extends FragmentPagerAdapter implements CurrentFragmentAdapter {

    private final SparseArray<Fragment> map = new SparseArray<>();
    /**
     * Compared with each position in _get; it is not checked against the range 0 to 1.
     */
    private int mStartPage;

    public HomePagerAdapter(FragmentManager fm, int startPage) {
        super(fm);
        mStartPage = startPage;
    }

    @NonNull
    @Override
    public SparseArray<Fragment> getMap() {
        return map;
    }

    @Override
    public Fragment getItem(int position) {
        return getNewItem(position);
    }
    
    @Nullable
    @Override
    public Fragment _get(int position) {
        Bundle b = new Bundle();
        // With a start page of 1, the trending page gets true and the follow page gets false.
        boolean isStartPage = mStartPage == position;
        b.putBoolean("start_page", isStartPage);
        switch (position) {
            case 0:
                return FollowFeedFragment.newInstance(b);
            case 1:
                return TrendingFeedFragment.newInstance(b);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two cases in _get.
        return 2;    //1.follows 2.trending
    }
}
