/*
 * Logs the bound service's class name when a binding connects or is lost; the IBinder passed in is
 * not kept, so nothing here gives callers access to the service.
 */
package com.jh.charing.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.hjq.demo.other.DebugLogUtil;

public class PileConnect implements ServiceConnection {
    /**
     * 调用启动服务后，连接成功后会回调该方法
     *
     * @param name
     * @param service 返回的Binder对象， 通过这个对象与服务进行交互
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DebugLogUtil.getInstance().Debug("onServiceConnected：" + name.getClassName());
    }

    /**
     * 当服务因为异常而断开时会回调该方法
     *
     * @param name
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        DebugLogUtil.getInstance().Debug("onServiceDisconnected：" + name.getClassName());
    }
}
