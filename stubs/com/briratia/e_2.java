// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

/**
 * Ad types; a() is the int a request carries.
 */
public enum e_2 {
    NATIVE(1);

    private final int value;

    e_2(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
