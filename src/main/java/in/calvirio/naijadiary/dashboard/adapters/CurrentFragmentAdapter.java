/*
 * Lets a pager adapter remember the fragment it last created for each position, so callers can
 * fetch the page currently shown without asking the fragment manager.
 */
package in.calvirio.naijadiary.dashboard.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

public interface CurrentFragmentAdapter {

    Fragment _get(int position);

    @NonNull SparseArray<Fragment> getMap();

    @Nullable
    default Fragment getCurrentInstance(int position) {
        return getMap().get(position);
    }

    /**
     * Builds through _get and then stores the result, so a later getCurrentInstance for that
     * position returns it; a null from _get is stored as well.
     */
    default Fragment getNewItem(int position) {
        Fragment fragment = _get(position);
        getMap().put(position, fragment);
        return fragment;
    }

}
