/*
 * Shows each car class returned in a CarClass response as a row with its name, description and
 * image. Glide loads that image into the row on every bind.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.jh.charing.http.resp.CarClass;
import com.jh.charing.user_assets.R;

/**
 * Rows are the DataDTO entries of a CarClass response.
 */
public final class CarModelAdapter extends AppAdapter<CarClass.DataDTO> {

    public CarModelAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView name_tv;
        private TextView date_tv;
        private ImageView iv;
        private ViewHolder() {
            super(R.layout.item_car_model);
            name_tv=findViewById(R.id.name_tv);
            date_tv=findViewById(R.id.date_tv);
            iv=findViewById(R.id.iv);
        }
        @Override
        public void onBindView(int position) {
            CarClass.DataDTO dataDTO = getItem(position);
            // The description is shown in date_tv.
            name_tv.setText(dataDTO.getName());
            date_tv.setText(dataDTO.getDesc());
            // The load uses the holder's context, so Glide ties the request to that context's
            // lifecycle.
            GlideApp.with(getContext())
                    .load(dataDTO.getImage())
                    .into(iv);

        }
    }
}
