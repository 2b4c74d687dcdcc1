package in.calvirio.naijadiary.common.utils;

import android.content.Context;

import in.calvirio.naijadiary.common.jobs.ZabardastiJob;

/**
 * Keeps the id of the last pinned ("zabardasti") post batch the app has stored, and starts the job
 * that asks the server for newer ones.
 */
public class ZabardastiUtil {

    private static final String LAST_ZABARDASTI_ID = "last_zabardasti_id";

    /**
     * 0 until a batch has been stored, so the first batch the server sends (id 1 or more) is
     * accepted.
     */
    public static long getLastZabardastiId(Context context) {
        return GlobalUtils.getInstance().getSharedPref(context).getLong(LAST_ZABARDASTI_ID, 0L);
    }

    public static void setLastZabardastiId(Context context, long zabardastiId) {
        GlobalUtils.getInstance().getSharedPref(context).edit().putLong(LAST_ZABARDASTI_ID, zabardastiId).apply();
    }

    /**
     * Schedules the immediate and the periodic run, unless either is already scheduled.
     */
    public static void startZabardastiJob() {
        ZabardastiJob.startJobIfNot();
    }
}
