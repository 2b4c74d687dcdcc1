// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util;

public class SdkVersion {
    private final int mMajor;
    private final int mMinor;
    private final int mPatch;

    public SdkVersion(int major, int minor, int patch) {
        mMajor = major;
        mMinor = minor;
        mPatch = patch;
    }

    @Override
    public String toString() {
        return mMajor + "." + mMinor + "." + mPatch;
    }
}
