package com.jh.charing.user_assets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.api.FlowApi;
import com.jh.charing.http.api.OrderApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Helpers shared by the order, payment and wallet tests. */
public abstract class MoneyTestCase extends AppTestCase {

    /** Logs in, launches the app and shows the 我的 tab once its user info has arrived. */
    protected Activity mine() throws Exception {
        login();
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        waitFor(() -> ((TextView) main.findViewById(R.id.num_money)).getText().toString().startsWith("￥"));
        // the launch asks for permissions first
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return main;
    }

    /** Logs in and makes an order on gun 1 with this status: 1 waiting, 3 charging (2 kWh so far) or 4 ended unpaid; its id. */
    protected int order(int status) throws Exception {
        login();
        FlowApi api = RetrofitUtil.addUrlApi(FlowApi.class);
        int id = api.orderAdd(1).execute().body().getData().getOrder_id();
        if (status > 1) {
            api.startCharge(id).execute();
            api.orderRealtimeData(id + "").execute();
        }
        if (status > 3) api.endCharge(id).execute();
        return id;
    }

    /** Buys voucher 1 (10.00 of voucher money) by WeChat through the app's API; the test's markPaid pays it. */
    protected void voucher() throws Exception {
        OrderApi api = RetrofitUtil.addUrlApi(OrderApi.class);
        api.wePay(3, 1, 1, -1, "", Integer.parseInt(api.buy(1).execute().body().getData().getId())).execute();
        assertTrue(server.markPaid(PHONE));
    }

    protected int status(int order) throws Exception {
        return RetrofitUtil.addUrlApi(BusinessApi.class).orderdetail(order).execute().body().getData().getOrder().getStatus();
    }

    /** Starts the activity with the intent its callers build (these extras and its class). */
    protected static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Waits for the text on the activity's window and taps it. */
    protected void tap(Activity a, String text) {
        tap(shown(a, text));
    }

    /**
     * Taps the text and waits for a text the window did not show before: the tip with Alipay's
     * answer, whose memo varies offline (重复请求, 系统繁忙…).
     */
    protected void tapForTip(Activity a, String text) {
        List<String> before = texts(a.getWindow().getDecorView());
        tap(a, text);
        waitFor(() -> !before.containsAll(texts(a.getWindow().getDecorView())));
    }

    /** Waits until the text shows on the activity's window (dialogs included) and returns its view. */
    protected View shown(Activity a, String text) {
        waitFor(() -> byText(a.getWindow().getDecorView(), text) != null);
        return byText(a.getWindow().getDecorView(), text);
    }

    /**
     * Taps the view, or the row or tab holding it, and runs what the tap posted (ButterKnife's
     * click listeners take no second click until then).
     */
    protected static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
