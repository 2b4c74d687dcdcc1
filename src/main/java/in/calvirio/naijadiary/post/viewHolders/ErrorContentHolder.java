/*
 * A content holder with an empty setView: binding a post changes nothing, and caption and tags are
 * never shown.
 */
package in.calvirio.naijadiary.post.viewHolders;

import android.content.Context;

import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;

public class ErrorContentHolder extends BasePostContentHolder {

    ErrorContentHolder(PostActionHandler postActionHandler) {
        super(postActionHandler);
    }

    @Override
    public void setView(Context context, Post post) {

    }
}
