/*
 * Runs once at process start and initializes shared services in this order: the key-value store,
 * the activity tracker, the dialog library and the router.
 */
package com.hjq.demo.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.manager.ActivityManager;
import com.hjq.demo.other.MmkvUtil;
import com.kongzue.dialogx.DialogX;

/**
 * 应用入口：初始化各个框架
 */
public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MmkvUtil.init(this);
        ActivityManager.getInstance().init(this);
        DialogX.init(this);
        ARouter.init(this);
    }
}
