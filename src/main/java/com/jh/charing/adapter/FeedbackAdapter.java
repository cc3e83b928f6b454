/*
 * Binds feedback records into item_feed rows: the content, the creation date and the type remark
 * used as a heading, each set exactly as the bean returns it.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.FeedBackResp;

public final class FeedbackAdapter extends AppAdapter<FeedBackResp.DataBean.FeedbackBean> {

    public FeedbackAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FeedbackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackAdapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView desc_tv;
        private TextView date_tv;
        private TextView sugg_title_tv;

        private ViewHolder() {
            super(R.layout.item_feed);
            desc_tv = findViewById(R.id.desc_tv);
            date_tv = findViewById(R.id.date_tv);
            sugg_title_tv = findViewById(R.id.sugg_title_tv);
        }

        @Override
        public void onBindView(int position) {
            // Assumes a non-null item; a null item would throw on the first getter. The date
            // string is shown without any formatting.
            FeedBackResp.DataBean.FeedbackBean bean = getItem(position);
            desc_tv.setText(bean.getContent());
            date_tv.setText(bean.getCreate_date());
            sugg_title_tv.setText(bean.getType_remark());
        }
    }
}
