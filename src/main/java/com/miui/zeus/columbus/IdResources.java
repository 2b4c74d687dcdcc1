/*
 * Holds one mutable static int resource identifier named ad_progress_bar.
 */
package com.miui.zeus.columbus;

public final class IdResources {
    public static int ad_progress_bar = 2131099648;
}
