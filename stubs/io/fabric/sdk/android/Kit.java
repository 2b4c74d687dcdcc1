// Stand-in for the Fabric SDK (not served by any registry here): only the members this app calls.
package io.fabric.sdk.android;

/**
 * A kit handed to Fabric.with; it carries nothing.
 */
public abstract class Kit {
}
