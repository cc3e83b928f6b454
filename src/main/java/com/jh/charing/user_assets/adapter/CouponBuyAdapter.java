/*
 * Shows voucher purchase records as rows with memo, amount and creation time. It reuses the
 * balance row layout and hides that layout's icon.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.CouponBuyRecordResp;
import com.jh.charing.user_assets.R;

/**
 * Rows are VouchersBean entries taken from a CouponBuyRecordResp response.
 */
public final class CouponBuyAdapter extends AppAdapter<CouponBuyRecordResp.DataBean.VouchersBean> {

    public CouponBuyAdapter(Context context) {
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
            // The layout is shared with BalanceAdapter, so both adapters depend on the same view
            // ids.
            super(R.layout.item_detail_balance);
            num_tv=findViewById(R.id.num_tv);
            name_tv=findViewById(R.id.name_tv);
            date_tv=findViewById(R.id.date_tv);
            iv=findViewById(R.id.iv);
        }
        @Override
        public void onBindView(int position) {
            CouponBuyRecordResp.DataBean.VouchersBean dataDTO = getItem(position);
            name_tv.setText(dataDTO.getMemo());
            num_tv.setText(dataDTO.getMoney());
            date_tv.setText(dataDTO.getCreatetime());
            // The icon is hidden on every bind. Vouchers never show the payment icon that balance
            // rows use.
            iv.setVisibility(View.GONE);

        }
    }
}
