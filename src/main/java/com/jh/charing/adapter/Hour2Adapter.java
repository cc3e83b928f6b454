/*
 * Adapter over strings that inflates item_2hour for each row. onBindView sets nothing, so every
 * row shows the static layout regardless of its string, and the declared view fields are never
 * assigned in this class.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

public final class Hour2Adapter extends AppAdapter<String> {

    public Hour2Adapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Hour2Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Hour2Adapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView grade_user_tv;
        private ImageView good_img;
        private TextView price_new_show;
        private TextView fanli;
        private TextView tv_status_text;

        private ViewHolder() {
            super(R.layout.item_2hour);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
