/*
 * Shows each label of a collected station as a single text chip in the item_label layout.
 * StationCollectAdapter uses it for the horizontal label strip in each row.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.CollectM;

public final class StationCollectLabelAdapter extends AppAdapter<CollectM.DataDTO.CollectionDTO.LabelDTO> {
    public StationCollectLabelAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tip_tv = findViewById(R.id.tip_tv);
        private ViewHolder() {
            super(R.layout.item_label);
        }

        @Override
        public void onBindView(int position) {
            // Both the item and its name are read without a null check, so every label in the list
            // must be non-null.
            tip_tv.setText(getItem(position).getName());

        }
    }
}
