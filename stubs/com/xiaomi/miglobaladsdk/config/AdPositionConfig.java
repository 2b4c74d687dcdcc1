// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk.config;

import android.text.TextUtils;

import com.miui.zeus.log.ZeusLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad positions of a config text, which is JSON of this shape:
 * <pre>
 * {"adPositions": [{"positionId": "...", "extra": "...", "items": [
 *     {"dspName": "mi", "appId": "...", "placementId": "...", "priority": 1, "weight": 1,
 *      "packageName": "...", "timeout": 0, "enabled": true, "retryCount": 0, "extra": "..."}]}]}
 * </pre>
 * dspName picks the adapter registered with MiAdManager.addAdapterClass; appId must be unique
 * within a position. A missing weight counts as 1 and a missing enabled as true.
 */
public class AdPositionConfig {
    private static final String TAG = "AdPositionConfig";

    private final Map<String, AdPosition> adPositions = new HashMap<>();

    public static class AdPosition {
        public final String positionId;
        public final String extra;
        public final List<AdConfigItem> items;

        AdPosition(String positionId, String extra, List<AdConfigItem> items) {
            this.positionId = positionId;
            this.extra = extra;
            this.items = items;
        }
    }

    public Map<String, AdPosition> getAdPositions() {
        return adPositions;
    }

    /**
     * The cloud answer is the config text itself.
     */
    public static String extractConfig(String response) {
        return response == null ? null : response.trim();
    }

    public static boolean isValid(String configStr) {
        return parse(configStr) != null;
    }

    /**
     * Returns null when the text is empty or not a config.
     */
    public static AdPositionConfig parse(String configStr) {
        if (TextUtils.isEmpty(configStr)) {
            return null;
        }
        try {
            AdPositionConfig config = new AdPositionConfig();
            JSONArray positions = new JSONObject(configStr).getJSONArray("adPositions");
            for (int i = 0; i < positions.length(); i++) {
                JSONObject position = positions.getJSONObject(i);
                String positionId = position.getString("positionId");
                List<AdConfigItem> items = new ArrayList<>();
                JSONArray itemArray = position.optJSONArray("items");
                if (itemArray != null) {
                    for (int j = 0; j < itemArray.length(); j++) {
                        items.add(parseItem(itemArray.getJSONObject(j)));
                    }
                }
                config.adPositions.put(positionId,
                        new AdPosition(positionId, position.optString("extra", null), items));
            }
            return config;
        } catch (Exception e) {
            ZeusLog.error(TAG, "parse config error", e);
            return null;
        }
    }

    private static AdConfigItem parseItem(JSONObject item) {
        return new AdConfigItem.Builder()
                .setDspName(item.optString("dspName", null))
                .setAppId(item.optString("appId", null))
                .setPlacementId(item.optString("placementId", null))
                .setPriority(item.optInt("priority", 0))
                .setWeight(item.optInt("weight", 1))
                .setPackageName(item.optString("packageName", null))
                .setTimeout(item.optInt("timeout", 0))
                .setEnabled(item.optBoolean("enabled", true))
                .setRetryCount(item.optInt("retryCount", 0))
                .setExtra(item.optString("extra", null))
                .build();
    }
}
