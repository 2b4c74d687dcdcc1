package in.calvirio.naijadiary.camera2;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/**
 * Sends camera frames to the detector on one background thread. Only the newest unprocessed frame
 * is kept, and older pending frames are dropped.
 */
public class FaceDetector {
    private FrameProcessor processor;

    private final Object frameLock;
    private boolean isStarted;
    private Thread processingThread;

    private int cameraHeight;
    private int cameraWidth;
    private int cameraRotation;
    private int imageType;

    /**
     * The constructor takes height before width, but each frame is built with width first.
     */
    public FaceDetector(Detector<com.google.android.gms.vision.face.Face> faceDetector,
                        int cameraHeight,
                        int cameraWidth,
                        int cameraRotation,
                        int imageType) {
        this.cameraHeight = cameraHeight;
        this.cameraWidth = cameraWidth;
        this.cameraRotation = cameraRotation;
        this.imageType = imageType;
        frameLock = new Object();
        processor = new FrameProcessor(faceDetector);
    }

    /**
     * Allows changing the rotation of the camera during use.
     */
    public void setCameraRotation(int rotation) {
        // Takes effect for frames that the processing thread builds after it reads the new value.
        cameraRotation = rotation;
    }

    /**
     * Starts sending received frames to the underlying detector on a background thread.
     *
     * @return This FaceDetector.
     */
    public FaceDetector start() {
        // Calling start twice is harmless: a second call returns without creating another thread.
        synchronized (frameLock) {
            if (isStarted) {
                return FaceDetector.this;
            }

            processingThread = new Thread(processor);
            // stop() leaves isActive false, so it must be set true again before the thread starts.
            // Otherwise run() would exit at once.
            processor.setActive(true);
            processingThread.start();
            isStarted = true;
        }

        return FaceDetector.this;
    }

    /**
     * Stops processing and releases the resources of the underlying detector.
     */
    public void release() {
        synchronized (frameLock) {
            // The thread must have finished before the detector is released and nulled. Otherwise
            // run() could still call a detector that has been released or is null.
            stop();
            processor.release();
        }
    }

    /**
     * Stops sending frames to the underlying detector.
     * <p/>
     * Processing may be restarted again by calling {@link #start()}.
     * <p/>
     * Call {@link #release()} instead to completely shut down and release the
     * resources of the underlying detector.
     */
    public void stop() {
        synchronized (frameLock) {
            // Clearing the flag and notifying wakes run() if it is waiting, so the join below can
            // return. A detection already in progress still finishes first.
            processor.setActive(false);
            if (processingThread != null) {
                try {
                    // Wait for the thread to complete to ensure that we can't have multiple threads
                    // executing at the same time (i.e., which would happen if we called start too
                    // quickly after stop).
                    processingThread.join();
                } catch (InterruptedException e) {
                    Log.d("FrameProcess", "intterupt ", e);
                }

                processingThread = null;
            }

            isStarted = false;
        }
    }

    /**
     * The array is wrapped, not copied, so the caller must not refill it while it may still be
     * pending or under detection.
     */
    public void onReceiveFrame(byte[] bytes) {
        processor.onCameraPreview(bytes);
    }

    /**
     * This runnable controls access to the underlying receiver, calling it to process frames when
     * available from the camera.  This is designed to run detection on frames as fast as possible
     * (i.e., without unnecessary context switching or waiting on the next frame).
     * <p/>
     * While detection is running on a frame, new frames may be received from the camera.  As these
     * frames come in, the most recent frame is held onto as pending.  As soon as detection and its
     * associated processing are done for the previous frame, detection on the mostly recently
     * received frame will immediately start on the same thread.
     */
    private class FrameProcessor implements Runnable {

        private final Object lock = new Object();
        private boolean isActive = true;

        // These pending variables hold the state associated with the new frame awaiting processing.
        private int frameId;
        private ByteBuffer byteBuffer;
        private long lastTime;
        private long startTime = SystemClock.elapsedRealtime();
        // This is the detector to which new frame are being sent.  By being sent frames, it
        // is running detection on the frames.
        private Detector<com.google.android.gms.vision.face.Face> detector;

        FrameProcessor(Detector<com.google.android.gms.vision.face.Face> faceDetector) {
            detector = faceDetector;
        }

        /**
         * Releases the underlying detector.
         */
        void release() {
            // After this call the processor has no detector, so start() must not be called after
            // release().
            detector.release();
            detector = null;
        }

        /**
         * Marks the runnable as active/not active.  Signals any blocked threads to continue.
         */
        void setActive(boolean active) {
            synchronized (lock) {
                isActive = active;
                lock.notifyAll();
            }
        }

        /**
         * Sets the frame data received from the camera and keeps a pending reference to it for
         * processing, replacing any frame that has not been processed yet.
         */
        void onCameraPreview(byte[] data) {
            synchronized (lock) {
                // Milliseconds since this processor was created. For example, creation at 10000
                // and a frame at 10250 gives 250.
                lastTime = SystemClock.elapsedRealtime() - startTime;
                // The id counts every received frame, so ids skip whenever a pending frame is
                // replaced before it is processed.
                ++frameId;
                // Overwrites any pending frame, and the overwritten frame is never processed.
                byteBuffer = ByteBuffer.wrap(data);
                lock.notifyAll();
            }
        }

        /**
         * As long as the processing thread is active, this executes detection on frames
         * continuously.  The next pending frame is either immediately available or hasn't been
         * received yet.  Once it is available, we transfer the frame info to local variables and
         * run detection on that frame.  It immediately loops back for the next frame without
         * pausing.
         * <p/>
         * If detection takes longer than the time in between new frames from the camera, this will
         * mean that this loop will run without ever waiting on a frame, avoiding any context
         * switching or frame acquisition time latency.
         */
        @Override
        public void run() {
            Frame outputFrame;

            while (true) {
                synchronized (lock) {
                    // The loop guards against spurious wakeups. It leaves only once a frame is
                    // pending or the processor has been deactivated.
                    while (isActive && (byteBuffer == null)) {
                        try {
                            // Wait for the next frame to be received from the camera, since we
                            // don't have it yet.
                            lock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends this loop for good; stop() then joins the finished
                            // thread.
                            Log.d("FaceDetector", "Frame processing terminated ", e);
                            return;
                        }
                    }

                    // A frame still pending at stop time is not processed.
                    if (!isActive) {
                        // Exit the loop once processing is stopped or released.  We check
                        // this here, immediately after the wait() above, to handle the case where
                        // setActive(false) had been called, triggering the termination of this
                        // loop.
                        return;
                    }

                    // The frame is built inside the lock so that the id, time and buffer all
                    // belong to the same received frame.
                    outputFrame = new Frame.Builder()
                            .setImageData(byteBuffer, cameraWidth, cameraHeight, imageType)
                            .setId(frameId)
                            .setTimestampMillis(lastTime)
                            .setRotation(cameraRotation)
                            .build();
                    // The frame is now held locally for detection below, so clear the pending one.
                    byteBuffer = null;
                }

                // The code below needs to run outside of synchronization, because this will allow
                // the camera to add pending frame(s) while we are running detection on the current
                // frame.
                try {
                    // Every Throwable is caught so that one failing frame does not end the thread;
                    // the loop goes on to the next frame.
                    detector.receiveFrame(outputFrame);
                } catch (Throwable t) {
                    Log.d("FaceDetector", "Exception thrown ", t);
                }
            }
        }
    }

}
