package in.calvirio.naijadiary.bucketsAndTags.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagPostTypeFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTopProfilesFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment;
import in.calvirio.naijadiary.bucketsAndTags.utils.BucketUtils;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.dashboard.adapters.CurrentFragmentAdapter;

/**
 * Pager of a tag screen. The feed pages come first, at the positions TagUtils names (trending,
 * latest, then top profiles for tags that show them); one page per post type in POST_TYPE_PAGES
 * follows them. A state adapter is used because a TagLoadEvent sets a new adapter for another tag
 * on the same pager, and the old tag's fragments must not be reused.
 */
public class TagPagerAdapter extends FragmentStatePagerAdapter implements CurrentFragmentAdapter {

    /**
     * Post types that get a page of their own, in page order.
     */
    public static final String[] POST_TYPE_PAGES = {POST_TYPE.VIDEO.value, POST_TYPE.IMAGE.value};

    private static final int[] FEED_PAGE_TITLES = {R.string.tag_tab_trending, R.string.tag_tab_latest, R.string.tag_tab_top_profiles};
    private static final int[] POST_TYPE_PAGE_TITLES = {R.string.tag_tab_videos, R.string.tag_tab_images};

    private final SparseArray<Fragment> map = new SparseArray<>();
    private final long mTagId;
    private final boolean mShowTopProfile;
    private final Context mContext;

    public TagPagerAdapter(FragmentManager fm, long tagId, boolean showTopProfile, Context context) {
        super(fm);
        mTagId = tagId;
        mShowTopProfile = showTopProfile;
        mContext = context;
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

    /**
     * Trending, latest, and top profiles when the tag shows them.
     */
    private int getFeedPageCount() {
        return mShowTopProfile ? 3 : 2;
    }

    @Override
    public Fragment _get(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("tag_id", mTagId);
        // No page is a start page: each one loads when the pager first shows it.
        bundle.putBoolean("start_page", false);
        if (position == TagUtils.PAGE_TRENDING) {
            return TagTrendingFragment.newInstance(bundle);
        }
        if (position == TagUtils.PAGE_LATEST) {
            return TagLatestPostFragment.newInstance(bundle);
        }
        if (mShowTopProfile && position == TagUtils.PAGE_TOP_PROFILES) {
            return TagTopProfilesFragment.newInstance(bundle);
        }
        int typeIndex = position - getFeedPageCount();
        if (typeIndex >= 0 && typeIndex < POST_TYPE_PAGES.length) {
            bundle.putString("post_type", POST_TYPE_PAGES[typeIndex]);
            return TagPostTypeFragment.newInstance(bundle);
        }
        return null;
    }

    @Override
    public int getCount() {
        return getFeedPageCount() + POST_TYPE_PAGES.length;
    }

    /**
     * Feed pages carry the emoji prefix of BucketUtils at their page index.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (position < getFeedPageCount()) {
            return String.format(BucketUtils.tabTitleResource[position], mContext.getString(FEED_PAGE_TITLES[position]));
        }
        int typeIndex = position - getFeedPageCount();
        if (typeIndex >= 0 && typeIndex < POST_TYPE_PAGE_TITLES.length) {
            return mContext.getString(POST_TYPE_PAGE_TITLES[typeIndex]);
        }
        return null;
    }
}
