/*
 * Registers one connection-quality listener with the Connection Class library and starts bandwidth
 * sampling. It also exposes the current quality and download rate as static queries. register uses
 * double-checked locking on the class, so registration and sampling start happen once however many
 * threads call it. The speed query reads 0 while the library reports UNKNOWN.
 */
package in.calvirio.naijadiary.common.managers.network.utils;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.facebook.network.connectionclass.ConnectionClassManager.ConnectionClassStateChangeListener;

public class NetworkStateChangeListener {

    private static ConnectionClassStateChangeListener listener;

    public static void register() {
        // The unlocked check skips locking once a listener exists. The second check inside the
        // lock stops two threads that both passed the first one from registering twice.
        if (listener == null) {
            synchronized (NetworkStateChangeListener.class) {
                if (listener == null) {
                    listener = ConnectionClassStateChangeListenerImpl.getInstance();
                    ConnectionClassManager.getInstance()
                            .register(listener);
                    startSampling();
                }
            }
        }
    }

    private static void startSampling() {
        DeviceBandwidthSampler.getInstance().startSampling();
    }

    public static void stopSampling() {
        DeviceBandwidthSampler.getInstance().stopSampling();
        startSampling();
    }

    public static ConnectionQuality getConnectionQulaity() {
        return ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
    }

    /**
     * Returns the library's download rate in kilobits per second, truncated to int, for the four
     * known qualities; UNKNOWN or any other value gives 0. For example, a rate of 1500.7 returns
     * 1500.
     */
    public static int getCurrentDownloadSpeed() {
        ConnectionQuality quality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
        if (quality == ConnectionQuality.UNKNOWN) {
            return 0;
        } else if (quality == ConnectionQuality.POOR || quality == ConnectionQuality.MODERATE || quality == ConnectionQuality.GOOD || quality == ConnectionQuality.EXCELLENT) {
            return (int) ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
        }
        return 0;
    }

    private static class ConnectionClassStateChangeListenerImpl implements ConnectionClassStateChangeListener {

        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
        }

        public static ConnectionClassStateChangeListener getInstance() {
            return Holder.listener;
        }

        /**
         * Holder idiom: the JVM creates the shared instance once, when getInstance first loads
         * this class.
         */
        private static class Holder {
            private static final ConnectionClassStateChangeListener listener =
                    new ConnectionClassStateChangeListenerImpl();
        }
    }
}
