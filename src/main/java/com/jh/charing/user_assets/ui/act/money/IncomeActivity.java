/*
 * Shows the owner's income summary and a list of income records, loaded page by page from
 * OrderApi.income. The request uses three filters held in fields: type from the selected tab,
 * currPage, and an optional date. reqList is the single loader. It runs on every onResume, on each
 * tab change, on pull-to-refresh and after a date is picked, and its callback fills both the
 * summary TextViews and the adapter. A date picker opened from the search row sets date and
 * search_tv, while a refresh clears both again. The cash button opens CashActivity.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.dialog.DateDialog;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.IncomeM;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.adapter.IncomeAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncomeActivity extends AppActivity {

    @BindView(R2.id.charge_benfit_tv)
    TextView charge_benfit_tv;
    @BindView(R2.id.ad_benifit_tv)
    TextView ad_benifit_tv;
    /**
     * Bound to the view with id title2; reqList writes the owner's income balance into it.
     */
    @BindView(R2.id.title2)
    TextView cancash;
    @BindView(R2.id.yester_tv)
    TextView yester_tv;
    @BindView(R2.id.whole_tv)
    TextView whole_tv;
    @BindView(R2.id.search_tv)
    TextView search_tv;
    private Button cash_btn;

    private TabLayout tab_layout;
    /**
     * Income type sent to the server; it is the tab position plus one, so it starts at 1 to match
     * the first tab.
     */
    private int type = 1;

    private WrapRecyclerView recyclerView;
    private IncomeAdapter incomeAdapter;
    /**
     * Rows shown so far; page 1 replaces this list with the response list, and later pages append
     * to it.
     */
    private List<IncomeM.DataDTO.IncomesDTO> allData;
    /**
     * Date filter as yyyy-MM-dd, or empty for no filter; chooseDate sets it and pull-to-refresh
     * clears it.
     */
    private String date = "";

    private TabLayout.OnTabSelectedListener myTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab positions 0, 1 and 2 map to types 1, 2 and 3, and a new type starts again from
            // the first page.
            type = tab.getPosition() + 1;
            currPage = 1;
            reqList();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void initView() {
        tab_layout = findViewById(R.id.tabLayout);
        cash_btn = findViewById(R.id.cash_btn);

        tab_layout.addOnTabSelectedListener(myTabListener);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        incomeAdapter = new IncomeAdapter(this);
        recyclerView.setAdapter(incomeAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A pull drops the date filter and goes back to page 1, so the list again shows every date
        // of the current type.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currPage = 1;
            date = "";
            search_tv.setText("");
            reqList();
            // The header closes after 1000 ms whether or not the request has answered.
            refreshLayout.finishRefresh(1000);
        });

        // Load-more only closes the footer after 1000 ms; it sends no request and leaves currPage
        // as it is.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(1000);
        });
        // Routes cash_btn clicks to onClick below.
        setOnClickListener(cash_btn);
    }

    @OnClick(R2.id.search_root)
    void chooseDate() {
        // With no filter yet, the dialog opens on today's date, in the same yyyy-MM-dd format that
        // date stores.
        if (date.equals("")) {
            date =new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        new DateDialog.Builder(this)
                .setTitle(getString(com.hjq.demo.R.string.date_title))
                // 确定按钮文本
                .setConfirm(getString(com.hjq.demo.R.string.common_confirm))
                .setCancel(getString(com.hjq.demo.R.string.common_cancel))
                // 设置默认时间
                .setDate(date)
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // The dialog gives a 1-based month, and values under 10 get a leading
                        // zero, so month 3 and day 7 become 03 and 07 and the filter reads
                        // year-03-07.
                        String m = month + "";
                        String d = day + "";
                        if (month < 10) {
                            m = "0" + month;
                        }
                        if (day < 10) {
                            d = "0" + day;

                        }
                        date = year + "-" + m + "-" + d;
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        // 设置日期必须从0开始
                        c.set(Calendar.MONTH, month - 1);
                        // 设置日期不能从0开始
                        c.set(Calendar.DAY_OF_MONTH, day);
                        // Show the chosen date and reload the list filtered by it.
                        search_tv.setText(date);
                        reqList();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.cash_btn) {
            startActivity(CashActivity.class);
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the balances after a return from CashActivity or any
        // other screen.
        super.onResume();
        reqList();
    }

    private void reqList() {
        // The progress dialog is hidden in both callbacks, including the empty-body return.
        showDialog();
        RetrofitUtil.addUrlApi(OrderApi.class).income(type, currPage, date).enqueue(new Callback<IncomeM>() {
            @Override
            public void onResponse(Call<IncomeM> call, Response<IncomeM> response) {
                hideDialog();
                IncomeM incomeM = response.body();
                // No body, for example on a non-2xx status, leaves the screen as it was.
                if (incomeM == null) {
                    return;
                }
                // Code 1 is handled as success; any other code shows the server's message.
                if (incomeM.getCode() == 1) {
                    charge_benfit_tv.setText(String.valueOf(incomeM.getData().getCharging_order_income()));
                    ad_benifit_tv.setText(String.valueOf(incomeM.getData().getAd_profit_income()));
                    List<IncomeM.DataDTO.IncomesDTO> data = incomeM.getData().getIncomes();
                    // Page 1 replaces the list and later pages append, and the adapter always
                    // receives the whole accumulated list.
                    if (currPage == 1) {
                        allData = data;
                    } else {
                        allData.addAll(data);
                    }
                    incomeAdapter.setData(allData);
                    cancash.setText(incomeM.getData().getOwner().getIncome_balance());
                    whole_tv.setText(incomeM.getData().getOwner().getTotal_income());
                    yester_tv.setText(String.valueOf(incomeM.getData().getYesterday_income()));

                } else {
                    PopTip.show(incomeM.getMsg());
                }
            }

            @Override
            public void onFailure(Call<IncomeM> call, Throwable t) {
                // Network or parse failures show a generic message and are reported to Bugly as a
                // caught exception carrying only the message text.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
}
