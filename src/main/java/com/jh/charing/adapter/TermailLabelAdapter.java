/*
 * Shows station-detail labels as chips in item_label_station, applying orange text and the
 * shape_gray_orange background in code on every bind.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.StationDetail;

public final class TermailLabelAdapter extends AppAdapter<StationDetail.DataDTO.LabelDTO> {
    public TermailLabelAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        /**
         * Despite its name, this field holds the layout's tip_tv view.
         */
        private TextView name_tv = findViewById(R.id.tip_tv);
        private ViewHolder() {
            super(R.layout.item_label_station);
        }

        @Override
        public void onBindView(int position) {
            StationDetail.DataDTO.LabelDTO item = getItem(position);
            name_tv.setText(item.getName());
            // Colour and background are the same for every label; nothing in the item affects the
            // styling, only the text.
            name_tv.setTextColor(getColor(R.color.text_orange));
            itemView.setBackground(getDrawable(R.drawable.shape_gray_orange));

        }
    }
}
