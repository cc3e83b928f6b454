/*
 * Shows the withdrawal log as a paged list. reqList fetches page currPage, then either replaces
 * allData (page 1) or appends to it, and hands the whole list to the adapter. Refresh and onResume
 * reset currPage to 1, and load-more advances it before the call. A failed request steps currPage
 * back, so the same page is asked for next time. currPage and refreshLayout are inherited fields
 * shared by these paths.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.WithListM;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.adapter.CashAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashRecordActivity extends AppActivity {
    private WrapRecyclerView recyclerView;
    private CashAdapter adapter;
    /**
     * Null until a page-1 reply arrives. Page 1 stores the reply's own list object, and later
     * pages append to that same list.
     */
    private List<WithListM.DataDTO.WithdrawlogsDTO> allData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_record;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new CashAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // The page is reset before reqList, because reqList reads currPage when it builds the
        // call.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currPage = 1;
            reqList();
            // Closes the header after 1000 ms whether or not the reply has arrived.
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, because reqList reads currPage when it
            // builds the call. Until page 1 has arrived, page 1 is asked for again.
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
        // Reloads each time the screen returns to the foreground, from page 1, which replaces the
        // list.
        currPage = 1;
        reqList();
    }

    /**
     * 网络请求
     */
    private void reqList() {
        // Shown before each request; both callbacks hide it.
        showDialog();
        RetrofitUtil.addUrlApi(OrderApi.class)
                .withdrawlog(currPage)
                .enqueue(new Callback<WithListM>() {
                    @Override
                    public void onResponse(Call<WithListM> call, Response<WithListM> response) {
                        hideDialog();
                        WithListM data = response.body();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            List<WithListM.DataDTO.WithdrawlogsDTO> withdrawlogs = data.getData().getWithdrawlogs();
                            // Two pages of 10 entries each leave 20 entries in allData. A page-1
                            // reply after that drops back to that page's own list.
                            if (currPage == 1) {
                                allData = withdrawlogs;
                            } else {
                                allData.addAll(withdrawlogs);
                            }

                            adapter.setData(allData);

                        } else {
                            // Any code other than 1 shows the server's message and leaves the list
                            // as it was.
                            PopTip.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WithListM> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        // Undoes the load-more step: if page 3 fails, currPage returns to 2, and
                        // the next load-more asks for page 3 again. Page 1 is never lowered.
                        if (currPage > 1) currPage--;
                        // Reports the failure as a new Throwable that carries only the message,
                        // not the original exception's stack trace.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }
}
