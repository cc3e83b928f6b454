/*
 * Holds audio focus for the music stream while the service is started; binding is not supported,
 * since onBind returns null. onCreate fetches the AudioManager and one listener. Each start
 * requests focus with that listener, and onDestroy abandons it with the same instance so the
 * release matches the request. Focus changes are only logged with their numeric code.
 */
package com.jh.charing.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class AudioService  extends Service {

    private static final String TAG = "zhongxing";
    private AudioManager mAm;
    private MyOnAudioFocusChangeListener mListener;

    /**
     * 重写onCreate方法
     **/
    public void onCreate() {
        mAm = (AudioManager) getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        mListener = new MyOnAudioFocusChangeListener();
    }

    /**
     * 重写onStart方法,申请音频焦点
     **/
    public void onStart(Intent intent, int startid) {
        Toast.makeText(this, "My Service Start", Toast.LENGTH_LONG).show();
        Log.i(TAG, "onStart");
        // Requested on every start, so starting an already running service asks again; the result
        // is only logged and nothing else depends on it.
        int result = mAm.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.i(TAG, "requestAudioFocus successfully.");
        } else {
            Log.e(TAG, "requestAudioFocus failed.");
        }
    }

    /**
     * 重写onDestroy方法
     **/
    public void onDestroy() {
        Toast.makeText(this, "My Service Stoped", Toast.LENGTH_LONG).show();
        Log.i(TAG, "onDestroy");
        mAm.abandonAudioFocus(mListener);
    }

    /**
     * 重写onBind方法
     **/
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class MyOnAudioFocusChangeListener implements
            AudioManager.OnAudioFocusChangeListener {

        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, "focusChange=" + focusChange);
        }

    }

}
