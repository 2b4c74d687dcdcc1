/*
 * Lists the profile badges, each with a stable integer code, and maps a code to a badge, a badge
 * to its drawable resource id, and a badge to its localized label. DEFAULT has no icon and an
 * empty label, and it is also what any unknown code turns into.
 */
package in.calvirio.naijadiary.common.dao.user;

import android.content.Context;

import in.calvirio.naijadiary.R;

public enum PROFILE_BADGE {
    DEFAULT(0),VERIFIED(1),POLICE(2), MEDAL(3);
    /**
     * The stored code that ProfileBadgeConverter writes. It is package-private, so only this
     * package reads it directly.
     */
    int value;

    PROFILE_BADGE(int value) {
        this.value = value;
    }


    /**
     * Codes outside 0 to 3 fall back to DEFAULT. For example, 2 gives POLICE and both 7 and -1
     * give DEFAULT.
     */
    public static PROFILE_BADGE getBadgeFromValue(int value){

        switch (value) {
            case 0:
                return PROFILE_BADGE.DEFAULT;
            case 1:
                return PROFILE_BADGE.VERIFIED;
            case 2:
                return PROFILE_BADGE.POLICE;
            case 3:
                return PROFILE_BADGE.MEDAL;
            default:
                return PROFILE_BADGE.DEFAULT;
        }
    }
    /**
     * A return of 0 means there is no drawable. A null badge throws NullPointerException at the
     * switch.
     */
    public static int getBadgeIcon(PROFILE_BADGE badge){
        switch (badge) {
            case DEFAULT:
                return 0;
            case VERIFIED:
                return R.drawable.tick_icon_blue;
            case POLICE:
                return R.drawable.sharechat_police;
            case MEDAL:
                return R.drawable.sharechat_medal;
            default:
                return 0;
        }
    }

    /**
     * Uses the Context only to resolve string resources, so the label follows the device locale.
     * DEFAULT returns early without any lookup.
     */
    public static String getBadgeString(Context context,PROFILE_BADGE badge){
        switch (badge) {
            case DEFAULT:
            default:
                return "";
            case VERIFIED:
                return context.getString(R.string.badge_text_verified_user);
            case POLICE:
                return context.getString(R.string.badge_text_police);
            case MEDAL:
                return context.getString(R.string.badge_text_medal);
        }
    }
}
