/*
 * Builds tooltip views from the sephiroth Tooltip library, anchored below a given view. Both
 * factories use the same builder chain: a maximum width of 100 dp converted to pixels, no overlay,
 * a close delay of 0L and the ToolTipLayoutCustomStyle style. They differ in text source, close
 * policy and arrow. The string tags and the START, ACTIVE and DEAD ints are public constants for
 * callers.
 */
package in.calvirio.naijadiary.common.managers;

import android.content.Context;
import android.view.View;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import it.sephiroth.android.library.tooltip.Tooltip;

public class ToolTipManager {
    public static final String TOOLTIP_TAG = "tooltip0";
    public static final String TOOLTIP_SHARE = "share_tooltip";
    public static final String TOOLTIP_MENU_EXPLORE = "menu_explore_tooltip";

    public static final int START = 0 ;
    public static final int ACTIVE = 1;
    public static final int DEAD = 2;

    /**
     * Returns the view built by Tooltip.make with the caller's label as its text; a touch anywhere
     * closes it without consuming the touch.
     */
    public static Tooltip.TooltipView getTooltip(Context context, View view, String tagLabel) {
        // The builder id is the current time in milliseconds cast to int, so only the low 32 bits
        // are kept and two tooltips built in the same millisecond share an id.
        Tooltip.TooltipView tip = Tooltip.make(context, new Tooltip.Builder((int) System.currentTimeMillis())
                .maxWidth((int) GlobalUtils.convertDpToPixel(100.0F, context))
                .anchor(view, Tooltip.Gravity.BOTTOM)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, 0L)
                .withOverlay(false)
                .text(tagLabel)
                .withArrow(false)
                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                .build());

        return tip;
    }

    public static Tooltip.TooltipView getHomeExploreTooltip(Context context, View view) {
        // The text comes from a string resource instead of an argument, so each call shows the
        // same explore label.
        String ltext = context.getString(R.string.tooltip_explore);
        // Same chain as getTooltip except TOUCH_INSIDE_CONSUME for TOUCH_ANYWHERE_NO_CONSUME,
        // withArrow(true) for withArrow(false), and a string resource in place of tagLabel.
        Tooltip.TooltipView tip = Tooltip.make(context, new Tooltip.Builder((int) System.currentTimeMillis())
                .maxWidth((int) GlobalUtils.convertDpToPixel(100.0F, context))
                .anchor(view, Tooltip.Gravity.BOTTOM)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_INSIDE_CONSUME, 0L)
                .withOverlay(false)
                .text(ltext)
                .withArrow(true)
                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                .build());

        return tip;
    }
}
