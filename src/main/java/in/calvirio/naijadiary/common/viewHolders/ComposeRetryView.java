package in.calvirio.naijadiary.common.viewHolders;

import android.view.View;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;

/**
 * Retry and discard buttons for the user's own post whose upload has not gone through (review
 * status -1). The views live inside the given container. Retry re-sends the stored compose
 * request and stays disabled until the next setView, so one tap sends one request; discard marks
 * the post as removed locally and tells the listener.
 */
public class ComposeRetryView implements View.OnClickListener {

    private final PostActionHandler mPostActionHandler;
    private final ComposeRetryListener mListener;
    private final View mRetryView;
    private final View mDeleteView;
    private Post mPost;

    public ComposeRetryView(View container, PostActionHandler postActionHandler, ComposeRetryListener listener) {
        this.mPostActionHandler = postActionHandler;
        this.mListener = listener;
        mRetryView = container.findViewById(R.id.tv_ugc_retry);
        mDeleteView = container.findViewById(R.id.tv_ugc_delete);
        mRetryView.setOnClickListener(this);
        mDeleteView.setOnClickListener(this);
    }

    public void setView(Post post) {
        mPost = post;
        setRetryEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (mPost == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ugc_retry:
                setRetryEnabled(false);
                mPostActionHandler.retryComposePost(mPost);
                break;
            case R.id.tv_ugc_delete:
                mPostActionHandler.deleteComposePost(mPost);
                if (mListener != null) {
                    mListener.onDeleteComposePost(mPost);
                }
                break;
        }
    }

    private void setRetryEnabled(boolean enabled) {
        mRetryView.setEnabled(enabled);
        mRetryView.setAlpha(enabled ? 1f : 0.5f);
    }
}
