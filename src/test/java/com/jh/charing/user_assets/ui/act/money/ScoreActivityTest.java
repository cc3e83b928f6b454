/*
 * Robolectric tests of the points screen. One pays an unpaid order and checks that the
 * earned-points row and the server's point total appear. The other pays eleven orders to check the
 * two-page log.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.app.Activity;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ScoreActivityTest extends MoneyTestCase {

    /** 我的 → 积分: the points and the points a paid order earned. */
    @Test
    public void pointsLog() throws Exception {
        int id = order(4);
        // Paying the order makes the "充电消费获得积分" entry that the screen must list.
        RetrofitUtil.addUrlApi(OrderApi.class).pay(PASSWORD, 1, 1, 3, id, "", 0).execute();
        tap(mine().findViewById(R.id.design_enter));
        Activity score = next();
        shown(score, "充电消费获得积分");
        // The expected total comes from the server's scorelog answer, not a fixed number.
        shown(score, String.valueOf(RetrofitUtil.addUrlApi(OrderApi.class).scorelog(1).execute().body().getData().getScore()));
    }

    /** Coming back after a second page starts the log again at page 1. */
    @Test
    public void logPages() throws Exception {
        // Each of the eleven loop passes makes an unpaid order and pays it, one log row each: a
        // page of ten plus one.
        for (int i = 0; i < 11; i++) RetrofitUtil.addUrlApi(OrderApi.class).pay(PASSWORD, 1, 1, 3, order(4), "", 0).execute();
        ActivityController<ScoreActivity> c = Robolectric.buildActivity(ScoreActivity.class).setup();
        Activity score = c.get();
        waitFor(() -> AgentOrderActivityTest.rows(score, R.id.detail_recy) == 10);
        AgentOrderActivityTest.more(score);
        waitFor(() -> AgentOrderActivityTest.rows(score, R.id.detail_recy) == 11);
        // Resuming reloads page 1, so the count goes from 11 back to 10.
        c.pause().resume();
        waitFor(() -> AgentOrderActivityTest.rows(score, R.id.detail_recy) == 10);
    }
}
