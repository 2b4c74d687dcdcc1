// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.util;

public enum AdFormat {
    BANNER,
    RECTANGLE_BANNER
}
