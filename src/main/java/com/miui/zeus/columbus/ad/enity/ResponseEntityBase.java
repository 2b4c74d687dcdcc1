/*
 * Gson-mapped base for server responses. It reads a numeric status from the JSON key "code" and an
 * error text from "message". Because status starts at -1, isSuccessful is true only when the
 * response explicitly sets code to 0.
 */
package com.miui.zeus.columbus.ad.enity;

import com.miui.zeus.thirdparty.gson.annotations.Expose;
import com.miui.zeus.thirdparty.gson.annotations.SerializedName;

public abstract class ResponseEntityBase extends GsonEntityBase implements IResponseEntity{
  @Expose
  @SerializedName(value = "message")
  private String errorMessage;

  @Expose
  @SerializedName(value = "code")
  private int status = -1;

  @Override
  public final int getStatus() {
    return status;
  }

  @Override
  public final boolean isSuccessful() {
    return status == 0;
  }

  @Override
  public final String getErrorMessage() {
    return errorMessage;
  }
}
