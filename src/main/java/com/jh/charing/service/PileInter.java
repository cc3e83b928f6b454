/*
 * Runs a background service that keeps a WebSocket to the pile server and turns its text frames
 * into EventBus events. onCreate registers the Rec receiver for the "oook" action first and only
 * then opens the socket, because onOpen's reqLogin broadcasts the login frame to that receiver,
 * which writes it out through the static mWebSocket. Frames whose "type" is 1 or 2 become Lock
 * objects, 3 becomes a Pile, and any other frame is dropped. isConnected, mirrored to the MMKV key
 * WebSocketConnecting, gates every send in Rec, and a failed socket is rebuilt 5 seconds later
 * until onDestroy.
 */
package com.jh.charing.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.kongzue.dialogx.dialogs.PopTip;

import java.net.Socket;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PileInter extends Service {

    private MyBinder binder;
    private Socket socket;
    private String url;
    OkHttpClient.Builder builder;
    /**
     * Written by the listener callbacks and read by Rec; it stays false when the URL is not wss,
     * since no socket is opened then.
     */
    private boolean isConnected;
    /**
     * Static so other classes reach it via getmWebSocket; null until buildCLient runs and after
     * onDestroy, replaced on every rebuild.
     */
    private static WebSocket mWebSocket;
    private Rec rec;
    private OkHttpClient client;
    /**
     * Bound to the main looper, so delayed rebuilds run there; onDestroy drops any that are still
     * queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WebSocket getmWebSocket() {
        return mWebSocket;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new MyBinder();
        rec = new Rec();

        IntentFilter filter = new IntentFilter();
        // Receiver is not exported on API 33 and up; below that only senders holding this app's
        // signature permission reach it. reqLogin also targets this package, so the broadcast
        // stays in the app.
        filter.addAction("oook");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(rec, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(rec, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        buildCLient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(rec);
        // The order keeps the socket from being rebuilt: pending rebuilds are removed, then the
        // static is cleared before close, so a late onFailure no longer matches mWebSocket and
        // skips rescheduling.
        handler.removeCallbacksAndMessages(null);
        WebSocket webSocket = mWebSocket;
        mWebSocket = null;
        if (webSocket != null) webSocket.close(1000, null);
        if (client != null) client.dispatcher().executorService().shutdown();
    }

    private void buildCLient() {
        url = AppConfig.getPileUrl(); //线上环境地址，注意：用wss
        builder = new OkHttpClient.Builder();
        // Only wss addresses open a socket; any other URL leaves mWebSocket as it was and
        // isConnected false, so Rec reports the socket as not connected.
        if (url.startsWith("wss")) {
            // Created once and reused by every rebuild, so the 60-second timeouts and the retry
            // flag set in getUnsafeOkHttpClient apply to each new socket.
            if (client == null) client = getUnsafeOkHttpClient();
            mWebSocket = client.newWebSocket(new Request.Builder().get().url(url).build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    isConnected = true;
                    MmkvUtil.save("WebSocketConnecting", isConnected);
                    reqLogin();
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    // A normal close only clears the flag; unlike onFailure, it schedules no
                    // rebuild.
                    isConnected = false;
                    MmkvUtil.save("WebSocketConnecting", isConnected);
                    DebugLogUtil.getInstance().Verbose("websocket onClosed:" + reason);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    super.onFailure(webSocket, t, response);
                    isConnected = false;
                    // A failure builds a new socket on the same client 5 seconds later, unless
                    // onDestroy has let this one go.
                    if (webSocket == mWebSocket) handler.postDelayed(PileInter.this::buildCLient, 5000);
                    MmkvUtil.save("WebSocketConnecting", isConnected);
                }

                @Override
                public void onMessage(WebSocket webSocket, final String text) {
                    super.onMessage(webSocket, text);
                    if (text.contains("type")) {
                        Gson gson = new Gson();
                        // Stays empty when the frame isn't valid JSON or has no "type" key, so the
                        // frame matches no branch below. getString also returns a numeric type as
                        // text, so 3 and "3" both reach the Pile branch.
                        String type = "";
                        try {
                            type = new JSONObject(text).getString("type");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (type.equals("1")) {
                            Lock lock = gson.fromJson(text, Lock.class);
                            EventBus.getDefault().post(lock);
                        } else if (type.equals("2")) {
                            Lock lock = gson.fromJson(text, Lock.class);
                            EventBus.getDefault().post(lock);
                        } else if (type.equals("3")) {
                            Pile pile = gson.fromJson(text, Pile.class);
                            EventBus.getDefault().post(pile);
                        }
                    }
                }
            });
        }
    }


    public OkHttpClient getUnsafeOkHttpClient() {
        builder.readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);  //是否自动重连
        return builder.build();
    }

    class MyBinder extends Binder {
        public void doTask() {
            DebugLogUtil.getInstance().Debug("doTask");
        }
    }

    /**
     * The frame is "01" followed by the stored token, or just "01" when no token is saved; it goes
     * out only if Rec sees isConnected.
     */
    private void reqLogin() {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("oook");
        intent.setPackage(getPackageName());
        intent.putExtra("urls", "01" + MmkvUtil.getString("token", ""));
        sendBroadcast(intent);
    }

    public class Rec extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String data = intent.getStringExtra("urls");

            if (isConnected) {
                // OkHttp's send returns false instead of throwing when it won't queue the text,
                // for example once the socket has begun closing.
                if (!mWebSocket.send(data)) {
                    PopTip.show("发送失败");
                }

            } else {
                PopTip.show("wss未连接");
            }
        }
    }

}
