package in.calvirio.naijadiary.common.managers;

import android.content.Context;
import android.view.View;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import it.sephiroth.android.library.tooltip.b_2;

public class ToolTipManager {
    public static final String TOOLTIP_TAG = "tooltip0";
    public static final String TOOLTIP_SHARE = "share_tooltip";
    public static final String TOOLTIP_MENU_EXPLORE = "menu_explore_tooltip";

    public static final int START = 0 ;
    public static final int ACTIVE = 1;
    public static final int DEAD = 2;

    public static b_2.f_2 getTooltip(Context context, View view, String tagLabel) {
        // The int cast truncates the millisecond clock, so this value can be negative and can
        // repeat.
        b_2.f_2 tip = b_2.a(context, new b_2.b_3((int) System.currentTimeMillis())
                .b((int) GlobalUtils.convertDpToPixel(100.0F, context))
                .a(view, b_2.e_2.BOTTOM)
                .a(b_2.d_2.b, 0L)
                .b(false)
                .a(tagLabel)
                .a(false)
                .a(R.style.ToolTipLayoutCustomStyle)
                .a());

        return tip;
    }

    public static b_2.f_2 getHomeExploreTooltip(Context context, View view) {
        String ltext = context.getString(R.string.tooltip_explore);
        // Same chain as getTooltip except d_2.a for d_2.b, a(true) for a(false), and a string
        // resource in place of tagLabel.
        b_2.f_2 tip = b_2.a(context, new b_2.b_3((int) System.currentTimeMillis())
                .b((int) GlobalUtils.convertDpToPixel(100.0F, context))
                .a(view, b_2.e_2.BOTTOM)
                .a(b_2.d_2.a, 0L)
                .b(false)
                .a(ltext)
                .a(true)
                .a(R.style.ToolTipLayoutCustomStyle)
                .a());

        return tip;
    }
}
