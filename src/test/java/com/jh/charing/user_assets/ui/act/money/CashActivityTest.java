/*
 * Robolectric tests of the withdrawal screen against the test server. The first test adds a bank
 * card and withdraws over the card and WeChat routes, checking the income balance after each. The
 * second test fills the withdrawal history and checks its paging. Private helpers read the balance
 * from the server, open the screen once its balance has loaded, and submit an amount.
 */
package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AgentUserApi;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.OrderApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

public class CashActivityTest extends AppTestCase {

    /**
     * Reads income_balance straight from the server's withdrawInfo answer, so assertions compare
     * against the stored value rather than the screen.
     */
    private String balance() throws Exception {
        return RetrofitUtil.addUrlApi(OrderApi.class).withdrawInfo().execute().body().getData().getOwner().getIncome_balance();
    }

    /**
     * The wait on money_tv keeps tests from acting before the balance answer has filled the
     * screen.
     */
    private Activity open() {
        Activity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        waitFor(() -> ((TextView) cash.findViewById(R.id.money_tv)).length() > 0);
        return cash;
    }

    /**
     * Types the amount and taps login_btn, which is this screen's submit button.
     */
    private void submit(Activity cash, String amount) {
        // past the screen's double-click guard, whose last tap may come from another test
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        ((TextView) cash.findViewById(R.id.cash_min_et)).setText(amount);
        cash.findViewById(R.id.login_btn).performClick();
        // Either outcome ends the wait: an accepted withdrawal finishes the screen, while a
        // refused one leaves it open with the "处理中" text gone.
        waitFor(() -> cash.isFinishing() || byText(cash.getWindow().getDecorView(), "处理中") == null);
    }

    @Test
    public void withdrawsToBankCardWithinBalanceOrToWeChat() throws Exception {
        login();
        // Gives the logged-in user a bank card, so the card tab has an account to show and
        // withdraw to.
        RetrofitUtil.addUrlApi(AgentUserApi.class).addbankcard(1, "深圳分行", "王五", "6222000011112222", 1).execute();
        Activity cash = open();
        ((TabLayout) cash.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(texts(cash.getWindow().getDecorView()).containsAll(List.of("中国工商银行", "6222000011112222", "0.6%")));
        // 500 is expected to be refused, since the screen stays open; the later 150.00 after
        // withdrawing 50 implies a balance below 500.
        submit(cash, "500");
        assertFalse(cash.isFinishing());
        // cash_all_tv fills the amount field with the whole balance; the wait compares the field
        // with the server's balance as text.
        cash.findViewById(R.id.cash_all_tv).performClick();
        String all = balance();
        TextView amount = cash.findViewById(R.id.cash_min_et);
        waitFor(() -> all.contentEquals(amount.getText()));
        // A lone "." is not a number, so the submit must be refused and leave the screen open.
        submit(cash, ".");
        assertFalse(cash.isFinishing());
        // An accepted amount finishes the screen, and the balance drops by exactly 50, to 150.00.
        submit(cash, "50");
        assertTrue(cash.isFinishing());
        assertEquals("150.00", balance());
        // Once WeChat is bound, a reopened screen says so in bind_tv and withdraws through it; 20
        // more brings 150.00 to 130.00.
        RetrofitUtil.addUrlApi(AuthApi.class).wxbinding(2, "wx-owner").execute();
        cash = open();
        assertEquals("您已绑定微信可提现", ((TextView) cash.findViewById(R.id.bind_tv)).getText().toString());
        submit(cash, "20");
        assertTrue(cash.isFinishing());
        assertEquals("130.00", balance());
    }

    @Test
    public void showsWithdrawHistoryFromTitleBar() throws Exception {
        login();
        RetrofitUtil.addUrlApi(AuthApi.class).wxbinding(2, "wx-owner").execute();
        // Eleven requests of 10 each make one more row than a page of ten, so the history needs a
        // second page.
        for (int i = 0; i < 11; i++) RetrofitUtil.addUrlApi(OrderApi.class).withdrawReq(1, 10f, 0).execute();
        Activity cash = open();
        byText(cash.getWindow().getDecorView(), "提现记录").performClick();
        // the first page fails; pulling up brings it, then the next; coming back starts again at page 1
        server.fail("charging/pileowner/withdrawlog", 500);
        // Builds the history screen from the intent the title-bar tap started, rather than letting
        // it launch, so the test holds its controller.
        ActivityController<?> c = Robolectric.buildActivity(CashRecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity log = c.get();
        AgentOrderActivityTest.more(log);
        // Ten rows means the retried first page arrived; each row shows "10.00", WeChat and the
        // pending status.
        waitFor(() -> AgentOrderActivityTest.rows(log, R.id.recyclerView) == 10);
        assertTrue(texts(log.getWindow().getDecorView()).containsAll(List.of("10.00", "微信", "审核中")));
        AgentOrderActivityTest.more(log);
        waitFor(() -> AgentOrderActivityTest.rows(log, R.id.recyclerView) == 11);
        // Pausing and resuming reloads from page 1, so the count falls from 11 back to 10.
        c.pause().resume();
        waitFor(() -> AgentOrderActivityTest.rows(log, R.id.recyclerView) == 10);
    }
}
