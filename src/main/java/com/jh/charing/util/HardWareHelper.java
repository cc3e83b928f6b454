/*
 * Starts a phone call to the given number through an ACTION_CALL intent, which dials at once
 * rather than opening the dialer.
 */
package com.jh.charing.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话（调用方已申请 CALL_PHONE）
 */
public final class HardWareHelper {

    public static void call(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
