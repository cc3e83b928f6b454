/*
 * Robolectric tests of the voucher screen. The first buys one voucher and opens the screen from
 * the Mine tab to read its balance and purchase row. The second buys eleven so the purchases span
 * two pages of ten.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.app.Activity;

import com.jh.charing.R;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CouponActivityTest extends MoneyTestCase {

    /** 我的 → 代金券: the voucher balance and the purchase. */
    @Test
    public void voucherBalanceAndPurchases() throws Exception {
        login();
        voucher();
        tap(mine().findViewById(R.id.coupon_tv));
        Activity coupons = next();
        shown(coupons, "10.00");
        shown(coupons, "购买10元服务费代金券");
    }

    /** Coming back after a second page starts the purchases again at page 1. */
    @Test
    public void purchasePages() throws Exception {
        login();
        // Eleven purchases are one more than a page, so the second page adds exactly one row.
        for (int i = 0; i < 11; i++) voucher();
        ActivityController<CouponActivity> c = Robolectric.buildActivity(CouponActivity.class).setup();
        Activity coupons = c.get();
        waitFor(() -> AgentOrderActivityTest.rows(coupons, R.id.detail_recy) == 10);
        AgentOrderActivityTest.more(coupons);
        waitFor(() -> AgentOrderActivityTest.rows(coupons, R.id.detail_recy) == 11);
        // Resuming after the second page reloads page 1, dropping the count from 11 to 10.
        c.pause().resume();
        waitFor(() -> AgentOrderActivityTest.rows(coupons, R.id.detail_recy) == 10);
    }
}
