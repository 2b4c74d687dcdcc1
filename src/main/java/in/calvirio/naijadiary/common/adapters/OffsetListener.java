/*
 * Callback reporting an offset change together with an item and a pending-action flag.
 */
package in.calvirio.naijadiary.common.adapters;

public interface OffsetListener {
    void onOffsetChange(int offset, Object item, boolean pendingAction);
}
