/*
 * Shows an agent's charging-pile orders in a RecyclerView, one item_agent_order row per order.
 * AppAdapter holds the list, onCreateViewHolder makes a new holder for each row, and onBindView
 * copies the order's pile number, nickname, time, fees, paid amount and energy into that row's
 * text views.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.AgentPileOrderList;
import com.jh.charing.user_assets.R;

public final class PileOrderAdapter extends AppAdapter<AgentPileOrderList.DataDTO.OrdersDTO> {
    public PileOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Java runs field initializers after the super constructor returns, so these lookups
         * happen once per holder, after super(R.layout.item_agent_order) has run.
         */
        private TextView
                tel_tv=findViewById(R.id.tel_tv),
                num_tv=findViewById(R.id.num_tv),
                pay_amount_tv=findViewById(R.id.pay_amount_tv),
                date_tv=findViewById(R.id.date_tv),
                degree_tv=findViewById(R.id.degree_tv),
                ele_fee_tv=findViewById(R.id.ele_fee_tv),
                service_fee_tv=findViewById(R.id.service_fee_tv);
        private ImageView good_img;

        private ViewHolder() {
            super(R.layout.item_agent_order);
        }

        @Override
        public void onBindView(int position) {
            AgentPileOrderList.DataDTO.OrdersDTO dto = getItem(position);
            num_tv.setText(dto.getPile_number());
            tel_tv.setText(dto.getNickname());
            date_tv.setText(dto.getCreatetime());
            // Each amount is joined to the currency sign and a space with no rounding or
            // formatting, so an amount of 3.2 shows as "￥ 3.2".
            ele_fee_tv.setText("￥ "+dto.getElectricity_amount_tax());
            service_fee_tv.setText("￥ "+dto.getServicefee_amount_tax());
            pay_amount_tv.setText("￥ "+dto.getPay_amount());
            // An electricity value of 12.5 shows as 用电12.5度.
            degree_tv.setText("用电"+dto.getElectricity()+"度");
        }
    }
}
