package com.hjq.demo.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialogx.DialogX;

/**
 * 应用入口：初始化各个框架
 */
public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DialogX.init(this);
        ARouter.init(this);
    }
}
