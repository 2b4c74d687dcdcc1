package in.calvirio.naijadiary.common.managers.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Answers questions about the device's current network: whether it is connected, whether the
 * link is fast enough for heavy work, and which radio carries it. Every answer is read fresh from
 * the system; only the application context is kept.
 */
public class ConnectivityInfo {

    private static final String RADIO_NONE = "none";
    private static final String RADIO_WIFI = "wifi";
    private static final String RADIO_2G = "2g";
    private static final String RADIO_3G = "3g";
    private static final String RADIO_4G = "4g";
    private static final String RADIO_UNKNOWN = "unknown";

    private static ConnectivityInfo _instance;

    private Context context;

    private ConnectivityInfo(Context context) {
        this.context = context;
    }

    /**
     * One instance per process. It keeps the application context, so it holds no activity; the
     * context is taken again on every call, in case the application was created anew.
     */
    public static synchronized ConnectivityInfo getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (_instance == null) {
            _instance = new ConnectivityInfo(appContext);
        } else {
            _instance.context = appContext;
        }
        return _instance;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Wi-Fi, Ethernet and mobile links of 3G speed or better count as fast; 2G and unknown mobile
     * kinds do not.
     */
    public boolean isConnectedFast() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return true;
            case ConnectivityManager.TYPE_MOBILE:
                String radio = getMobileRadio(info.getSubtype());
                return RADIO_3G.equals(radio) || RADIO_4G.equals(radio);
            default:
                return false;
        }
    }

    /**
     * The radio of the active network for tracking: "wifi", "2g", "3g", "4g", "unknown", or
     * "none" when offline.
     */
    public String getRadio() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return RADIO_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return RADIO_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getMobileRadio(info.getSubtype());
        }
        return RADIO_UNKNOWN;
    }

    private static String getMobileRadio(int subType) {
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return RADIO_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return RADIO_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return RADIO_4G;
            default:
                return RADIO_UNKNOWN;
        }
    }
}
