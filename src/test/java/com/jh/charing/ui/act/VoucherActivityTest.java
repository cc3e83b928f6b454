/*
 * Voucher tests built on MoneyTestCase's tap, shown and next helpers. The first test buys the same
 * voucher twice from the home voucher list, first by Alipay and then by WeChat, and expects the
 * voucher money to go from 10.00 to 20.00 once the server marks each order paid. The second lists
 * bought vouchers from the coupon screen. The third loads more after the first page has failed.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.user_assets.MoneyTestCase;
import com.jh.charing.user_assets.ui.act.money.CouponActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class VoucherActivityTest extends MoneyTestCase {

    /**
     * Home 代金券 → a voucher → PaymentActivity type 3: only WeChat/Alipay, the hidden balance box unticked;
     * each stays unpaid until markPaid.
     */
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
        // Confirming before any method is ticked gives the 没有这种支付方式 tip.
        shown(pay, "没有这种支付方式");
        // Idling for two seconds lets that tip time out, so the check below can see that it did
        // not come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // userCouponId is read by reflection; it becomes positive once the purchase record exists,
        // and paying needs it.
        waitFor(() -> ReflectionHelpers.<Integer>getField(pay, "userCouponId") > 0);
        tap(pay.findViewById(R.id.ali_check));
        tapForTip(pay, "确认支付");
        assertNull(byText(pay.getWindow().getDecorView(), "没有这种支付方式"));
        // waitFor retries markPaid until it returns true, that is, until the app's payment request
        // has reached the server.
        waitFor(() -> server.markPaid(PHONE));
        assertEquals("10.00", money());
        // Clearing the queue makes next() return the new payment screen and not an activity queued
        // earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(vouchers, "10元服务费代金券");
        Activity again = next();
        waitFor(() -> ReflectionHelpers.<Integer>getField(again, "userCouponId") > 0);
        tap(again.findViewById(R.id.we_check));
        tap(again, "确认支付");
        waitFor(() -> server.markPaid(PHONE));
        assertEquals("20.00", money());
    }

    private static String money() throws Exception {
        return RetrofitUtil.addUrlApi(OrderApi.class).vouchermoney(1).execute().body().getData().getVoucher_money();
    }

    /** 我的代金券 → 已购代金券 ("/main/voucher", type 2) lists the vouchers bought. */
    @Test
    public void myVouchers() throws Exception {
        login();
        voucher();
        tap(open(CouponActivity.class, new Intent()), "已购代金券");
        shown(next(), "10元服务费代金券");
    }

    @Test
    public void pullingUpAfterAFailedFirstPageLoadsPageOne() throws Exception {
        // The first voucher page fails with HTTP 500, so the screen starts with nothing loaded.
        server.fail("charging/Index/vouchers", 500);
        Activity vouchers = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        // The sleep gives the failing request time to come back on its network thread before the
        // load-more.
        Thread.sleep(500);
        ((RefreshLayout) vouchers.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A load-more after a failed first page has to fetch page one, so the first voucher shows.
        shown(vouchers, "10元服务费代金券");
    }
}
