package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.user_assets.MoneyTestCase;
import com.jh.charing.user_assets.ui.act.money.CouponActivity;

import org.junit.Test;

public class VoucherActivityTest extends MoneyTestCase {

    /** Home 代金券 → a voucher → PaymentActivity type 3: only WeChat/Alipay; WeChat stays unpaid until markPaid. */
    @Test
    public void buyVoucher() throws Exception {
        login();
        Activity main = launch();
        tap(main.findViewById(R.id.more1));
        Activity vouchers = next();
        tap(vouchers, "10元服务费代金券");
        Activity pay = next();
        shown(pay, "购券须知");
        tap(pay, "确认支付");
        shown(pay, "没有这种支付方式");
        tap(pay.findViewById(R.id.we_check));
        tap(pay, "确认支付");
        waitFor(() -> server.markPaid(PHONE));
        assertEquals("10.00", RetrofitUtil.addUrlApi(OrderApi.class).vouchermoney(1).execute().body().getData().getVoucher_money());
    }

    /** 我的代金券 → 已购代金券 ("/main/voucher", type 2) lists the vouchers bought. */
    @Test
    public void myVouchers() throws Exception {
        login();
        voucher();
        tap(open(CouponActivity.class, new Intent()), "已购代金券");
        shown(next(), "10元服务费代金券");
    }
}
