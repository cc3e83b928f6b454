/*
 * Shows each money log entry as a row with its amount, memo, creation time and an icon chosen by
 * the entry's type. AppAdapter holds the list. Each ViewHolder looks up its four views once and
 * then fills them from getItem on every bind.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.MoneyLog;
import com.jh.charing.user_assets.R;

/**
 * Rows are MoneylogsDTO entries taken from a MoneyLog response.
 */
public final class BalanceAdapter extends AppAdapter<MoneyLog.DataDTO.MoneylogsDTO> {

    public BalanceAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView num_tv;
        private TextView name_tv;
        private TextView date_tv;
        private ImageView iv;
        private ViewHolder() {
            // CouponBuyAdapter inflates the same item_detail_balance layout, so view ids changed
            // here must stay valid for it.
            super(R.layout.item_detail_balance);
            num_tv=findViewById(R.id.num_tv);
            name_tv=findViewById(R.id.name_tv);
            date_tv=findViewById(R.id.date_tv);
            iv=findViewById(R.id.iv);
        }
        @Override
        public void onBindView(int position) {
            // The money value and the time go to setText exactly as the getters return them.
            MoneyLog.DataDTO.MoneylogsDTO moneylogsDTO = getItem(position);
            num_tv.setText(moneylogsDTO.getMoney());
            name_tv.setText(moneylogsDTO.getMemo());
            date_tv.setText(moneylogsDTO.getCreatetime());
            // Type 1 gets the weixin icon and type 2 the zfb icon. Any other type shows no image.
            if (moneylogsDTO.getType()==1){
                iv.setImageResource(R.mipmap.weixin);
            }else if(moneylogsDTO.getType()==2){
                iv.setImageResource(R.mipmap.zfb);
            }else {
                // Clearing the drawable stops a recycled row from keeping the icon of an earlier
                // entry.
                iv.setImageDrawable(null);
            }
        }
    }
}
