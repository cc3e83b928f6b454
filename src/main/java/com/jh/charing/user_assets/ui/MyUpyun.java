/*
 * Keeps a bucket's settings in mutable static fields; getsign builds an https address from bucket
 * and the given path, so changing bucket changes every later result.
 */
package com.jh.charing.user_assets.ui;

/**
 * 又拍云空间配置（云存储服务在此不可用，均为占位值）
 */
public final class MyUpyun {

    public static String bucket = "YOUR_UPYUN_BUCKET";
    public static String operator = "YOUR_UPYUN_OPERATOR";
    public static String password = "YOUR_UPYUN_PASSWORD";

    /** path 如 "/androidtest/a.jpg"，返回它在空间里的访问地址 */
    public static String getsign(String path) {
        return "https://" + bucket + ".upyun.example" + path;
    }
}
