package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.jh.charing.R;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;

import org.junit.Test;

/** Jobs 35–36: the charging screen, opened from the main screen's scan icon while an order charges. */
public class ChargingActivityTest extends ChargeTestCase {

    private int order;

    /** Starts charging on gun 1 and opens the charging screen; waits for the pile's values. */
    private Activity charging() throws Exception {
        login();
        Activity main = main();
        order = api().orderAdd(1).execute().body().getData().getOrder_id();
        api().startCharge(order).execute();
        main.findViewById(R.id.scan_iv).performClick();
        Activity a = follow();
        // the voltage comes only from the pile's realtime messages
        waitFor(() -> "750.0".contentEquals(((TextView) a.findViewById(R.id.total_electricity_tv)).getText()));
        return a;
    }

    @Test
    public void showsThePilesValues() throws Exception {
        Activity a = charging();
        assertEquals("停止充电", ((TextView) a.findViewById(R.id.login_btn)).getText().toString());
        assertEquals(order, a.getIntent().getIntExtra("order", 0));
    }

    @Test
    public void stopAsksThenGoesToPay() throws Exception {
        Activity a = charging();
        a.findViewById(R.id.login_btn).performClick();
        tap(a, "是的");
        tap(a, "好的");
        Activity pay = follow();
        assertEquals(PaymentActivity.class, pay.getClass());
        assertEquals(order, pay.getIntent().getIntExtra("id", 0));
        assertEquals(1, pay.getIntent().getIntExtra("type", 0));
    }
}
