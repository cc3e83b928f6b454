/*
 * Robolectric tests of the order detail screen. An unpaid order's detail shows its pile, station,
 * energy and number, and 去支付 starts PaymentActivity. A charging order's detail, reached from the
 * 充电中 tab, hands over to ChargingActivity and closes.
 */
package com.jh.charing.user_assets.ui.act.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.ui.act.ChargingActivity;
import com.jh.charing.user_assets.MoneyTestCase;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class OrderDetailActivityTest extends MoneyTestCase {

    /** The detail of an unpaid order: its pile, station, number and energy, and 去支付. */
    @Test
    public void unpaidOrderDetail() throws Exception {
        int id = order(4);
        // The order number comes from the server's orderdetail answer, since it is not known
        // before the order exists.
        String sn = RetrofitUtil.addUrlApi(BusinessApi.class).orderdetail(id).execute().body().getData().getOrder().getOrder_sn();
        Activity detail = open(OrderDetailActivity.class, new Intent().putExtra("id", id));
        tap(detail, "去支付");
        List<String> texts = texts(detail.getWindow().getDecorView());
        // texts.toString() is the failure message, so a miss prints everything the screen shows.
        assertTrue(texts.toString(), texts.containsAll(List.of("待支付", "1号直流桩(P1001)", "科技园充电站", "2", sn)));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getIntExtra("id", 0));
        assertEquals(1, pay.getIntExtra("type", 0));
    }

    /** A charging order, from the 充电中 tab of 我的订单, opens its detail; the status row leads on to charging. */
    @Test
    public void chargingOrderLeadsToCharging() throws Exception {
        // Status 3 is the charging state shown under the 充电中 tab.
        int id = order(3);
        Activity main = mine();
        tap(main, "我的订单");
        Activity orders = next();
        tap(orders, "充电中");
        waitFor(() -> texts(orders.getWindow().getDecorView()).contains("科技园充电站"));
        tap(orders, "科技园充电站");
        Activity detail = next();
        shown(detail, "充电中");
        // line_status is the status row that, for a charging order, leads on to charging.
        tap(detail.findViewById(R.id.line_status));
        Intent charging = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), charging.getComponent().getClassName());
        assertEquals(id, charging.getIntExtra("order", 0));
        // The detail closes itself when it hands over to charging.
        assertTrue(detail.isFinishing());
    }
}
