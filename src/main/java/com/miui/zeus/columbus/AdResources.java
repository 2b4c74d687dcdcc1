/*
 * Holds one mutable static int resource identifier named ad_progress_roate.
 */
package com.miui.zeus.columbus;

public final class AdResources {
    public static int ad_progress_roate = 2130968576;
}
