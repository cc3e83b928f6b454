/*
 * Keeps the user session in MmkvUtil storage. Login writes the token, name, phone and uid, and
 * logout blanks them and clears the WeChat-auth flag. Login state depends only on the token being
 * non-empty.
 */
package com.jh.charing.util;

import com.hjq.demo.other.MmkvUtil;

public class Helper {


    /**
     * Logout overwrites the keys instead of removing them, so isLogin returns false because the
     * token becomes an empty string.
     */
    public static void logout() {
        MmkvUtil.save("token", "");
        MmkvUtil.save("name", "");
        MmkvUtil.save("phone", "");
        MmkvUtil.save("uid", 0);
        wechatAuth(false);
    }

    /**
     * This overload leaves any previously saved uid unchanged.
     */
    @Deprecated
    public static void login(String token, String name, String tel) {
        MmkvUtil.save("token", token);
        MmkvUtil.save("name", name);
        MmkvUtil.save("phone", tel);
    }

    public static void login(String token, String name, String tel, int id) {
        MmkvUtil.save("token", token);
        MmkvUtil.save("name", name);
        MmkvUtil.save("phone", tel);
        MmkvUtil.save("uid", id);
    }

    public static void wechatAuth(boolean isAuth) {
        MmkvUtil.save("wechat_auth", isAuth);
    }

    public static boolean isWechatAuth() {
        return MmkvUtil.getBool("wechat_auth");
    }

    /**
     * A missing token defaults to "", so a fresh install counts as logged out.
     */
    public static boolean isLogin() {
        return !MmkvUtil.getString("token", "").equals("");
    }

    public static boolean isPreview() {
        return false;
    }
}
