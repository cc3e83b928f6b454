package com.jh.charing.user_assets.ui.act.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.user_assets.MoneyTestCase;

import com.google.android.material.tabs.TabLayout;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MonthlyActivityTest extends MoneyTestCase {

    /** 我的 → 月账单: this month's totals, the month picker on this month; another month has its own totals. */
    @Test
    public void monthlyBill() throws Exception {
        order(4);
        String total = RetrofitUtil.addUrlApi(OrderApi.class).monthlyBill("").execute().body().getData().getTotal_amount();
        Activity main = mine();
        tap(main, "月账单");
        Activity bill = next();
        shown(bill, "总次数（笔）1");
        shown(bill, total);
        // the spinner reports its first selection twice here, and the second asks for this month
        // again: that answer lands before another month is picked
        Field client = RetrofitUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner months = bill.findViewById(R.id.month_tv);
        assertEquals(new SimpleDateFormat("yyyyMM").format(new Date()), months.getSelectedItem());
        months.setSelection(months.getCount() - 2);
        shown(bill, "总次数（笔）0");
    }

    /** The 金额 tab tapped before the bill has arrived. */
    @Test
    public void tabTappedBeforeTheBill() throws Exception {
        login();
        Activity bill;
        // the stand-in answers under its lock: holding it keeps the reply back
        synchronized (server) {
            bill = Robolectric.buildActivity(MonthlyActivity.class).setup().get();
            ((TabLayout) bill.findViewById(R.id.tab_layout)).getTabAt(1).select();
        }
        shown(bill, "总次数（笔）0");
    }
}
