/*
 * Tests the balance screen from Mine: it shows the server's balance and money log, passes the
 * balance to the top-up screen, refuses a signed-out user, and restarts its log at page 1 on
 * return. The helpers come from MoneyTestCase and AgentOrderActivityTest.
 */
package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BalanceActivityTest extends MoneyTestCase {

    /** 我的 → balance: what is left and the money log; 充值 opens the top-up with it. */
    @Test
    public void balanceAndLog() throws Exception {
        int id = order(4);
        // Pays the order, so the log gains a 充电消费 entry.
        RetrofitUtil.addUrlApi(OrderApi.class).pay(PASSWORD, 1, 1, 3, id, "", 0).execute();
        // Reads the balance from the server to compare it with the screen.
        String money = RetrofitUtil.addUrlApi(AuthApi.class).moneylog(1).execute().body().getData().getMoney();
        tap(mine().findViewById(R.id.num_money));
        Activity balance = next();
        shown(balance, "充电消费");
        shown(balance, money);
        tap(balance.findViewById(R.id.charge_tv));
        // The balance travels to the top-up screen as its money extra.
        assertEquals(money, next().getIntent().getStringExtra("money"));
    }

    /** Signed out the log is refused; coming back from top-ups starts it again at page 1. */
    @Test
    public void logPages() throws Exception {
        // Built before login, so its first load is refused.
        ActivityController<BalanceActivity> c = Robolectric.buildActivity(BalanceActivity.class).setup();
        Activity b = c.get();
        shown(b, "请先登录");
        login();
        OrderApi api = RetrofitUtil.addUrlApi(OrderApi.class);
        for (int i = 0; i < 11; i++) {
            // Each pass creates a top-up order and pays it by WeChat; eleven entries is one more
            // than a page.
            api.wePay(2, 1, 1, 0, api.wpayUniform("10", PHONE, "0").execute().body().getData().getId(), 0).execute();
            // markPaid must find each new payment to mark it.
            assertTrue(server.markPaid(PHONE));
        }
        // Resuming after login loads the log again, now signed in.
        c.pause().resume();
        waitFor(() -> AgentOrderActivityTest.rows(b, R.id.detail_recy) == 10);
        AgentOrderActivityTest.more(b);
        waitFor(() -> AgentOrderActivityTest.rows(b, R.id.detail_recy) == 11);
        c.pause().resume();
        // Returning once more shows page 1 only.
        waitFor(() -> AgentOrderActivityTest.rows(b, R.id.detail_recy) == 10);
    }
}
