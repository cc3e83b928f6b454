/*
 * Shows the voucher balance and the paged voucher purchase record. reqVoucherRecord loads page
 * currPage, sets the balance from each successful reply, replaces or appends allData, and switches
 * between the list and the empty-state view. Refresh and onResume restart at page 1, load-more
 * advances currPage first, and a failure steps it back. Tapping charge_tv opens the /main/voucher
 * route through ARouter with type 2. currPage, nextPage, refreshLayout and nodata_cons are
 * inherited state shared by these paths.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.CouponBuyRecordResp;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.adapter.CouponBuyAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponActivity extends AppActivity {
    /**
     * Replaced in initView by the intent's money extra, which is null when the intent has no such
     * extra.
     */
    String money = "0";
    private WrapRecyclerView detail_recy;
    private TextView money_tv;
    private List<CouponBuyRecordResp.DataBean.VouchersBean> allData;
    /**
     * Bound by Butter Knife, unlike the views found with findViewById in initView.
     */
    @BindView(R2.id.balance_title)
    TextView balance_title;
    @BindView(R2.id.tv2)
    TextView tv2;
    private TextView charge_tv;
    private CouponBuyAdapter couponBuyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }



    @Override
    protected void initView() {

        ARouter.getInstance().inject(this);
        money = getIntent().getStringExtra("money");
        detail_recy = findViewById(R.id.detail_recy);
        money_tv = findViewById(R.id.money_tv);
        nodata_cons = findViewById(R.id.nodata_cons);
        charge_tv = findViewById(R.id.charge_tv);

        detail_recy.setLayoutManager(new LinearLayoutManager(this));
        couponBuyAdapter = new CouponBuyAdapter(this);
        detail_recy.setAdapter(couponBuyAdapter);
        getTitleBar().setTitle("我的代金券");
        balance_title.setText("代金券余额");
        tv2.setText("购买记录");

        // Routes taps on charge_tv to this activity's onClick.
        setOnClickListener(charge_tv);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // The header closes 1000 ms later whatever the request does, and the reload starts from
        // page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // 刷新
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            reqVoucherRecord();

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // 加载
            if (allData != null) currPage++;
            reqVoucherRecord();
            refreshLayout.finishLoadMore(1000);

        });
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        currPage = 1;
        reqVoucherRecord();
    }

    private void reqVoucherRecord() {
        RetrofitUtil.addUrlApi(OrderApi.class).
                vouchermoney(currPage).
                enqueue(new Callback<CouponBuyRecordResp>() {
                    @Override
                    public void onResponse(Call<CouponBuyRecordResp> call, Response<CouponBuyRecordResp> response) {
                        hideDialog();
                        CouponBuyRecordResp resp = response.body();
                        if (resp == null) {
                            return;
                        }
                        if (resp.getCode() == 1) {
                            // The balance string is set from every successful page, not only from
                            // page 1.
                            money_tv.setText(resp.getData().getVoucher_money());
                            List<CouponBuyRecordResp.DataBean.VouchersBean> vouchers = resp.getData().getVouchers();

                            // Page 1 stores the reply's list itself, and later pages append to it;
                            // two pages of 15 entries each leave 30 entries.
                            if (currPage == 1) {
                                allData = vouchers;
                            } else {
                                allData.addAll(vouchers);
                            }
                            // Records whether the server reports a further page.
                            nextPage = resp.getData().isNextpage();

                            couponBuyAdapter.setData(allData);
                            // An empty or null list shows nodata_cons and hides the refresh
                            // layout's view. A non-empty list reverses both.
                            if (allData == null || allData.size() < 1) {
                                nodata_cons.setVisibility(View.VISIBLE);
                                refreshLayout.getLayout().setVisibility(View.GONE);
                            } else {
                                nodata_cons.setVisibility(View.GONE);
                                refreshLayout.getLayout().setVisibility(View.VISIBLE);
                            }
                        } else {
                            PopTip.show(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponBuyRecordResp> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        // Undoes the load-more step, so after a failure on page 2 the next
                        // load-more asks for page 2 again. Page 1 is never lowered.
                        if (currPage > 1) currPage--;
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Reacts only to charge_tv and passes type 2 as an int extra named type.
        if (v == charge_tv) {
            ARouter.getInstance().build("/main/voucher").withInt("type", 2).navigation();
        }
    }
}
