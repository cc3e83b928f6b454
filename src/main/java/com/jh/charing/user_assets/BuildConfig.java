package com.jh.charing.user_assets;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jh.charing.user_assets";
  public static final String BUILD_TYPE = "release";
  public static final String BUGLY_ID = "请自行替换 Bugly 上面的 AppID";
  public static final String HOST_URL = "https://www.baidu.com/";
  public static final boolean LOG_ENABLE = false;
}
