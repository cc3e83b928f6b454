/*
 * Shows each string as a section title in an item_feature row. The nested WrapRecyclerView is
 * looked up for each holder but is given no adapter or data here, so a row shows only its title.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.app.AppAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;

public final class FeatureAdapter extends AppAdapter<String> {

    public FeatureAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FeatureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureAdapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private WrapRecyclerView recyclerView;
        private TextView title;
        private ImageView good_img;

        private ViewHolder() {
            super(R.layout.item_feature);
            recyclerView = findViewById(R.id.recyclerView);
            title = findViewById(R.id.title);
        }

        @Override
        public void onBindView(int position) {
            // The raw string at this position is the title.
            title.setText(getItem(position));
        }
    }
}
