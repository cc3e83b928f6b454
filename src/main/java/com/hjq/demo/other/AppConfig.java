/*
 * Static access to the build-time version, build type and server addresses.
 */
package com.hjq.demo.other;

import android.content.Context;

import com.jh.charing.core.BuildConfig;

/**
 * App 配置：版本与服务器地址
 */
public final class AppConfig {

    public static int getVersionCode(Context context) {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getBuildType() {
        return BuildConfig.BUILD_TYPE;
    }

    /** 接口地址，可由系统属性 charing.host 改写 */
    public static String getHostUrl() {
        // A system property set at runtime takes precedence; without it, the build-time host is
        // returned.
        return System.getProperty("charing.host", BuildConfig.HOST_URL);
    }

    /** 充电桩 WebSocket 地址，可由系统属性 charing.pile 改写 */
    public static String getPileUrl() {
        // Same lookup as the host, with a fixed default when the property is unset.
        return System.getProperty("charing.pile", "wss://pile.example:10008");
    }
}
