// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.ad.enity;

/**
 * Base of the entities that JsonUtils reads from JSON; getTag names the entity in log lines.
 */
public abstract class GsonEntityBase {

    protected abstract String getTag();
}
