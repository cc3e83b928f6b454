/*
 * Covers the settings screen reached through Mine's gear icon: logging out, deregistering, the
 * user agreement and privacy policy pages, the version label and its long-press build text, and
 * the rows leading to profile and account screens. Each case starts from a fresh launch through
 * the settings helper; logout and deregistration log in first. The checks read back stored session
 * data, server login results and what the WebViews were given.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.user_assets.ui.act.AccountActivity;
import com.jh.charing.user_assets.ui.act.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SystemActivityTest extends AppTestCase {

    /** Job 9: log out after confirming; the session is cleared and the main screen reopens. */
    @Test
    public void logout() throws Exception {
        login();
        Activity sys = settings();
        sys.findViewById(R.id.login_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        waitFor(sys::isFinishing);
        // Logging out clears the stored token and reopens the main screen.
        assertEquals("", MmkvUtil.getString("token", ""));
        assertTrue(next() instanceof ChargeMainActivity);
    }

    /** Job 10: deregister after confirming; the server drops the account. */
    @Test
    public void deregister() throws Exception {
        login();
        Activity sys = settings();
        View screen = sys.getWindow().getDecorView();
        sys.findViewById(R.id.unreg_tv).performClick();
        waitFor(() -> byText(screen, "我想好了") != null);
        byText(screen, "我想好了").performClick();
        // After confirming, the screen reports the account as deregistered; logging in again with
        // the old credentials then returns code 0.
        waitFor(() -> texts(screen).contains("账号已注销"));
        assertEquals(0, RetrofitUtil.addUrlApi(AuthApi.class).login(PHONE, PASSWORD).execute().body().getCode());
    }

    /** Job 14: the user agreement shows the server's text; the privacy policy opens its page. */
    @Test
    public void agreementAndPolicy() {
        Activity sys = settings();
        sys.findViewById(R.id.xieyi_tv).performClick();
        Activity web = next();
        // The first screen opened finishes itself and hands off to a second one, whose WebView is
        // checked next.
        waitFor(web::isFinishing);
        WebView page = next().findViewById(R.id.wv_browser_view);
        // The agreement is loaded as HTML text from the server, while the policy below is loaded
        // by URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>欢迎使用本充电服务。</p>"));

        sys.findViewById(R.id.zhengce_tv).performClick();
        Activity web2 = next();
        waitFor(web2::isFinishing);
        page = next().findViewById(R.id.wv_browser_view);
        assertEquals("http://operator.example/newsInfo-94-8.html", shadowOf(page).getLastLoadedUrl());
    }

    /** Job 15: the settings show the version, a long press the build, and the rows open profile and account. */
    @Test
    public void settingsAndVersion() {
        Activity sys = settings();
        TextView version = sys.findViewById(R.id.vname_tv);
        // The label shows "20230325/11-release", and a long press shows the same values in the
        // order "release-11#20230325".
        assertEquals("20230325/11-release", version.getText().toString());
        version.performLongClick();
        waitFor(() -> texts(sys.getWindow().getDecorView()).contains("release-11#20230325"));
        sys.findViewById(R.id.title1).performClick();
        assertTrue(next() instanceof UserInfoActivity);
        // Runs pending main-thread work so the first start has been handled before the second row
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        sys.findViewById(R.id.title2).performClick();
        assertTrue(next() instanceof AccountActivity);
    }

    /** The settings screen as Mine's gear icon opens it. */
    private Activity settings() {
        Activity main = launch();
        // The Mine tab must be shown before its gear icon is tapped.
        main.findViewById(R.id.line_me).performClick();
        main.findViewById(R.id.setting_iv).performClick();
        return next();
    }
}
