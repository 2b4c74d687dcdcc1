/*
 * Reads the install referrer that InstallReferrerReceiver saved in shared preferences and turns it
 * into a tagged id. The result is "po" with a post id decoded by Hashids, or "pr" with the raw
 * profile value. It returns null when the referrer is absent or does not match either form.
 */
package in.calvirio.naijadiary.common.managers.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import in.calvirio.naijadiary.common.utils.GlobalUtils;
import org.hashids.Hashids;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackingUtils {

    public static Pair<String, String> getReferrerPostId(Context context) {
        SharedPreferences prefs = GlobalUtils.getInstance().getSharedPref(context);
        String referrer = prefs.getString("install_referrer", null);
        if (!TextUtils.isEmpty(referrer)) {
            try {
                // The stored referrer is URL-decoded first, so encoded '&' and '=' become real
                // separators before the split.
                referrer = URLDecoder.decode(referrer, "UTF-8");
                String[] split = referrer.split("&");
                // Fewer than two '&'-separated parts means utm_source and utm_medium cannot both
                // be present.
                if (split.length < 2) {
                    return null;
                }
                Map<String, String> referrerMap = new LinkedHashMap<>();
                for (String part : split) {
                    int idx = part.indexOf("=");
                    // Parts without '=' are skipped; a repeated key keeps its last value.
                    if (idx < 0) {
                        continue;
                    }
                    referrerMap.put(part.substring(0, idx), part.substring(idx + 1));
                }
                if (referrerMap.containsKey("utm_source") && referrerMap.containsKey("utm_medium") && "posts".equals(referrerMap.get("utm_medium"))) {
                    // For posts, utm_source is a Hashids string decoded with the app's hash salt,
                    // and only the first decoded number is used.
                    long[] decoded = new Hashids(GlobalUtils.getHashSalt()).decode(referrerMap.get("utm_source"));
                    if (decoded == null || decoded.length == 0) {
                        return null;
                    }
                    long postToReward = decoded[0];
                    return new Pair<>("po", String.valueOf(postToReward));
                } else if (referrerMap.containsKey("utm_source") && referrerMap.containsKey("utm_medium") && "profiles".equals(referrerMap.get("utm_medium"))) {
                    // For profiles, utm_source is returned undecoded. For example,
                    // "utm_source=abc&utm_medium=profiles" yields ("pr", "abc").
                    return  new Pair<>("pr", referrerMap.get("utm_source"));
                }
            } catch (UnsupportedEncodingException e) {

            }
        }
        return null;
    }
}
