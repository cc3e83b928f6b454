/*
 * Shared string constants: an app id, a connection-state label, a map key and a QR URL prefix.
 */
package com.jh.charing.util;

public interface Constant {
    String OpenWeiXinAppid = "YOUR_WECHAT_APP_ID";
    String WebSocketConnecting = "WebSocketConnecting";

    // 腾讯定位/地图
    String tencentMapKey = "YOUR_TENCENT_MAP_KEY";

    // 域名
    String qrHost = "https://charging.example/device_code/";
}
