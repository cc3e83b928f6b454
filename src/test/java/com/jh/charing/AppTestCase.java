package com.jh.charing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.BindResp;
import com.jh.charing.service.PileInter;
import com.jh.charing.util.Helper;
import com.jh.charing.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in: launch from the launcher intent,
 * follow the activities it starts, wait for answers, find views by their text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The seed's account. */
    protected static final String PHONE = "13800000001", PASSWORD = "123456";

    protected StubServer server;

    /** What launch() started, to take it through pause and resume as the system would. */
    protected ActivityController<? extends Activity> launched;

    /** EventBus outlives a test in the sandbox: screens of earlier tests would still take its events. */
    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Replies, images and DialogX's tip timers can reach the main looper after a test has ended.
     * Stopping the test's windows, as the system does for screens left behind, keeps them from
     * laying one out while Robolectric starts the next test, which has no application yet.
     */
    @After
    public void stopScreens() {
        WindowManagerGlobal.getInstance().setStoppedState(null, true);
    }

    /**
     * Starts the activity that the manifest's launcher intent names. Robolectric's bindService
     * creates no service, so the pile socket service is created here, as BIND_AUTO_CREATE would.
     */
    protected Activity launch() {
        PileInter pile = Robolectric.buildService(PileInter.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PileInter.class), pile.onBind(null));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        try {
            launched = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    main.setClassName(RuntimeEnvironment.getApplication(), name)).setup();
            return launched.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts and shows the next activity the app asked for. */
    protected Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens 全部功能 from the home nav of the launched main screen. */
    protected AppActivity features(Activity main) {
        View home = main.getWindow().getDecorView();
        waitFor(() -> byText(home, "全部功能") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cell(home, "全部功能").performClick();
        return (AppActivity) next();
    }

    /** Taps this entry in the list of 全部功能 and starts the screen it asks for. */
    protected Activity feature(Activity main, String entry) {
        View list = features(main).findViewById(R.id.recyclerView);
        waitFor(() -> byText(list, entry) != null);
        cell(list, entry).performClick();
        return next();
    }

    /** The list item that shows this text. */
    protected static View cell(View root, String text) {
        View v = byText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Logs the seed's account in the way LoginActivity does. */
    protected void login() throws Exception {
        BindResp.DataDTO.UserinfoDTO u = RetrofitUtil.addUrlApi(AuthApi.class).login(PHONE, PASSWORD)
                .execute().body().getData().getUserinfo();
        Helper.login(u.getToken(), u.getNickname(), u.getMobile(), u.getUser_id());
    }

    /** WeChat handing its reply to WXEntryActivity, as its SDK delivers it. */
    protected static Activity wechat(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", a.a(content, version, pkg));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** Every visible text under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The visible view whose text is exactly this. */
    protected static View byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
