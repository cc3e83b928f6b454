package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;

public class BalanceActivityTest extends MoneyTestCase {

    /** 我的 → balance: what is left and the money log; 充值 opens the top-up with it. */
    @Test
    public void balanceAndLog() throws Exception {
        int id = order(4);
        RetrofitUtil.addUrlApi(OrderApi.class).pay(PASSWORD, 1, 1, 3, id, "", 0).execute();
        String money = RetrofitUtil.addUrlApi(AuthApi.class).moneylog(1).execute().body().getData().getMoney();
        tap(mine().findViewById(R.id.num_money));
        Activity balance = next();
        shown(balance, "充电消费");
        shown(balance, money);
        tap(balance.findViewById(R.id.charge_enter));
        assertEquals(money, next().getIntent().getStringExtra("money"));
    }
}
