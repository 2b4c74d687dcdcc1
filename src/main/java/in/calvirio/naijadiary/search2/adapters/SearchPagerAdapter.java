/*
 * Supplies the two search pages: position 0 is the tag search and position 1 the profile search.
 * Each page is created with a Bundle holding its own position under the key "position", which the
 * fragments read to register with SearchActivity.
 */
package in.calvirio.naijadiary.search2.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.search2.fragments.SearchProfileFragment;
import in.calvirio.naijadiary.search2.fragments.SearchTagFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> mTitles;

    @Inject
    public SearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // Title order must match the case order in getItem, since both getCount and the tab labels
        // come from this list.
        mTitles = new ArrayList<>();

        mTitles.add(context.getString(R.string.search_tag_title));
        mTitles.add(context.getString(R.string.search_profile_title));
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        switch (position) {
            case 0:
                return SearchTagFragment.newInstance(bundle);
            case 1:
                return SearchProfileFragment.newInstance(bundle);
        }
        // Reached only for a position other than 0 or 1.
        return null;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
