/*
 * Publishes a post with one photo. The publishing screen is opened from the features list and
 * storage access is granted. The add tap opens a picker; a one-byte file is written into the
 * picker's cache and its file URI is fed back as the picker's result. Once the thumbnail list
 * holds it, text is typed and submitted, and the newest post on the server must carry the
 * nickname, text and uploaded image.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.TimeLine;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class TimeLinePubActivityTest extends AppTestCase {

    @Test
    public void publishesAPostWithAPhoto() throws Exception {
        login();
        Activity pub = feature(launch(), "发布动态");
        // The storage permission is granted before the add tap, so no system dialog gets in the
        // way of the picker.
        shadowOf(pub.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        pub.findViewById(R.id.add_iv).performClick();
        Activity select = next();
        File photo = new File(select.getCacheDir(), "p.jpg");
        Files.write(photo.toPath(), new byte[]{7});
        // Answers whatever activity the picker started, as if the user had chosen this file there.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView pics = pub.findViewById(R.id.rv_pics);
        waitFor(() -> pics.getAdapter().getItemCount() == 1);
        ((EditText) pub.findViewById(R.id.content_et)).setText("新开的充电站很方便");
        // On this screen login_btn is the submit button; once the post is accepted, the screen
        // finishes.
        pub.findViewById(R.id.login_btn).performClick();
        waitFor(pub::isFinishing);

        TimeLine.DataBean.ForumBean post = RetrofitUtil.addUrlApi(BusinessApi.class).forum_list(1).execute().body().getData().getForum().get(0);
        assertEquals("车主小王 新开的充电站很方便", post.getNickname() + " " + post.getContent());
        // The image URL is expected under the host given by the charing.host system property, as
        // uploads/0.jpg.
        assertEquals(System.getProperty("charing.host") + "uploads/0.jpg", post.getImages());
    }
}
