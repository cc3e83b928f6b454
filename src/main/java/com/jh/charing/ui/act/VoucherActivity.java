/*
 * Shows a paged list of vouchers and opens a payment screen for the one tapped. The "type" intent
 * extra picks the source: 1 asks BusinessApi.vouchers and fills allData, 2 asks
 * OrderApi.myVouchers and fills allData1, and the same adapter shows whichever list was loaded.
 * Pull-to-refresh resets currPage to 1 and load-more advances it. reqList reads currPage when each
 * callback runs, so page 1 replaces the list and later pages append to it. The two lists have
 * different element types and are never mixed.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.VoucherAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.MyVouponResp;
import com.jh.charing.http.resp.Vouchers;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/main/voucher")
public class VoucherActivity extends AppActivity {
    /**
     * List for type 1. It is replaced by page 1 and grown in place by later pages, so the adapter
     * keeps the same list object across load-more calls.
     */
    private List<Vouchers.DataBean.VouchersBean> allData;
    private WrapRecyclerView recyclerView;
    private VoucherAdapter voucherAdapter;
    private int type = 1;//1:优惠卷2:我的优惠卷

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher;
    }

    @Override
    protected void initView() {
        // Defaults to 1 when the extra is absent, so a plain start shows the general voucher list.
        type = getIntent().getIntExtra("type", 1);
        // The call is enqueued, and Retrofit on Android delivers its callback on the main thread
        // after initView returns, so voucherAdapter is set up below before any response uses it.
        reqList();
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        voucherAdapter = new VoucherAdapter(this);
        voucherAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // The click reads only allData, the type-1 list. A null list or a null entry at the
            // tapped position ends the click without opening payment.
            if (allData == null || allData.get(position) == null) {
                return;
            }
            // Passes the voucher id, the value 3 and its pay amount. HomeFrag puts the same 3 in
            // the "type" extra when it opens PaymentActivity for a home-page voucher.
            PaymentActivity.show(this, allData.get(position).getId(), 3, allData.get(position).getPay_amount());
        });
        recyclerView.setAdapter(voucherAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh always restarts from page 1. finishRefresh(1000) closes the header after a
        // one-second delay whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currPage = 1;
            reqList();
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no page 1 loaded yet (it failed), page 1 is asked for instead of the next page.
            currPage = (type == 1 ? allData : allData1) == null ? 1 : currPage + 1;
            reqList();
            refreshLayout.finishLoadMore(1000);
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * List for type 2, handled the same way as allData but with the MyVouponResp element type.
     */
    private List<MyVouponResp.DataBean.VouchersBean> allData1;

    private void reqList() {
        // Each callback hides this dialog again. On a response it is hidden before the body is
        // checked, and on a failure it is hidden after the tip.
        showDialog();
        if (type == 1) {
            RetrofitUtil.addUrlApi(BusinessApi.class).vouchers(currPage).enqueue(new Callback<Vouchers>() {
                @Override
                public void onResponse(Call<Vouchers> call, Response<Vouchers> response) {
                    // Hidden first so that an empty body, which returns at once below, still
                    // closes the dialog.
                    hideDialog();
                    Vouchers vouchers = response.body();
                    if (vouchers == null) {
                        return;
                    }
                    if (vouchers.getCode() == 1) {
                        List<Vouchers.DataBean.VouchersBean> vouchers1 = vouchers.getData().getVouchers();
                        // currPage is read when the response arrives. For example, page 1 with 10
                        // items sets allData to that list, and page 2 with 10 more appends to give
                        // 20.
                        if (currPage == 1) {
                            allData = vouchers1;
                        } else {
                            allData.addAll(vouchers1);
                        }
                        // Saved from the response but not read anywhere in this class.
                        nextPage = vouchers.getData().isNextpage();
                        voucherAdapter.setData(allData);
                    } else {
                        // A code other than 1 leaves the list unchanged and shows the server's
                        // message.
                        PopTip.show(vouchers.getMsg());
                    }
                }

                @Override
                public void onFailure(Call<Vouchers> call, Throwable t) {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (currPage > 1) currPage--;
                    PopTip.show(getResources().getString(R.string.request_fail));
                    hideDialog();
                }
            });
        } else if (type == 2) {
            RetrofitUtil.addUrlApi(OrderApi.class).myVouchers(currPage).enqueue(new Callback<MyVouponResp>() {
                @Override
                public void onResponse(Call<MyVouponResp> call, Response<MyVouponResp> response) {
                    hideDialog();
                    MyVouponResp resp = response.body();
                    if (resp == null) {
                        return;
                    }
                    if (resp.getCode() == 1) {
                        List<MyVouponResp.DataBean.VouchersBean> vouchers1 = resp.getData().getVouchers();
                        if (currPage == 1) {
                            allData1 = vouchers1;
                        } else {
                            allData1.addAll(vouchers1);
                        }
                        nextPage = resp.getData().isNextpage();
                        voucherAdapter.setData(allData1);
                    } else {
                        PopTip.show(resp.getMsg());
                    }
                }

                @Override
                public void onFailure(Call<MyVouponResp> call, Throwable t) {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (currPage > 1) currPage--;
                    PopTip.show(getResources().getString(R.string.request_fail));
                    hideDialog();
                }
            });
        }

    }
}
