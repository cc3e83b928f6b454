/*
 * Renders labels as chips whose look follows each bean's checked flag: orange text and border when
 * checked, gray when not. The adapter handles no clicks, so callers change isCheck on the data and
 * notify the adapter to restyle.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.Labels;

public final class LabelAdapter extends AppAdapter<Labels.DataBean> {

    public LabelAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public LabelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelAdapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView name_tv;

        private ViewHolder() {
            super(R.layout.item_label_station);
            name_tv = findViewById(R.id.tip_tv);
        }

        @Override
        public void onBindView(int position) {
            Labels.DataBean bean = getItem(position);
            name_tv.setText(bean.getName());
            // Both branches set both the colour and the background so a recycled chip never keeps
            // the previous label's style.
            if (bean.isCheck()) {
                name_tv.setTextColor(getColor(R.color.text_orange));
                itemView.setBackground(getDrawable(R.drawable.shape_gray_orange));
            } else {
                name_tv.setTextColor(getColor(R.color.text_gray));
                itemView.setBackground(getDrawable(R.drawable.shape_gray_tip));
            }
        }
    }
}
