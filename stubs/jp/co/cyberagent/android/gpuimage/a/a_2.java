// Stand-in for the GPUImage fork's camera-frame callback (the fork is not served; stock GPUImage 1.4.0 lacks it).
// Kept under the name the app uses.
package jp.co.cyberagent.android.gpuimage.a;

import android.hardware.Camera;

/**
 * Told of each camera preview frame, after GPUImage has taken it for drawing. See
 * jp.co.cyberagent.android.gpuimage.CameraFrameHook.
 */
public interface a_2 {
    void onCameraFrame(byte[] data, Camera camera);
}
