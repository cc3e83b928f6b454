/*
 * Binds voucher rows, each showing a name, a pay amount and a nested vertical list of description
 * lines fed by VoucherDescAdapter. The list is untyped, so each bind checks which of two response
 * bean types the item is; it reads the name from getName or getVoucher_name and reads the amount
 * and description array the same way for both.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.resp.MyVouponResp;
import com.jh.charing.http.resp.Vouchers;

public final class VoucherAdapter extends AppAdapter{

    public VoucherAdapter(Context context) {
        super(context);
    }

    @Override
    public VoucherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Holds one row's views plus its own nested description adapter, which is created once with
     * the holder and refilled on every bind.
     */
    final class ViewHolder extends BaseAdapter.ViewHolder{

        private TextView name_tv;
        private TextView num_tv;
        private TextView desc_tv;
        private WrapRecyclerView recycler;
        private VoucherDescAdapter adapter;
        private boolean isShow;

        View.OnClickListener doDescList = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        private ViewHolder() {
            super(R.layout.item_voucher);
            name_tv = findViewById(R.id.title_tv);
            num_tv = findViewById(R.id.num_tv);
            desc_tv = findViewById(R.id.desc_tv);
            recycler = findViewById(R.id.recycler);
            adapter = new VoucherDescAdapter(getContext());
            // The nested RecyclerView shows no rows without a layout manager, so a vertical one is
            // attached here.
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler.setAdapter(adapter);

            desc_tv.setOnClickListener(doDescList);
        }

        @Override
        public void onBindView(int position) {
            Object item = getItem(position);
            // Holders are reused across positions, so the nested list's visibility is set again on
            // every bind.
            recycler.setVisibility(View.VISIBLE);

            // An item that matches neither bean type leaves the texts and nested list as the
            // previous bind set them.
            if(item instanceof Vouchers.DataBean.VouchersBean){
                Vouchers.DataBean.VouchersBean bean = (Vouchers.DataBean.VouchersBean) getItem(position);
                name_tv.setText(bean.getName());
                // String concatenation turns the amount into a String, so setText takes its text
                // overload whatever numeric type the getter returns.
                num_tv.setText(bean.getPay_amount()+"");
                adapter.setData( bean.getDesc_arr());

            }else if(item instanceof MyVouponResp.DataBean.VouchersBean){
                MyVouponResp.DataBean.VouchersBean bean = (MyVouponResp.DataBean.VouchersBean) getItem(position);
                name_tv.setText(bean.getVoucher_name());
                num_tv.setText(bean.getPay_amount()+"");
                adapter.setData( bean.getDesc_arr());

            }
        }


    }

}
