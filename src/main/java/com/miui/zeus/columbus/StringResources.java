/*
 * Holds one mutable static int resource identifier named app_name.
 */
package com.miui.zeus.columbus;

public final class StringResources {
	public static int app_name = 2131034112;
}
