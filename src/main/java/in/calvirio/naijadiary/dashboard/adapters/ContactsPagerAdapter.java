/*
 * Provides a two-page pager with the connect page at position 0 and the invite page at position 1,
 * titled from string resources in that order. Page creation goes through
 * CurrentFragmentAdapter.getNewItem, which records each newly built fragment by position so the
 * hosting screen can reach the live page later. The state-saving base class may drop and rebuild
 * pages, and each rebuild replaces the recorded entry for that position.
 */
package in.calvirio.naijadiary.dashboard.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.dashboard.fragments.InviteUserFragment;
import in.calvirio.naijadiary.dashboard.fragments.ShareChatUserFragment;

import java.util.ArrayList;

public class ContactsPagerAdapter extends FragmentStatePagerAdapter implements CurrentFragmentAdapter {

    /**
     * Its size drives getCount, so a page count change must add a title and a matching case in
     * _get.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Filled only through getNewItem; holds the most recently created fragment for each position.
     */
    private final SparseArray<Fragment> map = new SparseArray<>();

    public ContactsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mTitles.add(context.getString(R.string.connect));
        mTitles.add(context.getString(R.string.invite_button));
    }

    @NonNull
    @Override
    public SparseArray<Fragment> getMap() {
        return map;
    }

    @Override
    public Fragment getItem(int position) {
        // Routed through getNewItem rather than _get so the new fragment is recorded in the map
        // before the pager uses it.
        return getNewItem(position);
    }

    @Override
    public Fragment _get(int position) {
        switch (position) {
            case 0:
                // Both pages are created with null arguments.
                return ShareChatUserFragment.newInstance(null);
            case 1:
                return InviteUserFragment.newInstance(null);
            default:
                return null;
        }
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
