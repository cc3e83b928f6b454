/*
 * Single logger instance; each method maps to the Log level of the same name, all under one shared
 * tag.
 */
package com.hjq.demo.other;

import android.util.Log;

/**
 * 日志输出
 */
public final class DebugLogUtil {

    private static final String TAG = "charing";
    private static final DebugLogUtil sInstance = new DebugLogUtil();

    public static DebugLogUtil getInstance() {
        return sInstance;
    }

    public void Verbose(String msg) {
        // String.valueOf turns a null message into the text "null", so a null message never
        // reaches Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public void Debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void Info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void Warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void Error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
