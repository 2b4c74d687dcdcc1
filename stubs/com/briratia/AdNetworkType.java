// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

public enum AdNetworkType {
    NATIVE(1);

    private final int value;

    AdNetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
