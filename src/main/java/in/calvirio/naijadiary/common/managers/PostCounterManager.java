/*
 * Gathers the ids of posts whose counters are stale and sends them as one counter-update request
 * once enough have built up. collectForCounterFetch lets a post through only while canCollect is
 * true and its last counter fetch is older than 15 minutes. The id goes into a list that is
 * created on demand, and fetchIfShould sends and drops that list when its size reaches
 * currentBatchSize. The static fetchCounterInPostActivity skips batching and sends a one-id
 * request at once.
 */
package in.calvirio.naijadiary.common.managers;

import android.content.Context;
import android.support.annotation.Nullable;

import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PostCounterManager {
    private static final int maxBatchSize = 10;
    private static final int minBatchSize = 1;
    @Nullable
    private List<Long> toFetch;
    /**
     * Starts at 5 ids per request; setCurrentBatchSize keeps it between minBatchSize and
     * maxBatchSize.
     */
    private int currentBatchSize = 5;
    /**
     * Starts false, so nothing is collected until setCanCollect(true) is called.
     */
    private boolean canCollect;
    private Context context;

    public PostCounterManager(Context context){
        this.context=context;
    }

    public static void fetchCounterInPostActivity(Context context, long id) {
        RequestCreator.getInstance()
                .updatePostCounters(Collections.singletonList(id))
                .send(context);
    }

    public void setCurrentBatchSize(int batchSize) {
        // Clamps into 1..10, so 0 becomes 1, 25 becomes 10 and 7 stays 7.
        this.currentBatchSize = Math.max(minBatchSize, Math.min(maxBatchSize, batchSize));
    }

    public void collectForCounterFetch(Post post) {
        if (canCollect && canFetchCounters(post))
            _collectAndFetch(post.getPostId());
    }

    private void _collectAndFetch(long id) {
        if (toFetch == null)
            toFetch = new ArrayList<>();
        // There is no duplicate check, so an id collected twice before a send appears twice in the
        // request.
        toFetch.add(id);
        fetchIfShould();
    }

    public void fetchIfShould() {
        // A list smaller than the threshold stays pending; calling this after lowering the batch
        // size sends a list that now meets the new threshold.
        if (toFetch != null && toFetch.size() >= currentBatchSize) {
            RequestCreator.getInstance()
                    .updatePostCounters(toFetch)
                    .send(context);
            // The field is dropped rather than cleared, so the list handed to the request is not
            // touched again here and the next collect starts a new list.
            toFetch = null;
        }
    }

    public void setCanCollect(boolean canCollect){
        this.canCollect=canCollect;
    }

    private boolean canFetchCounters(Post post) {
        // Stale means more than 900000 ms since the last fetch, so a post fetched 10 minutes ago
        // is skipped and one fetched 16 minutes ago is collected.
        return System.currentTimeMillis() - post.getLastCounterFetchTimeInMs() > TimeUnit.MINUTES.toMillis(15);
    }
}
