/*
 * Shows a YouTube post as its poster image with a play button; tapping play opens the YouTube
 * player for the post's id, passing the referrer from the post action handler.
 */
package in.calvirio.naijadiary.post.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.utils.NavigationUtils;

public class YouTubeContentHolder extends BasePostContentHolder implements View.OnClickListener {

    private SimpleDraweeView ivThumb;
    private ImageButton ibPlay;


    public YouTubeContentHolder(View itemView, PostActionHandler postActionHandler) {
        super(postActionHandler);

        tvCaption = itemView.findViewById(R.id.tv_title);
        ivThumb = itemView.findViewById(R.id.iv_thumb);
        ibPlay = itemView.findViewById(R.id.ib_play);
        flTagChips = itemView.findViewById(R.id.fl_tag_chips);
    }

    @Override
    public void setView(Context context, Post post) {
        this.mPost = post;
        this.mContext = context;
        setPostContentView();
    }

    private void setPostContentView() {
        setCaption();
        ivThumb.setImageURI(mPost.getHyperlinkPosterUrl());
        // The listener is set on every bind, and onClick reads mPost at tap time, so the post that
        // is currently bound is the one played.
        ibPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_play) {
            NavigationUtils.startYoutubePlayer(v.getContext(), mPost.getPostId(), getPostActionHandler().getReferrer());
        }
    }
}
