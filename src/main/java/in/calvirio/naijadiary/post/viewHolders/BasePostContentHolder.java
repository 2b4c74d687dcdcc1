/*
 * Base for holders that fill one post's content area. A subclass finds tvCaption and flTagChips in
 * its view, then in setView sets mContext and mPost and calls setCaption. setCaption renders the
 * caption and rebuilds one clickable "#tag" chip per tag. The PostActionHandler given at
 * construction supplies the referrer passed along when a chip opens a tag screen.
 */
package in.calvirio.naijadiary.post.viewHolders;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostTag;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.person_mention.CustomMentionTextView;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public abstract class BasePostContentHolder
{
    /**
     * Set by field injection, not by the constructor, so it stays null until the injector has run.
     */
    @Inject
    protected SplashAbTestUtil splashAbTestUtil;
    protected Post mPost;
    protected Context mContext;
    protected CustomMentionTextView tvCaption;
    protected FlowLayout flTagChips;
    private PostActionHandler postActionHandler;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    BasePostContentHolder(PostActionHandler postActionHandler) {
        this.postActionHandler = postActionHandler;
    }

    protected PostActionHandler getPostActionHandler() {
        return postActionHandler;
    }

    protected String getReferrer() {
        return postActionHandler.getReferrer();
    }

    public abstract void setView(Context context, Post post);

    /**
     * Precondition: tvCaption, flTagChips, mContext and mPost must all be set first, as
     * AudioContentHolder's setView does.
     */
    public void setCaption() {
        tvCaption.setMovementMethod(LinkMovementMethod.getInstance());
        tvCaption.setText(mPost, false);
        flTagChips.setVisibility(View.VISIBLE);
        // Clearing first stops chips from piling up when a reused holder is bound to another post.
        flTagChips.removeAllViews();
        for (final PostTag postTag : mPost.getTags()) {
            final String tagName = "#" + postTag.getTagName();
            // The chip is cast to TextView, so the root of item_tag_chip must be one.
            View tagChipView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_chip, null);
            ((TextView) tagChipView).setText(tagName);
            // The referrer is read when the chip is clicked, not when it is built.
            tagChipView.setOnClickListener(v ->
                    NavigationUtils.startTagActivity(mContext, postTag.getTagId(), postActionHandler.getReferrer()));

            // Each chip is followed by a spacer 8dp wide and 1px high; two tags therefore add four
            // children: chip, spacer, chip, spacer.
            View tagSeparator = new View(mContext);
            tagSeparator.setLayoutParams(new ViewGroup.LayoutParams((int) GlobalUtils.convertDpToPixel(8, mContext), 1));

            flTagChips.addView(tagChipView);
            flTagChips.addView(tagSeparator);
        }
    }

    public void onDestroy() {
    }
}
