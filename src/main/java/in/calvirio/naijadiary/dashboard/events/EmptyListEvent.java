/*
 * Carries one flag saying whether a list had no entries.
 */
package in.calvirio.naijadiary.dashboard.events;

public class EmptyListEvent {
    private boolean isListEmpty;

    public EmptyListEvent(boolean isEmpty) {
        isListEmpty = isEmpty;
    }

    public boolean isListEmpty() {
        return isListEmpty;
    }
}
