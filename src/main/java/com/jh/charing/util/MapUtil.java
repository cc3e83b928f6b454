/*
 * Checks which of three map apps is installed and opens one of them on a driving route, using a
 * deep link built for that app with the intent limited to its package. Each open method takes the
 * same start and destination. A null start name leaves the start out, or for Tencent marks it as
 * the current location.
 */
package com.jh.charing.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.hjq.demo.manager.ActivityManager;

/**
 * 调起地图 App 导航（坐标为 GCJ-02）；起点名为 null 时从当前位置出发
 */
public final class MapUtil {

    private static final String GD = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";
    private static final String BAIDU = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled() {
        return isInstalled(GD);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU);
    }

    private static boolean isInstalled(String pkg) {
        try {
            // Uses the application's PackageManager, so it needs no caller context; a missing
            // package reports false.
            ActivityManager.getInstance().getApplication().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName();
        if (sName != null) {
            uri += "&slat=" + sLat + "&slon=" + sLng + "&sname=" + Uri.encode(sName);
        }
        // Coordinates are joined by plain concatenation, so 30.5 becomes "30.5"; only the names
        // are URI-encoded.
        uri += "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + Uri.encode(dName) + "&dev=0&t=0";
        open(context, GD, uri);
    }

    public static void openTencentMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        String uri = "qqmap://map/routeplan?type=drive"
                + (sName != null ? "&from=" + Uri.encode(sName) + "&fromcoord=" + sLat + "," + sLng : "&fromcoord=CurrentLocation")
                + "&to=" + Uri.encode(dName) + "&tocoord=" + dLat + "," + dLng
                + "&referer=" + Constant.tencentMapKey;
        open(context, TENCENT, uri);
    }

    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        String uri = "baidumap://map/direction?coord_type=gcj02&mode=driving&src=" + context.getPackageName();
        if (sName != null) {
            // The whole name:...|latlng:... value is encoded as one piece, so the | and the comma
            // arrive escaped.
            uri += "&origin=" + Uri.encode("name:" + sName + "|latlng:" + sLat + "," + sLng);
        }
        uri += "&destination=" + Uri.encode("name:" + dName + "|latlng:" + dLat + "," + dLng);
        open(context, BAIDU, uri);
    }

    private static void open(Context context, String pkg, String uri) {
        // With the package set, no other app can take the intent. If that app is absent,
        // startActivity throws ActivityNotFoundException, and the isInstalled checks let callers
        // avoid this.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg));
    }
}
