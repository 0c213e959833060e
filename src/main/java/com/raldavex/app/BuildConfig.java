package com.raldavex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raldavex.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.0.1";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
}
