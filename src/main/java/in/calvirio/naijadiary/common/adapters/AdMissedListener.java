/*
 * Single-method callback for an implementer to be told that an ad was missed.
 */
package in.calvirio.naijadiary.common.adapters;

public interface AdMissedListener {
    void onAdMissed();
}
