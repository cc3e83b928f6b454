/*
 * Checks the service centre opened from the home customer-service icon: its FAQ tabs, the first
 * answer's HTML, the service phone, a call intent, the feedback type grid and the newest feedback
 * entry. A feedback is posted through the API first so the centre has a newest entry to show. The
 * second case makes the newest-feedback request fail on resume and checks that the entry already
 * shown still opens its detail.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ServiceCentreActivityTest extends AppTestCase {

    @Test
    public void homeServiceCentre() throws Exception {
        login();
        RetrofitUtil.addUrlApi(BusinessApi.class).feedback_post("充电枪拔不出来", "", PHONE, "", 1, 1).execute();
        Activity main = launch();
        // The service phone is loaded into MMKV after launch; waiting here keeps the centre from
        // opening before a number is stored.
        waitFor(() -> !MmkvUtil.getString(MmkvUtil.ServiceTel, "").isEmpty());
        // Clears earlier starts so the next started activity is the one the icon opens.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.kefu_iv).performClick();
        Activity centre = next();
        View screen = centre.getWindow().getDecorView();
        TabLayout tabs = centre.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 2 && texts(screen).contains("充电枪拔不出来"));
        assertEquals("充电费用如何计算？", tabs.getTabAt(1).getText());
        WebView page = centre.findViewById(R.id.wv_browser_view);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("插好充电枪"));
        assertTrue(texts(screen).contains("400-800-8888"));

        // Granting CALL_PHONE lets the button start an ACTION_CALL straight to the number instead
        // of asking for permission.
        shadowOf(centre.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        centre.findViewById(R.id.call_service).performClick();
        Intent call = shadowOf(centre.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:400-800-8888", call.getAction() + " " + call.getDataString());

        ((RecyclerView) centre.findViewById(R.id.recy_fb)).getChildAt(4).performClick();
        Intent feedback = shadowOf(centre.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(5, feedback.getIntExtra("id", 0));

        // The newest feedback's detail shows its category "充电桩故障", although the entry was posted
        // with the text "充电枪拔不出来".
        centre.findViewById(R.id.have_data).performClick();
        Activity detail = next();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("充电桩故障"));
    }

    /** Coming back, the newest-feedback request fails: the entry shown before still opens its detail. */
    @Test
    public void theShownFeedbackOpensAfterAFailedReload() throws Exception {
        login();
        RetrofitUtil.addUrlApi(BusinessApi.class).feedback_post("充电枪拔不出来", "", PHONE, "", 1, 1).execute();
        ActivityController<ServiceCentreActivity> c = Robolectric.buildActivity(ServiceCentreActivity.class).setup();
        waitFor(() -> texts(c.get().getWindow().getDecorView()).contains("充电枪拔不出来"));
        // From here the newest-feedback request answers 500, so the resume below cannot refresh
        // the entry.
        server.fail("csms/feedback/newest_feedback", 500);
        c.pause().resume();
        Thread.sleep(500);
        // Runs the posted main-thread work after the failed reload so the click below sees its
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
        c.get().findViewById(R.id.have_data).performClick();
        Activity detail = next();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("充电桩故障"));
    }
}
