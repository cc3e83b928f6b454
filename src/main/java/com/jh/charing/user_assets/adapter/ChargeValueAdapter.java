/*
 * Shows recharge packages as amount tiles and styles the tile whose item is marked selected. The
 * selection flag lives on each PackagesBean. Code outside the adapter must set it and then refresh
 * the rows to move the highlight.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.MealResp;
import com.jh.charing.user_assets.R;

public final class ChargeValueAdapter extends AppAdapter<MealResp.DataBean.PackagesBean> {

    public ChargeValueAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView num_tv;

        private ViewHolder() {
            super(R.layout.item_value_money);
            num_tv=findViewById(R.id.tv);
        }
        @Override
        public void onBindView(int position) {
            MealResp.DataBean.PackagesBean dataDTO = getItem(position);
            // The amount gets "元" appended, so a pay amount of 50 is shown as "50元".
            num_tv.setText(dataDTO.getPay_amount()+"元");
            // Both branches set the text colour and the background. A recycled tile therefore
            // never keeps the style of the row it showed before.
            if (dataDTO.isSelect()){
                num_tv.setTextColor(getColor(R.color.white));
                itemView.setBackground(getDrawable(R.drawable.shape_balance_selected));
            }else {
                num_tv.setTextColor(getColor(R.color.text_blue));
                itemView.setBackground(getDrawable(R.drawable.shape_sms_button));
            }
        }
    }
}
