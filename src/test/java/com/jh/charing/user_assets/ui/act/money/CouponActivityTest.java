package com.jh.charing.user_assets.ui.act.money;

import android.app.Activity;

import com.jh.charing.R;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;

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
}
