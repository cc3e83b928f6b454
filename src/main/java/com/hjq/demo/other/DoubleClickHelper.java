/*
 * One static timestamp is shared by all callers, so a call from any screen counts against the
 * previous call from any other.
 */
package com.hjq.demo.other;

import android.os.SystemClock;

/**
 * 防双击：短时间内第二次调用返回 true
 */
public final class DoubleClickHelper {

    private static final long INTERVAL = 1500;
    /**
     * Starting at -INTERVAL makes the first call return false: even at uptime 0, 0 - (-1500) =
     * 1500 is not below 1500.
     */
    private static long sLastTime = -INTERVAL;

    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - sLastTime < INTERVAL;
        // Updated on every call, doubles included: calls at 1000, 2000 and 3000 ms return false,
        // true, true.
        sLastTime = now;
        return doubleClick;
    }
}
