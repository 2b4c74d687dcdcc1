// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.ad.enity;

import com.miui.zeus.thirdparty.gson.annotations.Expose;
import com.miui.zeus.thirdparty.gson.annotations.SerializedName;

import java.util.List;

/**
 * One ad as read from an ad response. expireTime is a wall-clock time in ms; 0 means the ad does
 * not expire.
 */
public class NativeAdInfo extends AdInfoEntityBase {
    private static final String TAG = "NativeAdInfo";

    @Expose
    @SerializedName(value = "title")
    private String adTitle;

    @Expose
    @SerializedName(value = "body")
    private String adBody;

    @Expose
    @SerializedName(value = "brand")
    private String adBrand;

    @Expose
    @SerializedName(value = "callToAction")
    private String adCallToAction;

    @Expose
    @SerializedName(value = "coverImageUrl")
    private String adCoverImageUrl;

    @Expose
    @SerializedName(value = "iconUrl")
    private String adIconUrl;

    @Expose
    @SerializedName(value = "starRating")
    private double adStarRating;

    @Expose
    @SerializedName(value = "sponsored")
    private String sponsored;

    @Expose
    @SerializedName(value = "landingPageUrl")
    private String customActionUrl;

    @Expose
    @SerializedName(value = "packageName")
    private String downloadPackageName;

    @Expose
    @SerializedName(value = "dspName")
    private String dspName;

    @Expose
    @SerializedName(value = "targetType")
    private int targetType;

    @Expose
    @SerializedName(value = "jumpControl")
    private String adJumpControl;

    @Expose
    @SerializedName(value = "viewMonitorUrls")
    private List<String> viewMonitorUrls;

    @Expose
    @SerializedName(value = "clickMonitorUrls")
    private List<String> clickMonitorUrls;

    @Expose
    @SerializedName(value = "expireTime")
    private long expireTime;

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdBody() {
        return adBody;
    }

    public String getAdBrand() {
        return adBrand;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public String getAdCoverImageUrl() {
        return adCoverImageUrl;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public double getAdStarRating() {
        return adStarRating;
    }

    public String getSponsored() {
        return sponsored;
    }

    public String getCustomActionUrl() {
        return customActionUrl;
    }

    public String getDownloadPackageName() {
        return downloadPackageName;
    }

    public boolean isDownLoadApp() {
        return downloadPackageName != null && downloadPackageName.length() > 0;
    }

    public String getDspName() {
        return dspName;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getAdJumpControl() {
        return adJumpControl;
    }

    public List<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public boolean hasExpired() {
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
