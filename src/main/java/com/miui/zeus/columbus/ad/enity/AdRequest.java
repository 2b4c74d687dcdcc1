/*
 * Gson-mapped ad request that carries a tag id and an ad count starting at 1. deserialize parses a
 * JSON string into an AdRequest through JsonUtils, passing TAG, which getTag also returns.
 */
package com.miui.zeus.columbus.ad.enity;

import com.miui.zeus.thirdparty.gson.annotations.Expose;
import com.miui.zeus.columbus.util.JsonUtils;

public class AdRequest extends GsonEntityBase {
  private static final String TAG = "AdRequest";
  private static final double GSON_CONTENT_VERSION = 1.0d;
  private static final int DEFAULT_AD_COUNT = 1;
  @Expose
  public String tagId;
  @Expose
  public int adCount = DEFAULT_AD_COUNT;

  public static AdRequest deserialize(String jsonString) {
    return JsonUtils.fromJson(AdRequest.class, jsonString, TAG);
  }

  @Override
  protected String getTag() {
    return TAG;
  }
}
