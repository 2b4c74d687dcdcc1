// Stand-in for the GPUImage fork's camera-frame hook (the fork is not served; stock GPUImage 1.4.0 lacks it).
package jp.co.cyberagent.android.gpuimage;

import android.hardware.Camera;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

import jp.co.cyberagent.android.gpuimage.a.a_2;

/**
 * Passes a GPUImage's camera preview frames on to a listener as well. Stock GPUImage makes its
 * renderer the camera's only preview callback; setUpCamera here sets the camera up through the
 * stock GPUImage and then, on the GL thread right after the renderer has taken the camera,
 * puts in a callback that hands each frame to the renderer first and then to the listener.
 * One hook is kept per GPUImage.
 */
public class CameraFrameHook {

    private static final Map<GPUImage, CameraFrameHook> HOOKS = new WeakHashMap<>();

    // Weak, since the hook is the map's value for this same GPUImage.
    private final WeakReference<GPUImage> gpuImage;
    private final GPUImageRenderer renderer;
    private volatile a_2 listener;

    private CameraFrameHook(GPUImage gpuImage) {
        this.gpuImage = new WeakReference<>(gpuImage);
        try {
            // Stock GPUImage keeps its renderer private and offers no getter.
            Field field = GPUImage.class.getDeclaredField("mRenderer");
            field.setAccessible(true);
            renderer = (GPUImageRenderer) field.get(gpuImage);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized CameraFrameHook of(GPUImage gpuImage) {
        CameraFrameHook hook = HOOKS.get(gpuImage);
        if (hook == null) {
            hook = new CameraFrameHook(gpuImage);
            HOOKS.put(gpuImage, hook);
        }
        return hook;
    }

    public void setOnCameraFrameListener(a_2 listener) {
        this.listener = listener;
    }

    /** Same arguments as GPUImage.setUpCamera(Camera, int, boolean, boolean). */
    public void setUpCamera(final Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        GPUImage image = gpuImage.get();
        if (image == null) {
            return;
        }
        image.setUpCamera(camera, degrees, flipHorizontal, flipVertical);
        // Queued behind the renderer's own set-up, so this callback replaces the renderer's.
        renderer.runOnDraw(new Runnable() {
            @Override
            public void run() {
                try {
                    camera.setPreviewCallback(new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] data, Camera camera) {
                            renderer.onPreviewFrame(data, camera);
                            a_2 current = listener;
                            if (current != null) {
                                current.onCameraFrame(data, camera);
                            }
                        }
                    });
                } catch (RuntimeException e) {
                    // The camera was released before the GL thread got here.
                }
            }
        });
    }
}
