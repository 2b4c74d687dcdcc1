/*
 * Immutable event carrying a single flag that says whether the app-share dialog should be shown.
 */
package in.calvirio.naijadiary.common.managers.network;

public class AppShareDialogEvent {
    private boolean showAppShare;


    public AppShareDialogEvent(boolean showAppShare) {
        this.showAppShare = showAppShare;

    }

    public boolean isShowAppShare() {
        return showAppShare;
    }
}
