/*
 * Sends three kinds of WeChat SDK request (auth, webpage share and app payment), each through
 * api(), which creates and registers a new IWXAPI on every call, so no handle is kept between
 * calls.
 */
package com.jh.charing.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台：授权登录、分享网页、支付；结果由 wxapi 下的回调页接收
 */
public final class WeChatOpenPlatform {

    private static IWXAPI api(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        return api;
    }

    /** 注册到微信并请求授权，WXEntryActivity 收到 SendAuth.Resp 的 code */
    public static void regToWx(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Auth and share use the app id from Constant; pay takes its app id as a parameter.
        api(context, Constant.OpenWeiXinAppid).sendReq(req);
    }

    /** type 1 分享给好友，2 分享到朋友圈 */
    public static void share(Activity activity, int type, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The scaled copy ignores aspect ratio, so a non-square thumb is stretched to 100 by 100;
        // the caller's bitmap is left as it is.
        if (thumb != null) {
            // 缩略图不能超过 32KB
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 100, 100, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixed with the current millis, so each request gets its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any type other than 2, not just 1, goes to a single chat.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api(activity, Constant.OpenWeiXinAppid).sendReq(req);
    }

    public static void pay(Activity activity, String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // A fixed value that the SDK expects for app payment, not taken from the reply.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api(activity, appId).sendReq(req);
    }
}
