package in.calvirio.naijadiary.bucketsAndTags.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import backend.BackendServer;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagLatestPostFragment;
import in.calvirio.naijadiary.bucketsAndTags.fragments.TagTrendingFragment;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A tag reached through Home's drawer, its page, favourite and share. */
@RunWith(BackendTestRunner.class)
public class TagActivityTest {

    private static Activity home() throws Exception {
        NetworkManager.resetConnection(); // drops the connection built for an earlier test's user
        return Start.follow(Start.launch(), 10_000);
    }

    /** Opens the drawer with the explore icon, then the bucket, and taps the tag; returns the screen it opens. */
    private static Activity tapTagInDrawer(Activity home, String bucket, String tag) throws Exception {
        home.findViewById(R.id.home_explore).performClick();
        ExpandableListView buckets = home.findViewById(R.id.elv_bucket_list);
        assertTrue(Start.await(() -> group(buckets, bucket) >= 0, 10_000));
        int position = buckets.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(buckets, bucket)));
        buckets.performItemClick(buckets.getChildAt(position - buckets.getFirstVisiblePosition()), position,
                buckets.getItemIdAtPosition(position));
        assertTrue(Start.visibleTexts(buckets).toString(), Start.await(() -> frame(home) && card(buckets, tag) != null, 10_000));
        card(buckets, tag).performClick();
        return Start.follow(home, 10_000);
    }

    /** Draws the screen, as the device does each frame: the drawer slides open as frames are drawn. */
    private static boolean frame(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static int group(ExpandableListView buckets, String name) {
        for (int i = 0; buckets.getExpandableListAdapter() != null && i < buckets.getExpandableListAdapter().getGroupCount(); i++) {
            if (name.equals(((BucketEntity) buckets.getExpandableListAdapter().getGroup(i)).getBucketName())) return i;
        }
        return -1;
    }

    /** The tag's card among the shown ones. */
    private static View card(View view, String tag) {
        if (!view.isShown()) return null;
        if (view.getId() == R.id.cv_tag_card && tag.contentEquals(((TextView) view.findViewById(R.id.tv_tag_name)).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = card(((ViewGroup) view).getChildAt(i), tag);
            if (found != null) return found;
        }
        return null;
    }

    private static View page(Activity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type + " is not on " + screen);
    }

    /** A bucket's tag opens its page; its star keeps it in the drawer's Favourites. */
    @Test
    public void drawerTagOpensItsPageAndTheStarKeepsItInFavourites() throws Exception {
        Start.post(Start.signUp("Ada", "8120000011", false), 1, "Eba and egusi", "NaijaKitchen");
        Start.signUp("Chidi", "8120000012", true);
        Activity tag = tapTagInDrawer(home(), "General", "NaijaKitchen");
        assertTrue(String.valueOf(tag), tag instanceof TagActivity);
        assertTrue(Start.await(() -> Start.visibleTexts(tag).contains("NaijaKitchen"), 10_000));

        // The star ignores taps until the tag is loaded, and is saved in the background.
        ImageButton star = tag.findViewById(R.id.iv_favorite_change);
        assertTrue(Start.await(() -> {
            if (shadowOf(star.getDrawable()).getCreatedFromResId() != R.drawable.ic_star) star.performClick();
            return DaoHelper.getInstance().getSession(tag).getFavouriteTagEntityDao().count() == 1;
        }, 10_000));

        // The next start of the app lists it under Favourites, from where it opens again.
        Activity again = tapTagInDrawer(home(), tag.getString(R.string.favourite_bucket), "NaijaKitchen");
        assertTrue(String.valueOf(again), again instanceof TagActivity);
    }

    /** The tag page's tabs list the tag's posts, and its share sends the tag's link. */
    @Test
    public void tagTabsListItsPostsAndShareSendsItsLink() throws Exception {
        long tagId = Start.post(Start.signUp("Bayo", "8120000013", false), 1, "Danfo at dawn", "LagosLife").getLong("tagId");
        Start.post(Start.signUp("Efe", "8120000014", false), 1, "Third Mainland traffic", "LagosLife");
        Start.signUp("Funke", "8120000015", true);
        Activity tag = tapTagInDrawer(home(), "General", "LagosLife");

        List<String> posts = List.of("Danfo at dawn", "Third Mainland traffic");
        assertTrue(Start.await(() -> Start.visibleTexts(page(tag, TagTrendingFragment.class)).containsAll(posts), 10_000));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tag.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick(); // Latest
        assertTrue(Start.await(() -> Start.visibleTexts(page(tag, TagLatestPostFragment.class)).containsAll(posts), 10_000));

        tag.findViewById(R.id.iv_share_tag).performClick();
        Intent share = shadowOf(tag).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(System.getProperty(BackendServer.PROPERTY) + "/tag/" + tagId, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
