package com.jh.charing.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.provider.Settings;

import java.util.TimerTask;

/**
 * Enum singleton: one shared player for the whole process.
 */
public enum  AudioUtils {
    INSTANCE;
    private MediaPlayer mediaPlayer;
   private TimerTask mTimerTask;


    public void playMedai(Context activity){
        mTimerTask=new TimerTask() {
            @Override
            public void run() {
            }
        };
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(activity, Settings.System.DEFAULT_NOTIFICATION_URI);
        mediaPlayer.start();
    }

    /**
     * Does nothing when no player has been set. A stopped player can't start again, so it is let
     * go and the next play creates a new one.
     */
    public void stopPlay(){
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }


}
