/*
 * Shows charging orders with station name, status text, time, energy in kWh, total amount and
 * logo. Two buttons appear depending on the order status. A status 4 order shows a button that
 * opens PaymentActivity for that order. Status 5 shows the second button, which has no listener
 * here.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.jh.charing.http.resp.OrderListResp;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;
import com.jh.charing.util.FileUtil;

/**
 * Rows are OrdersBean entries taken from an OrderListResp response.
 */
public class OrderListAdapter extends AppAdapter<OrderListResp.DataBean.OrdersBean> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView name_tv;
        private TextView date_tv;
        private TextView desc;
        private TextView status_tv;
        private TextView unit_price_tv;
        private ImageView thumb_iv;
        private Button tv;
        private Button tv1;
        private ViewHolder() {
            super(R.layout.item_station_order);
            name_tv=findViewById(R.id.name_tv);
            status_tv=findViewById(R.id.status_tv);
            unit_price_tv=findViewById(R.id.unit_price_tv);
            thumb_iv=findViewById(R.id.thumb_iv);
            tv=findViewById(R.id.tv);
            tv1=findViewById(R.id.tv1);
            desc=findViewById(R.id.desc);
            date_tv=findViewById(R.id.date_tv);

        }
        @Override
        public void onBindView(int position) {
            OrderListResp.DataBean.OrdersBean item = getItem(position);
            name_tv.setText(item.getName());
            status_tv.setText(item.getStatus_text());
            date_tv.setText(item.getCreatetime());
            // The electricity value is formatted by FileUtil.getBestString, then wrapped in the
            // "【充电】" prefix and the "度" unit.
            desc.setText("【充电】"+ FileUtil.getBestString(item.getElectricity())+"度");
            // The tax-inclusive total gets a currency sign and a unit, so 12.5 shows as "￥ 12.5
            // 元".
            unit_price_tv.setText("￥ "+item.getTotal_amount_tax()+" 元");
            String logo = item.getLogo();
            // A null or empty logo skips Glide entirely.
            if (logo!=null&&!logo.equals("")){
                GlideApp.with(getContext())
                        .load(logo)
                        .into(thumb_iv);
            }
            int status = item.getStatus();
            // Status 4 shows the tv button. Its click calls PaymentActivity.show with the order id
            // and the value 1.
            if (status==4){
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PaymentActivity.show(getContext(),item.getId(),1);
                    }
                });
            }else {
                // Hiding the button on every other status stops a recycled row from keeping a pay
                // button from an earlier order.
                tv.setVisibility(View.GONE);
            }
            // tv1 shows only for status 5.
            if (status!=5){
                // Both branches set tv1 explicitly, so recycled rows never keep a stale
                // visibility.
                tv1.setVisibility(View.GONE);
            }else {
                tv1.setVisibility(View.VISIBLE);
            }

        }
    }
}
