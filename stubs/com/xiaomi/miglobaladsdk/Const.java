// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk;

public class Const {
    public static final String CONFIG_TYPE_DSP = "dsp";
    public static final String CONFIG_TYPE_REPORT = "report";

    public enum AdType {
        NATIVE
    }
}
