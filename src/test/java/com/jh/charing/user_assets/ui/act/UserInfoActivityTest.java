package com.jh.charing.user_assets.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.UserResp;
import com.jh.charing.ui.act.SystemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Tests the profile screen: the nickname loads from the server, is edited in InputActivity and
 * returned as a result, and a picked file is uploaded as the avatar. The server is read again with
 * user() to confirm both changes.
 */
public class UserInfoActivityTest extends AppTestCase {

    /** Job 11: the profile shows the account; the nickname is edited in InputActivity and a picked picture becomes the avatar. */
    @Test
    public void editProfile() throws Exception {
        login();
        // The profile is reached from SystemActivity's first entry.
        Robolectric.buildActivity(SystemActivity.class).setup().get().findViewById(R.id.enter1).performClick();
        Activity info = next();
        TextView nick = info.findViewById(R.id.nick_tv);
        // The nickname is filled only after the profile reply arrives.
        waitFor(() -> nick.getText().length() > 0);
        assertEquals("车主小王", nick.getText().toString());

        nick.performClick();
        Activity input = next();
        EditText field = input.findViewById(R.id.input);
        assertEquals("车主小王", field.getText().toString());
        field.setText("小王2");
        byText(input.getWindow().getDecorView(), "保存").performClick();
        // Saving finishes InputActivity at once, before any reply.
        assertTrue(input.isFinishing());
        // The result is handed back by hand, since Robolectric does not deliver it.
        shadowOf(info).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertEquals("小王2", nick.getText().toString());

        // Grants storage access first, so the avatar click goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        info.findViewById(R.id.avatar_iv).performClick();
        Activity select = next();
        File png = File.createTempFile("avatar", ".png");
        // The temp file starts with the first four bytes of the PNG signature.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Returns the file's URI as the picker's result.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // Waits until the server's avatar path ends in /uploads/0.jpg, meaning the upload was
        // stored.
        waitFor(() -> user().getAvatar().endsWith("/uploads/0.jpg"));
        // The edited nickname is still stored after the avatar change.
        assertEquals("小王2", user().getNickname());
    }

    /**
     * Wraps any failure in an AssertionError, so that callers, including the waitFor condition,
     * need not handle checked exceptions.
     */
    private static UserResp.DataDTO.UserDTO user() {
        try {
            return RetrofitUtil.addUrlApi(AuthApi.class).userinfo().execute().body().getData().getUser();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
