/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.miui.zeus.columbus;

public final class PlaceholderResources {
}
