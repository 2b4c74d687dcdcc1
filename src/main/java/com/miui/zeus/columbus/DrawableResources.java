/*
 * Holds two mutable static int resource identifiers, neither declared final.
 */
package com.miui.zeus.columbus;

public final class DrawableResources {
    public static int ad_progress_bar = 2130837504;
    public static int fake_gp_statusbar = 2130837505;
}
