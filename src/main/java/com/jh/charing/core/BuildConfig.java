package com.jh.charing.core;

/**
 * 项目中的所有编译常量都放在这个类里面
 */
public final class BuildConfig {

    /**
     * 默认服务器地址
     */
    public static final String HOST_URL = "https://www.baidu.com/";

    public static final String BUGLY_ID = "请自行替换 Bugly 上面的 AppID";

    public static final String APPLICATION_ID = "com.jh.charing";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "20230325";
    public static final int VERSION_CODE = 11;

    /** 是否打印日志 */
    public static final boolean LOG_ENABLE = DEBUG;
}
