/*
 * Shows the price schedule of one strategy in a refreshable list, taking the strategy id from the
 * launching intent. show() starts the screen with that id, and initView wires the adapter and
 * refresh layout and sends the first request. reqList's callback puts the rows into the adapter
 * and switches between the list and an empty placeholder. Pull-to-refresh resets currPage to 1,
 * and the callback reads currPage to decide whether to replace or extend allData.
 */
package com.jh.charing.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.PriceAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.StrategyInfo;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceActivity extends AppActivity {

    private int strategyId=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The id goes under the key "id", the same key initView reads; if the key is missing,
     * strategyId becomes -1.
     */
    public static void show(Context context,int id) {
        Intent intent = new Intent(context, PriceActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    /**
     * Rows shown by priceAdapter. On page 1 this is the response's own list, assigned rather than
     * copied, so any later append goes into that list.
     */
    private List<StrategyInfo.DataDTO> allData;

    private PriceAdapter priceAdapter;

    @Override
    protected void initView() {
        nodata_cons = findViewById(R.id.nodata_cons);
        strategyId = getIntent().getIntExtra("id",-1);
        priceAdapter = new PriceAdapter(this);
        // rv_order is dereferenced here, so PriceActivity_ViewBinding must already have bound it.
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        rv_order.setAdapter(priceAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Re-requests page 1, which replaces the list. The header closes after 1000 ms whether or
        // not the response has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currPage = 1;
            reqList();
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currPage = currPage + 1;
            reqList();
            refreshLayout.finishLoadMore(1000);
        });
        // strategyInfo answers the whole schedule at once, with no page and no nextpage, so there
        // is no more to load: a second request would only append the same entries again.
        refreshLayout.setEnableLoadMore(false);
        reqList();
    }

    @BindView(R.id.rv_order)
    WrapRecyclerView rv_order;

    /**
     * Asks BusinessApi.strategyInfo for strategyId asynchronously; the callback below is where
     * currPage, allData and view visibility are read and changed.
     */
    private void reqList() {
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .strategyInfo(strategyId)
                .enqueue(new Callback<StrategyInfo>() {
                    @Override
                    public void onResponse(Call<StrategyInfo> call, Response<StrategyInfo> response) {
                        hideDialog();
                        StrategyInfo body = response.body();
                        // A missing body leaves the list and placeholder as they were; only the
                        // loading dialog is hidden.
                        if (body == null) return;
                        if (body.getCode() == 1) {
                            List<StrategyInfo.DataDTO> data = body.getData();
                            if (currPage == 1) {
                                allData = data;
                            } else {
                                allData.addAll(data);
                            }
                            priceAdapter.setData(allData);
                            // A null or empty result shows nodata_cons and hides the refresh
                            // layout; for example, 3 entries hide the placeholder and show the
                            // list.
                            if (allData != null && allData.size() >= 1) {
                                nodata_cons.setVisibility(View.GONE);
                                refreshLayout.getLayout().setVisibility(View.VISIBLE);
                            } else {
                                nodata_cons.setVisibility(View.VISIBLE);
                                refreshLayout.getLayout().setVisibility(View.GONE);
                            }
                        } else {
                            // Any code other than 1 keeps the current rows and only shows the
                            // server's message.
                            PopTip.show(body.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<StrategyInfo> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        // Only t's message text is reported; the new Throwable carries this
                        // callback's stack, not t's.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price;
    }

    @Override
    protected void initData() {}
}
