package com.miui.zeus.columbus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.miui.zeus.columbus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2018053100;
  public static final String VERSION_NAME = "1.1.0";
}
