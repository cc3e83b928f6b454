/*
 * Opens the course screen from SystemActivity's ketang_tv entry and checks that its list shows
 * exactly one PlayerView2. The VideoView inside it must point to the server's video, at the
 * charing.host system property plus video/v1.mp4.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.hjq.demo.widget.PlayerView2;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CourseActivityTest extends AppTestCase {

    @Test
    public void settingsCourseListsTutorialVideos() {
        Activity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        system.findViewById(R.id.ketang_tv).performClick();
        Activity course = next();
        ViewGroup list = course.findViewById(R.id.community_recy);
        // The list fills from a request, so it is awaited before the exact count of 1 is checked.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        PlayerView2 player = (PlayerView2) list.getChildAt(0);
        // The cast relies on the VideoView being the player's first child.
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals(System.getProperty("charing.host") + "video/v1.mp4", shadowOf(video).getVideoPath());
    }
}
