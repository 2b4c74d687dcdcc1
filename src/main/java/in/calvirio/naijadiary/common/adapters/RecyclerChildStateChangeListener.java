/*
 * Reacts to RecyclerView rows entering and leaving the window. On attach it may show a share
 * tooltip anchored to a child tagged "tooltip0". On detach it pauses audio for a row whose tags
 * name the playing post, and hides that tooltip. It relies on the R.id.post_type and R.id.post_id
 * tags that PostAdapter sets on audio and GIF cards.
 */
package in.calvirio.naijadiary.common.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.managers.ToolTipManager;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;

import it.sephiroth.android.library.tooltip.Tooltip;

public class RecyclerChildStateChangeListener implements RecyclerView.OnChildAttachStateChangeListener {

    private Context mContext;
    /**
     * Only the last tooltip shown is kept, so detach can hide only that one.
     */
    private Tooltip.TooltipView mTooltip;
    private boolean isToolTipEnabled;

    public RecyclerChildStateChangeListener(Context context) {
        mContext = context;
    }

    public boolean isToolTipEnabled() {
        return isToolTipEnabled;
    }


    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Rows without a "tooltip0" child show nothing.
        if (isToolTipEnabled) {
            RelativeLayout target = (RelativeLayout) view.findViewWithTag("tooltip0");
            if (target != null) {
                String text = mContext.getString(R.string.tooltip_share);
                mTooltip = ToolTipManager.getTooltip(mContext, target, text);
                mTooltip.show();
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Untagged views give null here and skip the audio handling.
        POST_TYPE type = (POST_TYPE) view.getTag(R.id.post_type);
        Long postId = (Long) view.getTag(R.id.post_id);
        if (type != null) {
            switch (type) {
                case AUDIO:
                    // Pauses only when this row's post is the one playing, then swaps the icons
                    // back to play; other types, GIF included, reach default and do nothing.
                    if (postId != null && AudioPlayer.isPlaying() && AudioPlayer.getPostId() == postId) {
                        AudioPlayer.pause(mContext);
                        ImageView ivPause = view.findViewById(R.id.iv_pause);
                        ImageView ivPlay = view.findViewById(R.id.iv_play);
                        ivPause.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
            }
        }
        // The tooltip is hidden only when the departing row held a tooltip target.
        if (isToolTipEnabled && (RelativeLayout) view.findViewWithTag("tooltip0") != null && mTooltip != null && mTooltip.isShown()) {
            mTooltip.hide();
        }
    }
}
