package in.calvirio.naijadiary.common.ad.mi.util;

/**
 * Small helpers for the ad adapters.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The value held within [min, max]: range(7, 1, 5) gives 5, range(0, 1, 5) gives 1.
     */
    public static int range(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
