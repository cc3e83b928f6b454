/*
 * Binds station entries to item_station rows, showing the name, the electricity_unitprice_tax
 * value and the distance value.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.R;
import com.jh.charing.http.resp.StationList;

public final class OftenAdapter extends AppAdapter<StationList.DataDTO.DataDTO1> {

    public OftenAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView name_tv = findViewById(R.id.name_tv);
        private TextView unit_price_tv = findViewById(R.id.unit_price_tv);
        private TextView distance_tv = findViewById(R.id.distance_tv);
        private ViewHolder() {
            super(R.layout.item_station);
        }

        @Override
        public void onBindView(int position) {
            StationList.DataDTO.DataDTO1 item = getItem(position);
            name_tv.setText(item.getName());
            // The price value is set exactly as the getter returns it, with no unit suffix added.
            unit_price_tv.setText(item.getElectricity_unitprice_tax());
            // Appending an empty string turns the value into text. If it were an int passed to
            // setText directly, Android would read it as a string resource id.
            distance_tv.setText(item.getJuli()+"");

        }
    }


}
