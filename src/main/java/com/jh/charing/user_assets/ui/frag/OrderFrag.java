/*
 * Lists the user's charging orders for one status, fetched page by page through
 * BusinessApi.orders. initView wires up the list and the pull-to-refresh layout. onResume and a
 * pull-down both reset currPage to 1 and call reqList, while a pull-up increments currPage first.
 * reqList's callback replaces or extends allData, hands it to the adapter and switches between the
 * list and the empty view nodata_cons. A tap routes the user by order status.
 */
package com.jh.charing.user_assets.ui.frag;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppFragment;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.OrderListResp;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.adapter.OrderListAdapter;
import com.jh.charing.user_assets.ui.act.order.OrderActivity;
import com.jh.charing.user_assets.ui.act.order.OrderDetailActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderFrag extends AppFragment<OrderActivity> implements BaseAdapter.OnItemClickListener {
    private WrapRecyclerView rv_order;
    private OrderListAdapter orderListAdapter;
    /**
     * Holds every order loaded so far across pages; the adapter receives this same list object.
     */
    private List<OrderListResp.DataBean.OrdersBean> allData;
    /**
     * Sent with each page request to choose which orders are listed. It stays 0 when the fragment
     * is built with the no-arg constructor.
     */
    private int status=0;

    public OrderFrag(int status) {
        this.status = status;
    }

    public OrderFrag() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order_list;
    }

    @Override
    protected void initView() {
        rv_order = findViewById(R.id.rv_order);
        nodata_cons = findViewById(R.id.nodata_cons);
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListAdapter = new OrderListAdapter(getContext());
        orderListAdapter.setOnItemClickListener(this);
        rv_order.setAdapter(orderListAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-down goes back to page 1, so the response replaces allData. The header is closed
        // after 1000 ms, whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currPage = 1;
            reqList();
            refreshLayout.finishRefresh(1000);
        });
        // Pull-up asks for the next page, for example going from page 1 to page 2, and that page's
        // orders are appended to allData.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currPage++;
            reqList();
            refreshLayout.finishLoadMore(1000);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment becomes visible, for example after returning from
        // the charging or detail screen.
        currPage = 1;
        reqList();
    }

    /**
     * 获取订单列表
     */
    private void reqList() {
        // The loading dialog is hidden again in both onResponse and onFailure.
        showDialog();
        RetrofitUtil.addUrlApi(BusinessApi.class).orders(currPage, status).enqueue(new Callback<OrderListResp>() {
            @Override
            public void onResponse(Call<OrderListResp> call, Response<OrderListResp> response) {
                hideDialog();
                OrderListResp orderListResp = response.body();
                // A null body, such as from a non-2xx response, returns here with no message, and
                // the list stays as it was.
                if (orderListResp == null) return;
                // Code 1 marks success; any other code shows the server's msg as a tip.
                if (orderListResp.getCode() == 1) {
                    List<OrderListResp.DataBean.OrdersBean> orders = orderListResp.getData().getOrders();
                    // Page 1, or any page while no list is held yet, replaces the list. Later pages
                    // are added to that same list, which the adapter already holds.
                    if (currPage == 1 || allData == null) {
                        allData = orders;
                    } else {
                        allData.addAll(orders);
                    }
                    nextPage = orderListResp.getData().isNextpage();
                    orderListAdapter.setData(allData);
                    // An empty or null result, for example page 1 with zero orders, hides the list
                    // and shows nodata_cons instead.
                    if (allData != null&&allData.size()>=1) {
                        nodata_cons.setVisibility(View.GONE);
                        refreshLayout.getLayout().setVisibility(View.VISIBLE);
                    } else {
                        nodata_cons.setVisibility(View.VISIBLE);
                        refreshLayout.getLayout().setVisibility(View.GONE);
                    }
                } else {
                    PopTip.show(orderListResp.getMsg());
                }
            }

            @Override
            public void onFailure(Call<OrderListResp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                // Reports only the failure message to Bugly, wrapped in a new Throwable, so the
                // original stack trace is not sent.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Orders with status below 3 open the ARouter charging path with the order id, while
        // status 3 and above open OrderDetailActivity. For example, status 2 goes to the charging
        // screen and status 4 goes to the detail screen.
        if (orderListAdapter.getData().get(position).getStatus()<3){
            ARouter.getInstance().build("/main/charging").withInt("order",orderListAdapter.getData().get(position).getId()).navigation();
        }else {
            OrderDetailActivity.show(getAttachActivity(),orderListAdapter.getData().get(position).getId());
        }
    }
}
