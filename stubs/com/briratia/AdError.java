// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

public final class AdError {
    public static final AdErrorCode NO_MATERIAL = AdErrorCode.NO_MATERIAL;

    private AdError() {
    }
}
