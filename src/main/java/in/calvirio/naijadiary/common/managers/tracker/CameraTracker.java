/*
 * Sends camera analytics events: each method asks the RequestCreator singleton for a request
 * message and sends it at once with the stored context, and instances can only be built inside
 * this package.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import android.content.Context;

import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;

/**
 * Class responsible to track camera events
 */
public class CameraTracker {
    private Context context;

    CameraTracker(Context context) {
        this.context = context;
    }

    public void trackCameraOpened() {
        RequestCreator.getInstance().cameraOpened().send(context);
    }

    public void trackPhotoClicked(long timeTakenOpenCamera, long timeAfterClicking) {
        RequestCreator.getInstance().PhotoClicked(timeTakenOpenCamera, timeAfterClicking).send(context);
    }

    public void trackTabSelect(boolean isFilterTab) {

        // The flag picks the tab label: true sends "filter" and false sends "sticker".
        RequestCreator.getInstance().cameraTabSelect(isFilterTab ? "filter" : "sticker").send(context);
    }

}
