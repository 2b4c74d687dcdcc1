package in.calvirio.naijadiary.common.managers.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.events.TrendingFeedPostEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.TrendingFeedPostDao;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The requestType protocol: messages built by RequestCreator go out through
 * NetworkManager and HttpProtocol, and ServerResponseHandler stores the replies.
 */
@RunWith(BackendTestRunner.class)
public class ServerResponseHandlerTest {

    @Test
    public void composedPostArrivesInTheTrendingFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start.signUp("Chidi", "8039003001", true);
        // A login starts a fresh process in the app; here the connection of an earlier test's user is dropped.
        NetworkManager.resetConnection();
        long postId = Start.compose("Jollof na life");

        Feed feed = new Feed();
        EventBus.getDefault().register(feed);
        TrendingFeedPostEvent event;
        try {
            // What TrendingFeedFragment sends on a pull to refresh.
            RequestCreator.getInstance().getTrendingFeedRequest("trendingTop", true).send(app);
            event = feed.events.poll(10, TimeUnit.SECONDS);
        } finally {
            EventBus.getDefault().unregister(feed);
        }
        assertNotNull(event);
        assertTrue(event.getReceivedPostIds().contains(postId));
        DaoSession db = DaoHelper.getInstance().getSession(app);
        assertEquals("Jollof na life", db.getPostDao().load(postId).getTextPostBody());
        assertEquals(1, db.getTrendingFeedPostDao().queryBuilder()
                .where(TrendingFeedPostDao.Properties.PostId.eq(postId)).count());
    }

    /** Receives the event the trending feed screen listens for. */
    public static class Feed {
        final BlockingQueue<TrendingFeedPostEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(TrendingFeedPostEvent event) {
            events.add(event);
        }
    }
}
