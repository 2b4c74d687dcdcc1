/*
 * Times how long a non-ad post stays the dominant row of a RecyclerView and reports that time once
 * it exceeds one second. collectPassiveData picks the fully visible row, or else the row showing
 * the largest share of the list's height. It maps that row through postMap, allowing for a header
 * row, and passes the Post to setPostForPassiveData. That method closes the previous session
 * through collectAndReset before it starts timing the new post. The current post and its start
 * time are static, so every instance and every static caller share one timing session.
 * setCanCalculate(false) ends and reports that session.
 */
package in.calvirio.naijadiary.common.api.post.analytics;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;

public class PassiveTimeCalculator {

    /**
     * Keyed by post position without the header row; setPostAtPosition fills it and
     * collectPassiveData reads it.
     */
    private SparseArray<Post> postMap;
    private RecyclerView recyclerView;
    /**
     * Static, so it is shared by every instance; null means no session is running.
     */
    private @Nullable
    static Post currentPost;
    /**
     * Set and cleared together with currentPost; it is boxed so that null can mark an idle state.
     */
    private static Long startTimeInMs;

    private LinearLayoutManager linearLayoutManager;
    /**
     * While false, collectPassiveData does nothing; the scroll listener toggles it by scroll
     * speed.
     */
    private boolean canCalculate = true;
    /**
     * Reused as the output of getLocalVisibleRect, so no new Rect is allocated on each
     * measurement.
     */
    private Rect rect;
    private Context context;

    public PassiveTimeCalculator(RecyclerView recyclerView) {
        postMap = new SparseArray<>();
        this.recyclerView = recyclerView;
        rect = new Rect();
        context = recyclerView.getContext();
        canCalculate = true;
    }

    public void setPostAtPosition(int position, Post postAtPosition) {
        postMap.put(position, postAtPosition);
    }

    public void setCanCalculate(boolean canCalculate) {
        this.canCalculate = canCalculate;
        // Turning calculation off closes and reports the running session, so time spent while it
        // is off is not added to that post.
        if (!this.canCalculate) {
            collect();
        }
    }

    private void collect() {
        collectAndReset(context);
    }

    /**
     * Reports only when both fields are set and more than 1000 ms have passed: 1500 ms is sent and
     * 800 ms is dropped. Both fields are cleared in either case, so a later call without a new
     * post sends nothing.
     */
    public static void collectAndReset(Context context) {
        if (currentPost != null && startTimeInMs != null) {
            long timeSpent = System.currentTimeMillis() - startTimeInMs;
            if (timeSpent > 1000) {
                RequestCreator.getInstance()
                              .postPassiveTimeAnalytics(currentPost, timeSpent)
                              .send(context);
            }
        }
        currentPost = null;
        startTimeInMs = null;
    }

    public static void setPostForPassiveData(Context context, Post post) {
        // A null post leaves the state alone, and the same post id keeps its running timer. A
        // different post, or no session at all, first flushes the old session.
        if (post != null && (currentPost == null || currentPost.getPostId() != post.getPostId())) {
            collectAndReset(context);
            // An ad post ends the previous session but starts none, which leaves currentPost null
            // until a non-ad post arrives.
            if (!post.isAdPost()) {
                currentPost = post;
                startTimeInMs = System.currentTimeMillis();
                Log.d("Passive", post.getPostId() + " " + post.getShareCount());
            }
            else {
                Log.d("Passive", "Add Post");
            }
        }
    }

    public void collectPassiveData() {
        if (canCalculate) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int linearPosition = getPosition((LinearLayoutManager) layoutManager);
                int adapterPostPos = linearPosition;
                // getPosition returns -1 when no row has any visible height, so nothing is
                // recorded.
                if (linearPosition > -1
                    && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter() instanceof PostAdapter) {
                    // With a header, adapter row 0 is the header, so adapter row 3 looks up
                    // postMap key 2.
                    if (((PostAdapter) recyclerView.getAdapter()).getHeaderView() != null) {
                        adapterPostPos = adapterPostPos - 1;
                    }

                    // SparseArray.get gives null for a key that was never set, and
                    // setPostForPassiveData ignores null.
                    Post post = postMap.get(adapterPostPos);
                    setPostForPassiveData(context, post);
                }
            }
        }
    }

    private int getPosition(LinearLayoutManager linearLayoutManager) {
        // A completely visible row wins outright; otherwise the partly visible rows are compared
        // by visible share.
        int completelyVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (completelyVisible != RecyclerView.NO_POSITION) {
            return completelyVisible;
        }
        else {
            int startVisibleIndex = linearLayoutManager.findFirstVisibleItemPosition();
            int endVisibleIndex = linearLayoutManager.findLastVisibleItemPosition();
            float maxFraction = 0;
            int maxVisible = -1;
            // The strict comparison keeps the first row among equal fractions. If every fraction
            // is 0, maxVisible stays -1.
            for (int visibleIndex = startVisibleIndex; visibleIndex <= endVisibleIndex; visibleIndex++) {
                float fraction = getViewToScreenFraction(linearLayoutManager, visibleIndex);
                if (fraction > maxFraction) {
                    maxFraction = fraction;
                    maxVisible = visibleIndex;
                }
            }
            return maxVisible;
        }
    }

    /**
     * Returns the visible height divided by the list height: 300 px visible in a 1200 px list
     * gives 0.25. It returns 0 when the view is not laid out, the list has no height, or the view
     * is not visible.
     */
    private float getViewToScreenFraction(LinearLayoutManager lm, int pos) {
        View v = lm.findViewByPosition(pos);
        int vw = recyclerView.getHeight();
        if (v == null || vw <= 0) {
            return 0;
        }
        if (v.getLocalVisibleRect(rect)) {
            return 1.f * rect.height() / vw;
        }
        return 0;
    }
}
