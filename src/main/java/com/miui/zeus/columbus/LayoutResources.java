/*
 * Holds one mutable static int resource identifier named activity_fake_gp.
 */
package com.miui.zeus.columbus;

public final class LayoutResources {

    public static int activity_fake_gp = 2130903040;
}
