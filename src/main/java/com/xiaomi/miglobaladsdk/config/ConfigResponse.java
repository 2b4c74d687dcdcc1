/*
 * Parses the report settings from JSON. parseAppName picks one entry's "app" string out of a JSON
 * array, and parse reads the "selectLogKey" and "selectDsp" arrays from that string into two lists
 * that ConfigManager turns into a filter.
 */
package com.xiaomi.miglobaladsdk.config;

import android.text.TextUtils;

import com.miui.zeus.log.ZeusLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ConfigResponse {
    final private List<String> logKeys = new ArrayList<>();
    final private List<String> dspNames = new ArrayList<>();

    List<String> getLogKeys() {
        return logKeys;
    }

    List<String> getDspNames() {
        return dspNames;
    }

    static String parseAppName(String resp) {
        try {
            JSONArray responseInfo = new JSONArray(resp);
            for (int i = 0; i < responseInfo.length(); ++i) {
                JSONObject item = responseInfo.getJSONObject(i);
                // Returns the app of the first entry whose "ct" is the string "3". An entry
                // lacking "ct" throws, which ends the scan and yields an empty string.
                if ("3".equals(item.getString("ct"))) {
                    return item.getString("app");
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    static ConfigResponse parse(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return null;
        }

        ConfigResponse result = null;
        try {
            // Created before parsing, so malformed JSON returns an object with both lists empty
            // rather than null; only empty input returns null.
            result = new ConfigResponse();

            JSONObject reportConfigJson = new JSONObject(resp);
            JSONArray logKeys = reportConfigJson.getJSONArray("selectLogKey");
            JSONArray dspNames = reportConfigJson.getJSONArray("selectDsp");

            fillList(result.logKeys, logKeys);
            fillList(result.dspNames, dspNames);
        } catch (Exception e) {
            ZeusLog.error("ConfigResponse", "ConfigResponse create error", e);
        }

        return result;
    }

    private static void fillList(List<String> data, JSONArray arr) {
        if (data == null) {
            return;
        }
        if (arr == null) {
            return;
        }
        // Clears first, then keeps only non-empty strings in array order; duplicates are kept.
        data.clear();
        try {
            for (int i = 0; i < arr.length(); ++i) {
                String item = arr.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    data.add(item);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
