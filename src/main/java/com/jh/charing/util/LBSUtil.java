/*
 * Starts Tencent location updates after asking XXPermissions for coarse location, fine location
 * and phone-state permissions. The caller supplies the request and the listener. The request is
 * configured and registered only when all permissions are granted. On a denial, this code stores a
 * rejection flag in MmkvUtil and logs through DebugLogUtil, and it never calls the listener
 * itself.
 */
package com.jh.charing.util;

import android.content.Context;

import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;

public class LBSUtil {

    public static void getTencentLocation(Context context, TencentLocationRequest tLocationRequest,
            TencentLocationListener tLocationListener) {
        //创建定位管理者
        TencentLocationManager mLocationManager = TencentLocationManager.getInstance(context);

        //设置坐标系类型
        mLocationManager.setCoordinateType(1);

        // The permission request completes asynchronously, so this method can return before any
        // location updates are registered.
        XXPermissions.with(context)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Registration needs all three permissions; a partial grant only logs and
                        // returns without starting updates.
                        if (!all) {
                            DebugLogUtil.getInstance().Error(
                                    permissions.size() + "个权限未获取成功" + permissions.get(0));
                            return;
                        }
                        // The settings below change the caller's own request object and replace
                        // whatever level, GPS, direction and indoor values it held.
                        tLocationRequest.setRequestLevel(3);
                        tLocationRequest.setAllowGPS(true);
                        tLocationRequest.setAllowDirection(true);
                        tLocationRequest.setIndoorLocationMode(true);
                        //注册监听，开启定位
                        int errCode = mLocationManager.requestLocationUpdates(tLocationRequest, tLocationListener);
                        // This code treats only a positive return code as a failed registration
                        // and logs it.
                        if (errCode > 0) {
                            DebugLogUtil.getInstance().Error("注册失败 " + errCode);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        // The rejection flag is set for both temporary and permanent denials, and
                        // nothing here clears it.
                        MmkvUtil.save(MmkvUtil.isRejLocation, true);
                        if (never) {
                            DebugLogUtil.getInstance()
                                    .Error(permissions.size() + "个被永久拒绝授权" + permissions.get(0));
                        } else {
                            DebugLogUtil.getInstance().Error("获取失败");
                        }
                    }
                });
    }
}
