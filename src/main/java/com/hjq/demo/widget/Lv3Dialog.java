/*
 * Builds a non-cancelable dialog that shows one list of Lv3Model items at a time inside a
 * RecyclerView. Callers load a list together with a level number through setAddress. Each tap
 * reports the level and the item's id to a registered listener and writes the item's name into the
 * province, city or area label for that level. It then hands the area label's current text to the
 * listener.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.ui.adapter.LV3Adapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.resp.Lv3Model;

import java.util.List;

public class Lv3Dialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {
        /**
         * Must be set through setAddressSelectedListener before any item is tapped, because
         * onItemClick calls it without a null check.
         */
        AddressSelectedListener addressSelectedListener;
        private TextView province_tv, city_tv, area_tv;
        private WrapRecyclerView rv_address;
        private LV3Adapter addressAdapter;
        private ImageView close_iv;
        /**
         * Chooses which label a tap fills: 1 province, 2 city, 3 area; any other value fills none.
         */
        private int level;
        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_lv3);
            // With cancel turned off, the close icon's listener below is the dialog's own way to
            // dismiss.
            setCancelable(false);
            province_tv = findViewById(R.id.province_tv);
            city_tv = findViewById(R.id.city_tv);
            rv_address = findViewById(R.id.rv_address);
            area_tv = findViewById(R.id.area_tv);
            close_iv = findViewById(R.id.close_iv);
            close_iv.setOnClickListener(view -> {
                if (isShowing()) {
                    dismiss();
                }
            });
            rv_address.setLayoutManager(new LinearLayoutManager(context));
            addressAdapter = new LV3Adapter(context);
            addressAdapter.setOnItemClickListener(this);
            rv_address.setAdapter(addressAdapter);
        }

        /**
         * Replaces the whole list and sets the level that the next taps are reported under.
         */
        public void setAddress(int lv, List<Lv3Model> list) {
            level = lv;
            addressAdapter.setData(list);
            addressAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The position indexes the list most recently passed to setAddress.
            Lv3Model model = addressAdapter.getData().get(position);
            addressSelectedListener.selected(level, model.getId());
            if (level == 1) {
                province_tv.setText(model.getName().trim());
            } else if (level == 2) {
                city_tv.setText(model.getName().trim());
            } else if (level == 3) {
                area_tv.setText(model.getName().trim());
            }
            // Runs after every tap, so taps at levels 1 and 2 pass whatever the area label already
            // holds.
            addressSelectedListener.selectFinish(area_tv.getText().toString());
        }

        public void setAddressSelectedListener(AddressSelectedListener addressSelectedListener) {
            this.addressSelectedListener = addressSelectedListener;
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        public interface AddressSelectedListener {
            void selectFinish(String address);

            void selected(int level, int id);
        }
    }
}
