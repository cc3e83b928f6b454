/*
 * Connects to a Bluetooth device over RFCOMM and offers static helpers that bond or unbond a
 * device by calling hidden BluetoothDevice methods through reflection. doPair runs initSocket and
 * then the blocking connect() on a background HandlerThread, keeping the calling thread free. The
 * socket field links initSocket, which fills it, to the task in doPair, which reads it.
 */
package com.jh.charing.adapter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.jh.charing.http.resp.BlueDevice;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BlueUtils {
    private final BlueDevice blueDevice;
    private Handler mOthHandler;
    private BluetoothSocket socket;

    public BlueUtils(BlueDevice blueDevice) {
        this.blueDevice = blueDevice;
    }

    /**
     * Returns the Boolean from the hidden createBond method, or false if reflection fails. A false
     * result can therefore mean either that the lookup failed or that the platform declined.
     */
    public static boolean createBond(BluetoothDevice btDevice)
    {
        Class deviceClass = btDevice.getClass();
        try {
            Method method = deviceClass.getDeclaredMethod("createBond", new Class[0]);
            method.setAccessible(true);
            return (Boolean) method.invoke(btDevice, new Object[0]);
        } catch (Exception e) {
            // reflection failed: treat as not bonded
        }
        return false;
    }

    /**
     * The background thread is created on the first call and reused afterwards; tasks posted to it
     * run one at a time, in order.
     */
    public void doPair() {
        if (mOthHandler == null) {
            HandlerThread thread = new HandlerThread("other_thread");
            thread.start();
            mOthHandler = new Handler(thread.getLooper());
        }
        mOthHandler.post(new Runnable() {
            @Override
            public void run() {
                //连接
                initSocket();
                if (socket == null) {
                    return;
                }
                try {
                    // Blocks until the link is up or fails; an IOException is only printed, so the
                    // caller gets no signal of failure.
                    socket.connect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the public-method lookup; any failure is only logged at debug level with its message.
     */
    public static void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.d("BlueUtils", String.valueOf(e.getMessage()));
        }
    }

    //通过反射根据BluetoothDevice对象,获取BluetoothSocket对象
    public void initSocket() {
        // Passes channel 1 to createRfcommSocket. On any reflection failure tmp stays null, and
        // doPair checks for that before connecting.
        BluetoothSocket tmp = null;
        try {
            tmp = (BluetoothSocket) blueDevice.getDevice().getClass()
                    .getMethod("createRfcommSocket", new Class[]{int.class})
                    .invoke(blueDevice.getDevice(), 1);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Assigned even on failure, so a null here clears a socket left from an earlier call.
        socket = tmp;
    }
}
