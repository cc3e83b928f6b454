/*
 * Lists voucher purchase records, one item_detail_balance row each. Every row shows the record's
 * memo and its creation time.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.CouponBuyRecordResp;
import com.jh.charing.user_assets.R;

public final class ScoreBuyAdapter extends AppAdapter<CouponBuyRecordResp.DataBean.VouchersBean> {
    public ScoreBuyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Both views are found once per holder, after the super constructor call with the row
         * layout has returned.
         */
        private TextView num_tv=findViewById(R.id.num_tv),date_tv=findViewById(R.id.date_tv);

        private ViewHolder() {
            super(R.layout.item_detail_balance);
        }

        @Override
        public void onBindView(int position) {
            CouponBuyRecordResp.DataBean.VouchersBean dto = getItem(position);
            // num_tv shows the memo text here, not a number.
            num_tv.setText(dto.getMemo());
            date_tv.setText(dto.getCreatetime());
        }
    }
}
