/*
 * Covers two audio helpers. Started once, AudioService requests music-stream focus with full gain
 * and shows a start toast; destroying it abandons focus with the same listener and shows a stop
 * toast. AudioUtils.INSTANCE plays the default notification sound through the MediaPlayer in its
 * mediaPlayer field. stopPlay takes that player to END, and a later playMedai plays again.
 */
package com.jh.charing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    @Test
    public void holdsMusicFocusFromStartUntilDestroy() {
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager shadow = shadowOf(am);
        // Creates the service and then delivers one start command, with flags 0 and start id 1.
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class).create().startCommand(0, 1);
        ShadowAudioManager.AudioFocusRequest request = shadow.getLastAudioFocusRequest();
        assertNotNull(request);
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);
        // The toast texts are compared exactly, so any change to the service's messages must be
        // made here too.
        assertEquals("My Service Start", ShadowToast.getTextOfLatestToast());

        service.destroy();
        // The abandoned listener must be the same object the focus request carried, which proves
        // the focus released is the one requested.
        assertEquals(request.listener, shadow.getLastAbandonedAudioFocusListener());
        assertEquals("My Service Stoped", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioUtilsPlaysTheNotificationSoundUntilStopped() {
        // ShadowMediaPlayer can only prepare a data source that has registered MediaInfo; here
        // that means a 1000 ms duration and a 0 ms preparation delay, so playback starts at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioUtils.INSTANCE.playMedai(RuntimeEnvironment.getApplication());
        MediaPlayer player = ReflectionHelpers.getField(AudioUtils.INSTANCE, "mediaPlayer");
        assertTrue(player.isPlaying());
        AudioUtils.INSTANCE.stopPlay();
        // END is the state a MediaPlayer reaches once released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        AudioUtils.INSTANCE.playMedai(RuntimeEnvironment.getApplication());
        // The field is read again because stopPlay may have replaced or cleared the player that
        // the first read returned.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(AudioUtils.INSTANCE, "mediaPlayer")).isPlaying());
    }
}
