/*
 * Covers the feedback form for category 1. A logged-in user picks a feedback type from the menu
 * and adds two photos through a picker result that carries two file URIs. The user then enters a
 * phone number and text and submits, which must finish the form. The server's feedback list and
 * detail are read back to compare the type, the text and the bytes of each stored image. Without a
 * login, the form closes at once and asks the user to log in.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.FeedBackResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FeedbackActivityTest extends AppTestCase {

    /**
     * Id 1 selects the category, and the feedback list request below reads the same category.
     */
    private static Activity open() {
        // as ServiceCentreActivity opens it for its first category
        return Robolectric.buildActivity(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FeedbackActivity.class).putExtra("id", 1)).setup().get();
    }

    @Test
    public void submitsFeedbackWithTypeAndPhotos() throws Exception {
        login();
        Activity form = open();
        // The click is repeated on every check until a dialog exists, so a click made before the
        // screen can show its menu is not lost.
        waitFor(() -> {
            form.findViewById(R.id.type_choose_tv).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog menu = ShadowDialog.getLatestDialog();
        // The second menu item is the type that later comes back as the remark "unable to start
        // charging".
        shadowOf((ListView) menu.findViewById(R.id.lv_menu_list)).performItemClick(1);

        // The storage permission is granted first so that add_iv opens the picker activity.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        form.findViewById(R.id.add_iv).performClick();
        Activity select = next();
        File a = new File(select.getCacheDir(), "a.jpg"), b = new File(select.getCacheDir(), "b.jpg");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), new byte[]{4, 5});
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent result = new Intent();
        result.setClipData(clip);
        // Answers the picker's own started intent with RESULT_OK and a ClipData of two file URIs,
        // so two pictures reach the form.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK, result);
        RecyclerView pics = form.findViewById(R.id.rv_pics);
        waitFor(() -> pics.getAdapter().getItemCount() == 2);

        ((EditText) form.findViewById(R.id.phone_et)).setText(PHONE);
        ((EditText) form.findViewById(R.id.feed_content_et)).setText("扫码后一直启动中");
        form.findViewById(R.id.login_btn).performClick();
        waitFor(form::isFinishing);

        BusinessApi api = RetrofitUtil.addUrlApi(BusinessApi.class);
        // The newest feedback in category 1 is taken as the one just sent, in first position of
        // the list.
        FeedBackResp.DataBean.FeedbackBean sent = api.feedback_list(1).execute().body().getData().getFeedback().get(0);
        assertEquals("无法启动充电 扫码后一直启动中", sent.getType_remark() + " " + sent.getContent());
        List<String> images = api.feedback_detail(sent.getId()).execute().body().getData().getImage_arr();
        // the two uploads run side by side, so their order is not fixed
        Set<String> stored = new HashSet<>();
        for (String url : images) {
            // Each stored URL is downloaded and its bytes turned into a string, so the check
            // compares content rather than file names.
            stored.add(Arrays.toString(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes()));
        }
        assertEquals(new HashSet<>(Arrays.asList("[1, 2, 3]", "[4, 5]")), stored);
    }

    @Test
    public void notLoggedInClosesTheForm() {
        Activity form = open();
        // Without a login the form finishes during setup and shows the "please log in first" text.
        assertTrue(form.isFinishing());
        assertTrue(texts(form.getWindow().getDecorView()).contains("请先登录"));
    }
}
