/*
 * Adapter over String items for item_reservation rows. Binding shows the row's position followed
 * by a percent sign and never reads the String data.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

public final class ReservationAdapter extends AppAdapter<String> {

    public ReservationAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView name_tv = findViewById(R.id.name_tv);
        private ImageView good_img;
        private TextView price_new_show,fanli,tv_status_text;

        private ViewHolder() {
            super(R.layout.item_reservation);
        }

        @Override
        public void onBindView(int position) {
            // For position 3 the text is "3 %". The concatenation turns the int into text, so
            // setText does not treat it as a resource id.
            name_tv.setText(position+" %");

        }
    }
}
