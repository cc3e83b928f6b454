/*
 * Robolectric test of the pile screen reached from the Mine tab, plus a helper that makes the seed
 * user charge on and pay for an order at their own pile. IncomeActivityTest reuses that helper for
 * its income rows.
 */
package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.FlowApi;
import com.jh.charing.http.api.OrderApi;

import org.junit.Test;

import java.util.List;

public class MyPileActivityTest extends AppTestCase {

    /** The seed user charges on gun 1 (pile P1001, which the user owns) and pays with the balance. */
    static void chargeOnOwnPile() throws Exception {
        // Orders on gun 1, starts and ends charging, then pays; the order id from the first call
        // links all four requests.
        int order = RetrofitUtil.addUrlApi(FlowApi.class).orderAdd(1).execute().body().getData().getOrder_id();
        RetrofitUtil.addUrlApi(FlowApi.class).startCharge(order).execute();
        RetrofitUtil.addUrlApi(FlowApi.class).endOrder(order + "").execute();
        // The pay answer's code must be 1000, the value these tests treat as a successful payment.
        assertEquals(1000, RetrofitUtil.addUrlApi(OrderApi.class).pay(PASSWORD, 1, 1, 3, order, null, 0).execute().body().getCode());
    }

    @Test
    public void showsPilesAndIncomeFromMineTab() throws Exception {
        login();
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        View zz1 = main.findViewById(R.id.zz1);
        // zz1 is only clicked once shown, which happens after the Mine tab has drawn.
        waitFor(zz1::isShown);
        zz1.performClick();
        Activity piles = next();
        waitFor(() -> byText(piles.getWindow().getDecorView(), "P1001") != null);
        // The pile row shows "200.00", its "30%" share and "0.00元"; the 30 matches the share
        // IncomeActivityTest expects.
        assertTrue(texts(piles.getWindow().getDecorView()).containsAll(List.of("200.00", "30%", "0.00元")));
        piles.findViewById(R.id.cash_btn).performClick();
        // Class names are compared, so the check is that cash_btn starts CashActivity.
        assertEquals(CashActivity.class.getName(), next().getClass().getName());
    }
}
