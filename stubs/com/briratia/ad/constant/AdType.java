// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.constant;

public enum AdType {
    INTERSTITIALAD(2);

    public final int value;

    AdType(int value) {
        this.value = value;
    }
}
