/*
 * Shows the account balance and a paged log of balance changes from AuthApi.moneylog. Each resume
 * and each pull-to-refresh reloads page 1, replacing allData, and load-more appends the next page.
 * Each answer also refreshes the balance text. The charge button opens BalChargeActivity, passing
 * the balance as the "money" extra.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.MoneyLog;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.adapter.BalanceAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceActivity extends AppActivity {

    private WrapRecyclerView detail_recy;
    private BalanceAdapter balanceAdapter;
    private TextView money_tv, charge_tv;
    /**
     * Balance text from the intent extra. Only this value is passed to BalChargeActivity, since
     * the server answer updates money_tv but not this field.
     */
    String money = "0";

    private List<MoneyLog.DataDTO.MoneylogsDTO> allData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initView() {
        // ARouter fills any injectable fields, then the extra is read straight from the intent.
        ARouter.getInstance().inject(this);

        money = getIntent().getStringExtra("money");

        detail_recy = findViewById(R.id.detail_recy);
        money_tv = findViewById(R.id.money_tv);
        charge_tv = findViewById(R.id.charge_tv);

        detail_recy.setLayoutManager(new LinearLayoutManager(this));
        balanceAdapter = new BalanceAdapter(this);
        detail_recy.setAdapter(balanceAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //当刷新可用
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(1000) is called first, so the spinner ends after one second whatever
            // the request does.
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            reqChargeRecord();
        });
        //当加载更多可用
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Until page 1 has arrived, page 1 is asked for again.
            if (allData != null) currPage++;
            reqChargeRecord();
            refreshLayout.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from recharge reloads the balance and log from page 1.
        currPage = 1;
        reqChargeRecord();
    }

    @Override
    protected void initData() {
        // Shows the extra's value until reqChargeRecord replaces it with the server balance.
        money_tv.setText(money);
    }

    private void reqChargeRecord() {
        RetrofitUtil.addUrlApi(AuthApi.class).moneylog(currPage)
                .enqueue(new Callback<MoneyLog>() {
                    @Override
                    public void onResponse(Call<MoneyLog> call, Response<MoneyLog> response) {
                        hideDialog();
                        MoneyLog bean = response.body();
                        if (bean == null) return;
                        // The balance is updated before the code check, so it shows even when code
                        // is not 1, if the answer carries data.
                        if (bean.getData() != null) money_tv.setText(bean.getData().getMoney());
                        if (bean.getCode() == 1) {
                            List<MoneyLog.DataDTO.MoneylogsDTO> moneylogs = bean.getData().getMoneylogs();
                            // Page 1 replaces the log. Page 2, for example, appends its entries
                            // after page 1's before the whole list goes to the adapter.
                            if (currPage == 1) {
                                allData = moneylogs;
                            } else {
                                allData.addAll(moneylogs);
                            }
                            // nextPage records whether the server reports another page.
                            nextPage = bean.getData().isNextpage();
                            balanceAdapter.setData(allData);
                        } else {
                            PopTip.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<MoneyLog> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        // Steps currPage back so the next load-more asks for the failed page
                        // again; page 1 is never lowered.
                        if (currPage > 1) currPage--;
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    @OnClick({R2.id.charge_tv})
    void toCharge() {
        Intent intent = new Intent(BalanceActivity.this, BalChargeActivity.class);
        intent.putExtra("money", money);
        startActivity(intent);
    }
}
