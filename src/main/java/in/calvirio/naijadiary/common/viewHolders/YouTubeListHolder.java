/*
 * Shows a post whose media is a linked video as a list item. The base holder binds the common post
 * parts, and this class adds the caption and a poster image. Each bind also records view and
 * impression events for the post through the post action handler. A tap on the play button opens
 * the in-app video player for the post, and a tap on the poster opens the post's detail screen.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.utils.NavigationUtils;

public class YouTubeListHolder extends BasePostListHolder implements View.OnClickListener{

    private SimpleDraweeView ivThumb;
    private ImageButton ibPlay;

    public YouTubeListHolder(View view, PostActionHandler postActionHandler, UserActionHandler userActionHandler, PostActionListener postActionListener) {
        super(view, postActionHandler, userActionHandler, postActionListener);
        ivThumb = view.findViewById(R.id.iv_thumb);
        ibPlay = view.findViewById(R.id.ib_play);
    }

    @Override
    public void setView(Context context, PostAdapter adapter, Post post, boolean isTrending, boolean hideReport) {
        super.setView(context, adapter, post, isTrending, hideReport);
        setPostContentView();

        getPostActionHandler().postViewedIfNot(post);
        getPostActionHandler().postImpressionIfNot(post);
    }

    private void setPostContentView(){
        setCaption();
        // The poster loads through a Fresco controller rather than a plain setImageURI, so the
        // base class's media listener gets the controller's load callbacks.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setControllerListener(getMediaSetListener());
        builder.setUri(mPost.getHyperlinkPosterUrl());
        ivThumb.setController(builder.build());

        ivThumb.setOnClickListener(this);
        ibPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Base click handling runs first for every tap; after it, the play button and the poster
        // are handled here.
        super.onClick(view);
        switch (view.getId()){
            case R.id.ib_play:
                NavigationUtils.startYoutubePlayer(mContext, mPost.getPostId(), getReferrer());
                break;
            case R.id.iv_thumb:
                startPostActivity(false);
        }
    }

}
