/*
 * Static key-value store over one private SharedPreferences file. init must run before any other
 * method, because all of them use the preferences it sets. Writes use apply, so they return at
 * once and reach disk in the background.
 */
package com.hjq.demo.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储（MMKV 的原生库在此不可用，数据存于 SharedPreferences）
 */
public final class MmkvUtil {

    /**
     * Shared key names, so every caller uses the same string for each stored value.
     */
    public static final String ServiceTel = "ServiceTel";
    public static final String isRejLocation = "isRejLocation";
    public static final String IsShowOrder = "IsShowOrder";

    private static SharedPreferences sPreferences;

    /** 在 Application.onCreate 中调用 */
    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static void save(String key, double value) {
        // Stored as the raw 64-bit pattern in a long, since SharedPreferences has no double type;
        // getDouble reverses it exactly.
        sPreferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static String getString(String key, String def) {
        return sPreferences.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return sPreferences.getInt(key, def);
    }

    public static boolean getBool(String key) {
        // A missing key reads as false.
        return sPreferences.getBoolean(key, false);
    }

    public static double getDouble(String key, double def) {
        // contains tells a missing key apart from a saved 0.0, whose bits are also 0, so the
        // default is returned only when nothing was saved.
        return sPreferences.contains(key) ? Double.longBitsToDouble(sPreferences.getLong(key, 0)) : def;
    }
}
