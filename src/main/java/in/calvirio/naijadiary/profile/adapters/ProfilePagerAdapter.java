/*
 * Supplies the pages of a profile view pager: the posts list at position 0 and, when isSelf is
 * true, the gallery list at position 1, so any other user's profile gets a single page. Each page
 * is built fresh by _get with a bundle carrying the user id under "user_id". getItem routes
 * through getNewItem, inherited from CurrentFragmentAdapter, and getMap hands that interface this
 * adapter's SparseArray.
 */
package in.calvirio.naijadiary.profile.adapters;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import in.calvirio.naijadiary.dashboard.adapters.CurrentFragmentAdapter;
import in.calvirio.naijadiary.profile.fragments.ProfileGalleryFragment;
import in.calvirio.naijadiary.profile.fragments.ProfilePostsFragment;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter implements CurrentFragmentAdapter {
    private final SparseArray<Fragment> map = new SparseArray<>();
    private boolean isSelf = false;
    private Long mUserId = null;

    public ProfilePagerAdapter(FragmentManager fm, long userId, boolean isSelf) {
        super(fm);
        this.isSelf = isSelf;
        mUserId = userId;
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

    @Override
    public Fragment _get(final int position) {

        Bundle bundle = new Bundle();
        // mUserId is a Long set from a primitive in the constructor, so unboxing it here cannot
        // meet null.
        bundle.putLong("user_id", mUserId);

        switch (position) {
            case 0:
                return ProfilePostsFragment.newInstance(bundle);
            case 1:
                return ProfileGalleryFragment.newInstance(bundle);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {

        return isSelf ? 2 : 1;
    }
}
