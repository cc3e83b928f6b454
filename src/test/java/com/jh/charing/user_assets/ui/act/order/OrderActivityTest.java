/*
 * Robolectric tests of the order list reached from the Mine tab. An unpaid order's pay button must
 * start PaymentActivity with the order id and type 1, and its row opens the detail. A waiting
 * order's row must start ChargingActivity.
 */
package com.jh.charing.user_assets.ui.act.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jh.charing.ui.act.ChargingActivity;
import com.jh.charing.user_assets.MoneyTestCase;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderActivityTest extends MoneyTestCase {

    /** 我的 → 我的订单: the 待支付 tab lists the unpaid order; its button pays it, its row opens the detail. */
    @Test
    public void unpaidOrderIsListedToPay() throws Exception {
        // Status 4 is the unpaid state PaymentActivityTest pays, moving it to 5.
        int id = order(4);
        Activity main = mine();
        tap(main, "我的订单");
        Activity orders = next();
        tap(orders, "待支付");
        tap(orders, "去支付");
        // getNextStartedActivity returns the intent the tap sent, so its target and extras can be
        // checked without running that screen.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getIntExtra("id", 0));
        assertEquals(1, pay.getIntExtra("type", 0));
        tap(orders, "科技园充电站");
        assertEquals(id, next().getIntent().getIntExtra("id", 0));
    }

    /** A waiting order (status below 3) opens the charging screen from its row. */
    @Test
    public void waitingOrderOpensCharging() throws Exception {
        // Status 1 is below 3, the waiting case that opens charging.
        int id = order(1);
        Activity main = mine();
        tap(main, "我的订单");
        Activity orders = next();
        tap(orders, "待充电");
        // The tab's list loads after the tap, so the row text is waited for before it is tapped.
        waitFor(() -> texts(orders.getWindow().getDecorView()).contains("科技园充电站"));
        tap(orders, "科技园充电站");
        Intent charging = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), charging.getComponent().getClassName());
        // ChargingActivity gets the id under "order", unlike PaymentActivity's "id".
        assertEquals(id, charging.getIntExtra("order", 0));
    }
}
