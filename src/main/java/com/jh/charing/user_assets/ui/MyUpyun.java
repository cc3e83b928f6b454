package com.jh.charing.user_assets.ui;

import com.upyun.library.utils.UpYunUtils;

/**
 * 又拍云：上传空间、操作员，以及带防盗链 token 的访问地址
 */
public final class MyUpyun {

    public static String bucket = "YOUR_UPYUN_BUCKET";
    public static String operator = "YOUR_UPYUN_OPERATOR";
    public static String password = "YOUR_UPYUN_PASSWORD";

    private static final String HOST = "https://upyun.example";
    private static final String TOKEN_SECRET = "YOUR_UPYUN_TOKEN_SECRET";

    /** path 如 "/androidtest/a.jpg"，返回半小时内有效的签名地址 */
    public static String getsign(String path) {
        long etime = System.currentTimeMillis() / 1000 + 1800;
        String sign = UpYunUtils.md5(TOKEN_SECRET + "&" + etime + "&" + path).substring(12, 20);
        return HOST + path + "?_upt=" + sign + etime;
    }
}
