/*
 * List adapter for Lv3Model items, where each row shows the item's name.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.Lv3Model;

/**
 * 三级地址列表：每行显示名称
 */
public final class LV3Adapter extends AppAdapter<Lv3Model> {

    public LV3Adapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final TextView mNameView;

        ViewHolder() {
            super(R.layout.item_lv3);
            // The name view is found once per holder, so binding a recycled row only sets text.
            mNameView = findViewById(R.id.tv_lv3_name);
        }

        @Override
        public void onBindView(int position) {
            // getItem reads the adapter's current list, so the row reflects the latest setData.
            mNameView.setText(getItem(position).getName());
        }
    }
}
