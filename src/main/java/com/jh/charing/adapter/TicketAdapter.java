/*
 * Shows voucher items as rows with the voucher amount, the same amount as a struck-through
 * original price, and the price to pay for it. Each row's background cycles through three images
 * by position. The strike-through is set once when the holder is built, and every bind only
 * refreshes the texts and background.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.other.DebugLogUtil;
import com.jh.charing.R;
import com.jh.charing.http.resp.Index;

public final class TicketAdapter extends AppAdapter<Index.DataBean.VouchersBean> {

    public TicketAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TicketAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketAdapter.ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private final TextView num_tv;
        private final TextView old_price_tv;
        private final TextView paymoney_tv;

        ViewHolder() {
            super(R.layout.item_ticket1);
            num_tv = findViewById(R.id.num_tv);
            old_price_tv = findViewById(R.id.old_price_tv);
            paymoney_tv = findViewById(R.id.paymoney_tv);
            // The strike-through flag is OR-ed into the existing paint flags, so flags already set
            // on the paint are kept; the view lives as long as the holder, so once is enough.
            old_price_tv.getPaint().setFlags(old_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        }

        @Override
        public void onBindView(int position) {
            Index.DataBean.VouchersBean vouchersBean = getItem(position);
            // The background cycles by position modulo 3: 0 gives the first image, 2 the second
            // and 1 the third, e.g. position 4 gives 4 % 3 = 1. The warning branch is reached only
            // for a negative position.
            if(position%3 == 0){
                itemView.setBackground(getDrawable(R.mipmap.chengsekuai));
            } else if(position > 0 && position % 3 == 2){
                itemView.setBackground(getDrawable(R.mipmap.lansekuai));
            } else if(position > 0 && position % 3 == 1){
                itemView.setBackground(getDrawable(R.mipmap.zisekuai));
            } else {
                DebugLogUtil.getInstance().Warn("意外！"+position);
            }
            // The amount is shown bare here and with a yuan sign in the struck-through field; the
            // pay amount gets the sign and a trailing suffix.
            num_tv.setText(""+vouchersBean.getAmount());
            old_price_tv.setText("￥"+vouchersBean.getAmount());
            paymoney_tv.setText("￥"+vouchersBean.getPay_amount()+"购");

        }
    }
}
