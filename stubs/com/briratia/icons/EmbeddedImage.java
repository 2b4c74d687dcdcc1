// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.icons;

/**
 * Images kept in the code as base64 text.
 */
public enum EmbeddedImage {
    /** A 1x1 transparent PNG, in place of the loading image. */
    REDIRECT_LOADING_IMG("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR4nGNgAAIAAAUAAXpeqz8AAAAASUVORK5CYII=");

    public final String base64;

    EmbeddedImage(String base64) {
        this.base64 = base64;
    }
}
