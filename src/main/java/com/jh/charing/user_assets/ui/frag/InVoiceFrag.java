/*
 * Shows a vertical list of invoices inside InvoiceActivity, reusing the order-list layout.
 * initView must run before initData, because initData hands its rows to the adapter that initView
 * creates. Tapping any row opens InVoiceDetailActivity, whatever its position.
 */
package com.jh.charing.user_assets.ui.frag;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppFragment;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.adapter.InvoiceListAdapter;
import com.jh.charing.user_assets.ui.act.money.InVoiceDetailActivity;
import com.jh.charing.user_assets.ui.act.money.InvoiceActivity;

import java.util.ArrayList;
import java.util.List;

public class InVoiceFrag extends AppFragment<InvoiceActivity> implements BaseAdapter.OnItemClickListener {
    private WrapRecyclerView rv_order;
    private InvoiceListAdapter orderListAdapter;
    private int status = 0;


    public InVoiceFrag(int status) {
        this.status = status;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order_list;
    }

    @Override
    protected void initView() {
        rv_order = findViewById(R.id.rv_order);
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListAdapter = new InvoiceListAdapter(getContext());
        // Row taps come back to this fragment's onItemClick.
        orderListAdapter.setOnItemClickListener(this);
        rv_order.setAdapter(orderListAdapter);
    }


    @Override
    protected void initData() {
        // Builds the rows locally from eleven copies of the same string. The list therefore always
        // shows eleven rows, and nothing is loaded from the network.
        List<String> list = new ArrayList<>();
        list.add("13123");
        list.add("13123");
        list.add("13123");
        list.add("13123");
        list.add("13123");
        list.add("13123");
        list.add("13123");
        list.add("13123");
        list.add("13123");
        list.add("13123");
        list.add("13123");
        orderListAdapter.setData(list);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position is ignored, so every row opens the same detail screen and passes no extra
        // data.
        startActivity(InVoiceDetailActivity.class);
    }
}
