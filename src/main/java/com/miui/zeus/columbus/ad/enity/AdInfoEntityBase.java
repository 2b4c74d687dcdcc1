/*
 * Gson-mapped base for ad info entities. id starts at 0, and the pass-back string is read from the
 * JSON key "ex" and then passed through StringUtils.nullToEmpty. Both getters are final, so
 * subclasses cannot override them.
 */
package com.miui.zeus.columbus.ad.enity;

import com.miui.zeus.thirdparty.gson.annotations.Expose;
import com.miui.zeus.thirdparty.gson.annotations.SerializedName;
import com.miui.zeus.columbus.util.StringUtils;

public abstract class AdInfoEntityBase extends GsonEntityBase implements IAdInfoEntity {
  @Expose
  private long id = 0;

  @SuppressWarnings({"UnusedDeclaration"})
  @SerializedName(value = "ex")
  @Expose
  private String adPassBack;

  @Override
  public final long getId() {
    return id;
  }

  @Override
  public final String getAdPassBack() {
    return StringUtils.nullToEmpty(adPassBack);
  }
}
