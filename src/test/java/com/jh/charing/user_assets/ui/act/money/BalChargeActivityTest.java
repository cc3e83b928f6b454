/*
 * Tests topping up the balance: the screen refuses a signed-out user and an empty amount, fills
 * the amount from a package, and credits a WeChat payment once the server marks it paid.
 */
package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;

public class BalChargeActivityTest extends MoneyTestCase {

    /** An empty amount is refused; a package by WeChat stays unpaid until markPaid; Alipay's answer is shown. */
    @Test
    public void topUp() throws Exception {
        // Opened before login, the screen must show 请先登录.
        shown(open(BalChargeActivity.class, new Intent()), "请先登录");
        login();
        Activity charge = open(BalChargeActivity.class, new Intent().putExtra("money", "100.00"));
        tap(charge, "立即充值");
        shown(charge, "请选择充值金额");
        tap(charge, "50元");
        // Picking the 50元 package writes 50 into the amount field.
        assertEquals("50", ((TextView) charge.findViewById(R.id.num_et)).getText().toString());
        tap(charge.findViewById(R.id.radio_we));
        tap(charge, "立即充值");
        // Retries until a pending WeChat payment for PHONE exists and has been marked paid.
        waitFor(() -> server.markPaid(PHONE));
        // The log's balance reads 150.00 after the 50 top-up.
        assertEquals("150.00", RetrofitUtil.addUrlApi(AuthApi.class).moneylog(1).execute().body().getData().getMoney());
        tap(charge.findViewById(R.id.radio_ali));
        // Switches to Alipay and expects its answer to appear as a tip.
        tapForTip(charge, "立即充值");
    }
}
