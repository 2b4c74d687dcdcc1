// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.common;

public enum AdSize {
    SMALL_BANNER,
    RECTANGLE_BANNER
}
