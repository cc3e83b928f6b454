/*
 * Shows a vertical reservation list inside ReservationActivity, filled from a fixed list of labels
 * rather than from any request.
 */
package com.jh.charing.user_assets.ui.frag;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppFragment;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.adapter.ReservationAdapter;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.ReservationActivity;
import com.jh.charing.user_assets.ui.act.ReserDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reservation list hosted in ReservationActivity. Every row opens ReserDetailActivity.
 */
public class ReservationFrag extends AppFragment<ReservationActivity> implements BaseAdapter.OnItemClickListener {
    private WrapRecyclerView recyclerView;
    private ReservationAdapter reservationAdapter;
    private int status = 0;

    /**
     * status is only stored here; the rows that initData builds do not depend on it.
     */
    public ReservationFrag(int status) {
        this.status = status;
    }

    /**
     * Leaves status at 0.
     */
    public ReservationFrag() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_reservation;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        reservationAdapter = new ReservationAdapter(getContext());
        // Row taps come back to this fragment's onItemClick.
        reservationAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(reservationAdapter);

    }


    @Override
    protected void initData() {
        // Ten fixed Chinese labels become the rows, in this order, and the adapter decides how
        // each label is drawn.
        List<String> list = new ArrayList<>();
        list.add("我的账户");
        list.add("我的订单");
        list.add("我的卡券");
        list.add("我的发票");
        list.add("我的收藏");
        list.add("我的预约");
        list.add("我要合作");
        list.add("我的爱车");
        list.add("星课堂");
        list.add("更多");
        reservationAdapter.setData(list);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position is ignored and no extras are put on the Intent, so the detail screen cannot
        // tell which row was tapped.
        startActivity(new Intent(getContext(), ReserDetailActivity.class));
    }
}
