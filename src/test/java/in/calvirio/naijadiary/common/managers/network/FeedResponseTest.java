/*
 * Checks that ServerResponseHandler turns one feed page message into stored posts, authors, tags
 * and feed rows. The post helper builds one post object, and handle wraps a list of them into a
 * page with a feed number and an optional "ord" array. handle then passes the page through
 * handleResponse and clears the DAO session so later reads come from the database. The trending
 * test reads a post back deeply, with its author and tags. The follow test checks the row order
 * with and without "ord".
 */
package in.calvirio.naijadiary.common.managers.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.common.dao.FollowFeedPost;
import in.calvirio.naijadiary.common.dao.TrendingFeedPost;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.FollowFeedPostDao;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.Property;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A feed page (lt81) as the server sends it is parsed, stored and read back. */
@RunWith(BackendTestRunner.class)
public class FeedResponseTest {

    /**
     * Robolectric's application context, passed to both the response handler and DaoHelper so that
     * writes and reads use the same database.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Only the id and posting time vary. Every post has the same author, three comments and one
     * tag named "food", and its text is "Jollof " plus the id, so post 6001 reads back as "Jollof
     * 6001".
     */
    private static JSONObject post(long id, long postedOn) throws Exception {
        return new JSONObject().put("i", id).put("a", 7001).put("t", "text").put("x", "Jollof " + id)
                .put("o", postedOn).put("c2", 3).put("tt", new JSONArray().put(new JSONObject().put("i", 11).put("n", "food")))
                .put("ath", new JSONObject().put("i", 7001).put("n", "Ada").put("h", "ada_eze"));
    }

    private DaoSession handle(int feed, JSONArray posts, JSONArray ord) throws Exception {
        // The tests pass feed 0 and check trending rows, and pass feed 1 and check follow rows.
        JSONObject page = new JSONObject().put("lt", 81).put("f", feed).put("p", "h").put("d", posts);
        // With no order given, the key is left out of the page entirely, so the handler has to
        // choose an order itself.
        if (ord != null) page.put("ord", ord);
        ServerResponseHandler.getInstance(app).handleResponse(new ResponseMessage(page));
        DaoSession session = DaoHelper.getInstance().getSession(app);
        session.clear(); // read back from the database, not from the session's cache
        return session;
    }

    @Test
    public void trendingPostIsStoredWithItsAuthorAndListed() throws Exception {
        DaoSession session = handle(0, new JSONArray().put(post(6001, 1500)), null);

        // loadDeep also loads the joined author, so getPostAuthor returns a stored row and not a
        // lazy fetch.
        Post stored = session.getPostDao().loadDeep(6001L);
        assertEquals(POST_TYPE.TEXT, stored.getType());
        assertEquals("Jollof 6001", stored.getTextPostBody());
        assertEquals(3, stored.getCommentCount());
        assertEquals("food", stored.getTags().get(0).getTagName());
        assertEquals("ada_eze", stored.getPostAuthor().getHandleName());
        List<Long> listed = new ArrayList<>();
        // The check is membership and not equality, so other rows in the trending table do not
        // affect it.
        for (TrendingFeedPost row : session.getTrendingFeedPostDao().loadAll()) listed.add(row.getPostId());
        assertTrue(listed.contains(6001L));
    }

    @Test
    public void followFeedKeepsTheServerOrderElseNewestFirst() throws Exception {
        JSONArray posts = new JSONArray().put(post(6101, 1000)).put(post(6102, 1500));
        // With no "ord", 6102 (posted at 1500) comes before 6101 (posted at 1000), so the newest
        // post is first.
        assertEquals(List.of(6102L, 6101L), followFeed(handle(1, posts, null)));
        // With "ord" [1, 2], the page order 6101 then 6102 is kept even though it puts the older
        // post first. Handling the same posts again gives them new sort values.
        assertEquals(List.of(6101L, 6102L), followFeed(handle(1, posts, new JSONArray().put(1).put(2))));
    }

    /**
     * Rows are read by ascending AscendingSortValue, which is the order both assertions treat as
     * the feed's display order.
     */
    private static List<Long> followFeed(DaoSession session) {
        List<Long> ids = new ArrayList<>();
        for (FollowFeedPost row : session.getFollowFeedPostDao().queryBuilder()
                .orderAsc(new Property[]{FollowFeedPostDao.Properties.AscendingSortValue}).list()) {
            ids.add(row.getPostId());
        }
        return ids;
    }
}
