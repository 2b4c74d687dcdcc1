// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.model;

/**
 * A click kept for later: the ad id, the package name, the link, a time and a type.
 */
public class AdEvent {
    public final String id;
    public final String packageName;
    public final String url;
    public final long time;
    public final int type;

    public AdEvent(String id, String packageName, String url, long time, int type) {
        this.id = id;
        this.packageName = packageName;
        this.url = url;
        this.time = time;
        this.type = type;
    }
}
