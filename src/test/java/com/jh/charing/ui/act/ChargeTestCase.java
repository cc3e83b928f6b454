package com.jh.charing.ui.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.AppTestCase;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.FlowApi;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** The charging screens' tests: following the screens the app starts, and what they leave behind. */
abstract class ChargeTestCase extends AppTestCase {

    private final List<Activity> opened = new ArrayList<>();

    /** The charging screen polls the server until it is destroyed; left alive, it would tick later tests' orders. */
    @After
    public void stopPolling() {
        for (Activity a : opened) {
            if (a instanceof ChargingActivity) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
    }

    /** The main screen once the pile socket is up, its own start-up requests (permissions) set aside. */
    protected Activity main() {
        Activity main = launch();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        waitFor(() -> MmkvUtil.getBool("WebSocketConnecting"));
        return main;
    }

    /** Waits for the app to start an activity, then starts it. */
    protected Activity follow() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity a = next();
        opened.add(a);
        return a;
    }

    /** Taps the view showing this text on the activity's window (screen or DialogX dialog). */
    protected void tap(Activity a, String text) {
        waitFor(() -> byText(a.getWindow().getDecorView(), text) != null);
        byText(a.getWindow().getDecorView(), text).performClick();
    }

    protected static FlowApi api() {
        return RetrofitUtil.addUrlApi(FlowApi.class);
    }
}
