// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.ad.nativead;

import com.miui.zeus.columbus.ad.enity.NativeAdInfo;
import com.miui.zeus.columbus.ad.enity.ResponseEntityBase;
import com.miui.zeus.columbus.util.JsonUtils;
import com.miui.zeus.thirdparty.gson.annotations.Expose;
import com.miui.zeus.thirdparty.gson.annotations.SerializedName;

import java.util.List;

/**
 * An ad response: the status fields of ResponseEntityBase and the list of ads under "adInfos".
 */
public class NativeAdResponse extends ResponseEntityBase {
    private static final String TAG = "NativeAdResponse";

    @Expose
    @SerializedName(value = "adInfos")
    private List<NativeAdInfo> adInfos;

    /**
     * Returns null when the text is not a valid response.
     */
    public static NativeAdResponse deserialize(String jsonString) {
        return JsonUtils.fromJson(NativeAdResponse.class, jsonString, TAG);
    }

    public List<NativeAdInfo> getAdData() {
        return adInfos;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
