/*
 * Static helpers for profile screens: privacy-level constants and their label resources, tab
 * colours, titles and icons, a cycle of backdrop colours, and conversion of dates of birth between
 * epoch milliseconds and "dd MMM yyyy" text. All the date methods format and parse in GMT with
 * English month names. A value written by getDOBString therefore reads back through getLongDob as
 * midnight GMT of the same day.
 */
package in.calvirio.naijadiary.profile;

import android.graphics.Color;

import in.calvirio.naijadiary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ProfileUtils {

    public static final int PRIVACY_NONE = 0;

    /**
     * Two names share each of the values 1 and 2, so getPrivacyText handles four distinct levels,
     * 0 to 3.
     */
    public static final int PRIVACY_CONTACTS_AND_FOLLOWING = 1;
    public static final int PRIVACY_MUTUAL = 1;

    public static final int PRIVACY_CONTACTS_FOLLOWERS_FOLLOWING = 2;
    public static final int PRIVACY_FOLLOWERS = 2;

    public static final int PRIVACY_PUBLIC = 3;

    public static final float PROFILE_ASPECT_RATIO = 1f;

    public static final int[] tabIconColors = {
            Color.parseColor("#3ec5f2"),
            Color.parseColor("#8cd64e")
    };

    public static final int[] tabTitleResource = {
            R.string.my_post,
            R.string.gallery
    };

    public static int[] tabIcons = {
            R.drawable.ic_profile_feed_24dp,
            R.drawable.ic_gallery,
    };

    /**
     * Backdrop colours as hex strings. getNextBackgroundColor walks them in this order and wraps
     * from the last back to the first.
     */
    private static String mBackdropStringList[] = {
            "#395da9",
            "#f47933",
            "#2b4372",
            "#ce2247",
            "#29bda3"
    };


    public static int getTabTextColor(boolean selected) {
        return Color.parseColor(selected ? "#3c454f" : "#9ea6af");
    }

    /**
     * Returns the position of oldColor by exact string match. It returns 0 when the colour is
     * absent or null, so an unknown colour yields the second entry as the next one.
     */
    private static int getOldIndex(String oldColor) {
        int oldIndex = 0;

        for (int i = 0; i < mBackdropStringList.length; i++) {
            if (mBackdropStringList[i].equals(oldColor)) {
                oldIndex = i;
                break;
            }
        }
        return oldIndex;
    }

    public static String getNextBackgroundColor(String oldColor) {
        int oldIndex = getOldIndex(oldColor);

        // Example: "#29bda3" is at index 4, so (4 + 1) % 5 gives 0 and "#395da9" is returned.
        int newIndex = (oldIndex + 1) % mBackdropStringList.length;
        return mBackdropStringList[newIndex];
    }

    public static String getDOBString(long dob) {
        Date dobObject = new Date(dob);
        String dobString;
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        dobString = simpleDateFormat.format(dobObject);
        return dobString;
    }

    public static long getLongDob(String dobString) {
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // If parsing fails, the ParseException is printed and this 0, the epoch, is returned.
        long dob = 0;
        try {
            dob = dateFormat.parse(dobString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dob;
    }

    /**
     * monthOfYear is zero-based as in Calendar, so (1990, 0, 15) gives "15 Jan 1990". The time of
     * day keeps the current clock value, which the day-only format drops.
     */
    public static String getTimeFromDatepicker(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.set(year, monthOfYear, dayOfMonth);
        long dob = calendar.getTimeInMillis();
        String dobString = getDOBString(dob);
        return dobString;
    }

    public static int getPrivacyText(int viewPrivacy) {
        switch (viewPrivacy) {
            case PRIVACY_NONE:
                return R.string.privacy_none;
            case PRIVACY_MUTUAL:
                return R.string.privacy_mutual;
            case PRIVACY_FOLLOWERS:
                return R.string.privacy_followers;
            case PRIVACY_PUBLIC:
                return R.string.privacy_public;
        }
        // Any value outside 0 to 3 falls back to the public label.
        return R.string.privacy_public;
    }
}
