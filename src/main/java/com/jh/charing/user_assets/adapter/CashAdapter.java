/*
 * Shows each withdrawal log entry as a row with its time, status text, way text and withdrawn
 * amount. The adapter only reads from the item. It has no click handling.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.WithListM;
import com.jh.charing.user_assets.R;

/**
 * Rows are WithdrawlogsDTO entries taken from a WithListM response.
 */
public final class CashAdapter extends AppAdapter<WithListM.DataDTO.WithdrawlogsDTO> {

    public CashAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView num_tv;
        private TextView way_tv;
        private TextView status_tv;
        private TextView pay_amount_tv;
        private ViewHolder() {
            super(R.layout.item_cash);
            // way_tv is bound to view tv1 and shows the withdrawal way text.
            way_tv=findViewById(R.id.tv1);
            num_tv=findViewById(R.id.num_tv);
            status_tv=findViewById(R.id.status_tv);
            pay_amount_tv=findViewById(R.id.pay_amount_tv);
        }
        @Override
        public void onBindView(int position) {
            WithListM.DataDTO.WithdrawlogsDTO dataDTO = getItem(position);
            // num_tv holds the creation time, not a number.
            num_tv.setText(dataDTO.getCreatetime());
            // Status and way come as ready-made text from the server, so the adapter does no
            // code-to-label mapping.
            status_tv.setText(dataDTO.getStatus_text());
            way_tv.setText(dataDTO.getWay_text());
            // The amount is passed to setText exactly as getWithdraw_amount returns it.
            pay_amount_tv.setText(dataDTO.getWithdraw_amount());
        }
    }
}
