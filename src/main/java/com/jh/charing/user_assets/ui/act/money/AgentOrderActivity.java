/*
 * Shows three order counts and a paged list of orders fetched from OrderApi.ownerOrder, optionally
 * limited to one chosen day. Pull-to-refresh, load-more, each resume and each confirmed day all
 * end in reqList, which sends the shared currPage and date fields. Page 1 replaces allData and
 * later pages are appended to it. chooseDate writes the picked day as yyyy-MM-dd into date and
 * reloads from page 1, while a pull-to-refresh clears date again.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.dialog.DateDialog;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.AgentPileOrderList;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.adapter.PileOrderAdapter;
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

public class AgentOrderActivity extends AppActivity {

    @BindView(R2.id.can_cash_tv)
    TextView can_cash_tv;
    @BindView(R2.id.yester_tv)
    TextView yester_tv;
    @BindView(R2.id.whole_tv)
    TextView whole_tv;
    @BindView(R2.id.et1)
    AppCompatTextView et1;
    @BindView(R2.id.tv_test_hint)
    ConstraintLayout tv_test_hint;

    @BindView(R2.id.recyclerView)
    WrapRecyclerView recyclerView;

    private PileOrderAdapter adapter;

    /**
     * Orders shown so far, handed whole to the adapter after each successful answer. It is null
     * until the first page arrives, which is what the load-more listener checks before advancing
     * the page.
     */
    private List<AgentPileOrderList.DataDTO.OrdersDTO> allData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_order;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PileOrderAdapter(this);
        recyclerView.setAdapter(adapter);

        // The refresh layout is looked up by id rather than through @BindView, and gets a classic
        // header and footer.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //当刷新可用
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh drops any chosen day and starts again at page 1.
            date = "";
            currPage = 1;
            reqList();
            // finishRefresh(1000) closes the spinner after a fixed second, not when the answer
            // arrives.
            refreshLayout.finishRefresh(1000);
        });
        //当加载更多可用
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request so that the response is appended to allData;
            // until page 1 has arrived, page 1 is asked for again.
            if (allData != null) currPage++;
            reqList();
            refreshLayout.finishLoadMore(1000);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is filled here rather than in
        // initData. It starts again at page 1, which replaces the list.
        currPage = 1;
        reqList();
    }

    private void reqList() {
        // The loading dialog opened here is closed in both callbacks.
        showDialog();
        // currPage and date are read when the call is built, so changing either later does not
        // alter a request already sent. Retrofit runs the call off the main thread and delivers
        // both callbacks on it.
        RetrofitUtil.addUrlApi(OrderApi.class).ownerOrder(currPage, date)
                .enqueue(new Callback<AgentPileOrderList>() {
                    @Override
                    public void onResponse(Call<AgentPileOrderList> call, Response<AgentPileOrderList> response) {
                        // The dialog is hidden before the null check, so an empty body still
                        // closes it and shows nothing.
                        hideDialog();
                        AgentPileOrderList bean = response.body();
                        if (bean == null) return;
                        // Code 1 is success. Any other code shows the server message and leaves
                        // the list and counts as they were.
                        if (bean.getCode() == 1) {
                            // The three views get the total, monthly and yearly order counts,
                            // turned into text by String.valueOf or by concatenation with an empty
                            // string.
                            can_cash_tv.setText(String.valueOf(bean.getData().getTotal_ordernum()));
                            yester_tv.setText("" + bean.getData().getMonth_ordernum());
                            whole_tv.setText("" + bean.getData().getYear_ordernum());

                            List<AgentPileOrderList.DataDTO.OrdersDTO> orders = bean.getData().getOrders();
                            // Page 1 replaces the list outright, for example after a refresh or a
                            // new day. Page 3, after pages 1 and 2, appends its orders to allData,
                            // and then the whole list goes to the adapter again.
                            if (currPage == 1) {
                                allData = orders;
                            } else {
                                allData.addAll(orders);
                            }
                            adapter.setData(allData);
                        } else {
                            PopTip.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<AgentPileOrderList> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        // The failed page is asked for again by the next load-more.
                        if (currPage > 1) currPage--;
                        // The failure is also reported to Bugly as a caught exception carrying
                        // only the message text.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * An empty string means no day is chosen. chooseDate opens its dialog at today then.
     */
    private String date = "";

    @OnClick(R2.id.tv_test_hint)
    void chooseDate() {
        // With no day chosen the dialog opens at today; date itself stays unset if it is cancelled.
        String seed = date;
        if (seed.equals("")) {
            Date d = new Date();
            // This is the same yyyy-MM-dd form that onSelected builds by hand, so the seed and a
            // picked day have one shape.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            seed = sdf.format(d);
        }
        new DateDialog.Builder(this)
                .setTitle(getString(com.hjq.demo.R.string.date_title))
                .setConfirm(getString(com.hjq.demo.R.string.common_confirm))
                .setCancel(getString(com.hjq.demo.R.string.common_cancel))
                .setDate(seed)
                .setListener(new DateDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Month and day are zero-padded to two digits: month 3 and day 7 become
                        // "03" and "07", while 12 stays "12".
                        String monthStr = month + "";
                        String dayStr = day + "";
                        if (month < 10) monthStr = "0" + month;
                        if (day < 10) dayStr = "0" + day;

                        // date now has the form year-MM-dd. reqList sends it, and it seeds the
                        // next dialog.
                        date = year + "-" + monthStr + "-" + dayStr;
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        // Calendar.MONTH counts from zero, hence month - 1 for a month that
                        // arrives counting from one.
                        calendar.set(Calendar.MONTH, month - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        et1.setText(date);
                        // A new day restarts paging at 1, so the filtered results replace the
                        // list.
                        currPage = 1;
                        reqList();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }
}
